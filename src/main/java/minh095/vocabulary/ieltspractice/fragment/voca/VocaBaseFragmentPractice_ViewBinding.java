/*
 * Binds tvQuestion and tvNumberQuestion of a practice fragment from its root view and clears them
 * again on unbind.
 */
package minh095.vocabulary.ieltspractice.fragment.voca;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import minh095.vocabulary.ieltspractice.R;

public class VocaBaseFragmentPractice_ViewBinding implements Unbinder {
  private VocaBaseFragmentPractice target;

  public VocaBaseFragmentPractice_ViewBinding(VocaBaseFragmentPractice target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks the id, so every subclass layout must
    // contain both views.
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tvQuestion, "field 'tvQuestion'", TextView.class);
    target.tvNumberQuestion = Utils.findRequiredViewAsType(source, R.id.tvNumberQuestion, "field 'tvNumberQuestion'", TextView.class);
  }

  @Override
  public void unbind() {
    VocaBaseFragmentPractice target = this.target;
    // The target is cleared on the first call, so a second unbind fails fast instead of nulling
    // the fragment's views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuestion = null;
    target.tvNumberQuestion = null;
  }
}
