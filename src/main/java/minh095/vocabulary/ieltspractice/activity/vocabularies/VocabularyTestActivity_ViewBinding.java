/*
 * Binds VocabularyTestActivity's toolbar and counter views with Butter Knife and clears them again
 * on unbind. Construction looks both views up by id and assigns them to the activity's fields.
 * unbind nulls the fields and may be called only once.
 */
package minh095.vocabulary.ieltspractice.activity.vocabularies;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wolfsoft.teammeetingschedule.TextView_Lato;

import minh095.vocabulary.ieltspractice.R;

public class VocabularyTestActivity_ViewBinding implements Unbinder {
    private VocabularyTestActivity target;

    public VocabularyTestActivity_ViewBinding(VocabularyTestActivity target) {
        // Uses the window's decor view as the root for all view lookups.
        this(target, target.getWindow().getDecorView());
    }

    public VocabularyTestActivity_ViewBinding(VocabularyTestActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the view is missing or has a different type; the field
        // name in quotes appears in that error message.
        target.toolbarPracticeTest = Utils.findRequiredViewAsType(source, R.id.toolbarPracticeTest, "field 'toolbarPracticeTest'", Toolbar.class);
        target.tvCountTitle = Utils.findRequiredViewAsType(source, R.id.tvCountTitle, "field 'tvCountTitle'", TextView_Lato.class);
    }

    @Override
    public void unbind() {
        VocabularyTestActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.toolbarPracticeTest = null;
            target.tvCountTitle = null;
        }
    }
}
