/*
 * Binds the listen-test fragment's four speaker buttons and its submit button from the inflated
 * view, and resolves its three strings, after the parent binding has bound the base fragment's
 * fields. unbind clears only the view fields and then defers to the parent, and a second call
 * throws.
 */
package minh095.vocabulary.ieltspractice.fragment.voca;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import minh095.vocabulary.ieltspractice.R;

public class VocaFragmentListenTestOne_ViewBinding extends VocaBaseFragmentPractice_ViewBinding {
    private VocaFragmentListenTestOne target;

    public VocaFragmentListenTestOne_ViewBinding(VocaFragmentListenTestOne target, View source) {
        // The parent runs first, so the inherited bindings exist before this class's own.
        super(target, source);
        this.target = target;
        // findRequiredViewAsType throws if the id is absent or the view is not of the given type,
        // and its message names the field.
        target.btnSpeakOne = Utils.findRequiredViewAsType(source, R.id.btnSpeakOne, "field 'btnSpeakOne'", ImageView.class);
        target.btnSpeakTwo = Utils.findRequiredViewAsType(source, R.id.btnSpeakTwo, "field 'btnSpeakTwo'", ImageView.class);
        target.btnSpeakThree = Utils.findRequiredViewAsType(source, R.id.btnSpeakThree, "field 'btnSpeakThree'", ImageView.class);
        target.btnSpeakFour = Utils.findRequiredViewAsType(source, R.id.btnSpeakFour, "field 'btnSpeakFour'", ImageView.class);
        target.fabSubmitTest = Utils.findRequiredViewAsType(source, R.id.fabSubmitTest, "field 'fabSubmitTest'", FloatingActionButton.class);
        // The strings are resolved once, from the source view's context resources.
        Resources res = source.getContext().getResources();
        target.completePractice = res.getString(R.string.complete_practice);
        target.countCorrect = res.getString(R.string.count_correct);
        target.remindPickAnswer = res.getString(R.string.remind_pick_answer);
    }

    @Override
    public void unbind() {
        VocaFragmentListenTestOne target = this.target;
        // A second unbind fails at once instead of nulling fields on a fragment that was already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the views are cleared; the string fields keep their values.
        target.btnSpeakOne = null;
        target.btnSpeakTwo = null;
        target.btnSpeakThree = null;
        target.btnSpeakFour = null;
        target.fabSubmitTest = null;

        // The parent unbinds last, after this class's fields are cleared.
        super.unbind();
    }
}
