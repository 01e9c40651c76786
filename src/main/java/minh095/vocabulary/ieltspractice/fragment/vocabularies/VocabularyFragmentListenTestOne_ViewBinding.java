/*
 * Connects the fragment's fields to its layout and resources, after the superclass binding has
 * filled the fields of the base fragment. The constructor looks up five required views by id as
 * typed fields and reads three strings. unbind clears the view fields and can be called only once.
 */
package minh095.vocabulary.ieltspractice.fragment.vocabularies;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import minh095.vocabulary.ieltspractice.R;
import minh095.vocabulary.ieltspractice.fragment.voca.VocaBaseFragmentPractice_ViewBinding;

public class VocabularyFragmentListenTestOne_ViewBinding extends VocaBaseFragmentPractice_ViewBinding {
  private VocabularyFragmentListenTestOne target;

  public VocabularyFragmentListenTestOne_ViewBinding(VocabularyFragmentListenTestOne target,
      View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if the id is missing from the
    // layout or has another view type.
    target.btnSpeakOne = Utils.findRequiredViewAsType(source, R.id.btnSpeakOne, "field 'btnSpeakOne'", ImageView.class);
    target.btnSpeakTwo = Utils.findRequiredViewAsType(source, R.id.btnSpeakTwo, "field 'btnSpeakTwo'", ImageView.class);
    target.btnSpeakThree = Utils.findRequiredViewAsType(source, R.id.btnSpeakThree, "field 'btnSpeakThree'", ImageView.class);
    target.btnSpeakFour = Utils.findRequiredViewAsType(source, R.id.btnSpeakFour, "field 'btnSpeakFour'", ImageView.class);
    target.fabSubmitTest = Utils.findRequiredViewAsType(source, R.id.fabSubmitTest, "field 'fabSubmitTest'", FloatingActionButton.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // The strings are read once here and are not cleared by unbind, since they hold no view
    // references.
    target.completePractice = res.getString(R.string.complete_practice);
    target.countCorrect = res.getString(R.string.count_correct);
    target.remindPickAnswer = res.getString(R.string.remind_pick_answer);
  }

  @Override
  public void unbind() {
    VocabularyFragmentListenTestOne target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSpeakOne = null;
    target.btnSpeakTwo = null;
    target.btnSpeakThree = null;
    target.btnSpeakFour = null;
    target.fabSubmitTest = null;

    // The superclass is unbound last, after this class has cleared its own fields.
    super.unbind();
  }
}
