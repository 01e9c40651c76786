/*
 * Binds VocabularyFragmentListenTestTwo's views and string resources in the constructor and
 * releases the views in unbind. The constructor first lets the parent binding fill the inherited
 * fields, then looks up the four answer buttons, the sound image and the question counter in the
 * given view. It then resolves the two strings from that view's resources. unbind works only once:
 * it clears the stored target, nulls this class's view fields, then lets the parent clear its own.
 */
package minh095.vocabulary.ieltspractice.fragment.vocabularies;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import minh095.vocabulary.ieltspractice.R;
import minh095.vocabulary.ieltspractice.fragment.voca.VocaBaseFragmentPractice_ViewBinding;

public class VocabularyFragmentListenTestTwo_ViewBinding extends VocaBaseFragmentPractice_ViewBinding {
  private VocabularyFragmentListenTestTwo target;

  public VocabularyFragmentListenTestTwo_ViewBinding(VocabularyFragmentListenTestTwo target,
      View source) {
    // The parent binding runs first, so inherited fields are bound before this class's own fields.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different type, so
    // a layout change fails here rather than later.
    target.imgQuestionSound = Utils.findRequiredViewAsType(source, R.id.imgQuestionSound, "field 'imgQuestionSound'", ImageView.class);
    target.btnAnswerOne = Utils.findRequiredViewAsType(source, R.id.btnAnswerOne, "field 'btnAnswerOne'", Button.class);
    target.btnAnswerTwo = Utils.findRequiredViewAsType(source, R.id.btnAnswerTwo, "field 'btnAnswerTwo'", Button.class);
    target.btnAnswerThree = Utils.findRequiredViewAsType(source, R.id.btnAnswerThree, "field 'btnAnswerThree'", Button.class);
    target.btnAnswerFour = Utils.findRequiredViewAsType(source, R.id.btnAnswerFour, "field 'btnAnswerFour'", Button.class);
    target.tvNumberQuestion = Utils.findRequiredViewAsType(source, R.id.tvNumberQuestion, "field 'tvNumberQuestion'", TextView.class);

    // The strings are read once here, from the resources of the bound view's context.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.completePractice = res.getString(R.string.complete_practice);
    target.countCorrect = res.getString(R.string.count_correct);
  }

  @Override
  public void unbind() {
    VocabularyFragmentListenTestTwo target = this.target;
    // A second unbind call throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are nulled; the two strings stay set on the fragment.
    target.imgQuestionSound = null;
    target.btnAnswerOne = null;
    target.btnAnswerTwo = null;
    target.btnAnswerThree = null;
    target.btnAnswerFour = null;
    target.tvNumberQuestion = null;

    super.unbind();
  }
}
