/*
 * Wires the quiz fragment's view and string fields to its inflated layout and clears them again.
 * The constructor lets the parent binding run first, then looks up each required view by id and
 * type, and reads two strings from the view's resources. unbind clears this class's view fields
 * before handing off to the parent.
 */
package minh095.vocabulary.ieltspractice.fragment.voca;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import minh095.vocabulary.ieltspractice.R;

public class VocaFragmentListenTestTwo_ViewBinding extends VocaBaseFragmentPractice_ViewBinding {
  private VocaFragmentListenTestTwo target;

  public VocaFragmentListenTestTwo_ViewBinding(VocaFragmentListenTestTwo target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view is not of the given
    // class, so layout ids must match these fields.
    target.imgQuestionSound = Utils.findRequiredViewAsType(source, R.id.imgQuestionSound, "field 'imgQuestionSound'", ImageView.class);
    target.btnAnswerOne = Utils.findRequiredViewAsType(source, R.id.btnAnswerOne, "field 'btnAnswerOne'", Button.class);
    target.btnAnswerTwo = Utils.findRequiredViewAsType(source, R.id.btnAnswerTwo, "field 'btnAnswerTwo'", Button.class);
    target.btnAnswerThree = Utils.findRequiredViewAsType(source, R.id.btnAnswerThree, "field 'btnAnswerThree'", Button.class);
    target.btnAnswerFour = Utils.findRequiredViewAsType(source, R.id.btnAnswerFour, "field 'btnAnswerFour'", Button.class);
    target.tvNumberQuestion = Utils.findRequiredViewAsType(source, R.id.tvNumberQuestion, "field 'tvNumberQuestion'", TextView.class);

    // The strings are resolved once, with the layout's context, so they stay as they were read at
    // bind time.
    Resources res = source.getContext().getResources();
    target.completePractice = res.getString(R.string.complete_practice);
    target.countCorrect = res.getString(R.string.count_correct);
  }

  @Override
  public void unbind() {
    VocaFragmentListenTestTwo target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared, and the two strings stay set on the fragment.
    target.imgQuestionSound = null;
    target.btnAnswerOne = null;
    target.btnAnswerTwo = null;
    target.btnAnswerThree = null;
    target.btnAnswerFour = null;
    target.tvNumberQuestion = null;

    super.unbind();
  }
}
