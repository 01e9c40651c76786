/*
 * Connects a flash card fragment to its layout. The constructor fills its eleven view fields and
 * attaches click listeners that route the speak button to playSound and the voice button to
 * btnOpenVoice. unbind reverses both, clearing the fields and the listeners, and may run only
 * once.
 */
package minh095.vocabulary.ieltspractice.fragment.voca;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import minh095.vocabulary.ieltspractice.R;

import net.steamcrafted.materialiconlib.MaterialIconView;

public class VocaFragmentFlashCard_ViewBinding implements Unbinder {
  private VocaFragmentFlashCard target;

  /**
   * Holds the speak button so unbind can remove its listener.
   */
  private View view2131296766;

  /**
   * Holds the voice button for the same reason.
   */
  private View view2131296749;

  /**
   * target is final because the anonymous listeners capture it. Each required lookup throws if the
   * layout lacks that id.
   */
  public VocaFragmentFlashCard_ViewBinding(final VocaFragmentFlashCard target, View source) {
    this.target = target;

    View view;
    target.tvVocabulary = Utils.findRequiredViewAsType(source, R.id.tvVocabulary, "field 'tvVocabulary'", TextView.class);
    target.tvMeaning = Utils.findRequiredViewAsType(source, R.id.tvMeaning, "field 'tvMeaning'", TextView.class);
    target.tvExample = Utils.findRequiredViewAsType(source, R.id.tvExample, "field 'tvExample'", TextView.class);
    target.tvPartOfSpeech = Utils.findRequiredViewAsType(source, R.id.tvPartOfSpeech, "field 'tvPartOfSpeech'", TextView.class);
    target.tvUsage = Utils.findRequiredViewAsType(source, R.id.tvUsage, "field 'tvUsage'", TextView.class);
    target.tvPartOfSpeechTranslate = Utils.findRequiredViewAsType(source, R.id.tvPartOfSpeechTranslate, "field 'tvPartOfSpeechTranslate'", TextView.class);
    target.tvUsageTranslate = Utils.findRequiredViewAsType(source, R.id.tvUsageTranslate, "field 'tvUsageTranslate'", TextView.class);
    target.tvVocabularyTranslate = Utils.findRequiredViewAsType(source, R.id.tvVocabularyTranslate, "field 'tvVocabularyTranslate'", TextView.class);
    target.tvMeaningTranslate = Utils.findRequiredViewAsType(source, R.id.tvMeaningTranslate, "field 'tvMeaningTranslate'", TextView.class);
    target.tvExampleTranslate = Utils.findRequiredViewAsType(source, R.id.tvExampleTranslate, "field 'tvExampleTranslate'", TextView.class);
    target.btnTranslate = Utils.findRequiredViewAsType(source, R.id.btnTranslate, "field 'btnTranslate'", MaterialIconView.class);
    view = Utils.findRequiredView(source, R.id.btnSpeakVocabulary, "method 'playSound'");
    view2131296766 = view;
    // DebouncingOnClickListener drops extra taps that arrive right after an accepted one, so a
    // quick double tap starts one sound rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.playSound(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOpenVoice, "method 'btnOpenVoice'");
    view2131296749 = view;
    // The same debouncing keeps a fast double tap from launching the recognizer twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btnOpenVoice(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    VocaFragmentFlashCard target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVocabulary = null;
    target.tvMeaning = null;
    target.tvExample = null;
    target.tvPartOfSpeech = null;
    target.tvUsage = null;
    target.tvPartOfSpeechTranslate = null;
    target.tvUsageTranslate = null;
    target.tvVocabularyTranslate = null;
    target.tvMeaningTranslate = null;
    target.tvExampleTranslate = null;
    target.btnTranslate = null;

    // Clearing the listeners means the buttons no longer hold the fragment through the captured
    // target.
    view2131296766.setOnClickListener(null);
    view2131296766 = null;
    view2131296749.setOnClickListener(null);
    view2131296749 = null;
  }
}
