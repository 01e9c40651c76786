/*
 * Binds the base fragment's question and counter text views from the inflated layout, and a
 * missing id makes the required lookup fail. unbind nulls both fields and throws if it is called
 * again after clearing.
 */
package minh095.vocabulary.ieltspractice.fragment.vocabularies;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import minh095.vocabulary.ieltspractice.R;

public class VocabularyPracticeBaseFragment_ViewBinding implements Unbinder {
  private VocabularyPracticeBaseFragment target;

  public VocabularyPracticeBaseFragment_ViewBinding(VocabularyPracticeBaseFragment target,
      View source) {
    this.target = target;

    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tvQuestion, "field 'tvQuestion'", TextView.class);
    target.tvNumberQuestion = Utils.findRequiredViewAsType(source, R.id.tvNumberQuestion, "field 'tvNumberQuestion'", TextView.class);
  }

  @Override
  public void unbind() {
    VocabularyPracticeBaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target first marks the binding as cleared before the views are released.
    this.target = null;

    target.tvQuestion = null;
    target.tvNumberQuestion = null;
  }
}
