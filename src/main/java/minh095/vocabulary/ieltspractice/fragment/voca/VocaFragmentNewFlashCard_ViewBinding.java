/*
 * Connects the flash card fragment's Butter Knife annotated fields and click methods to views in
 * an inflated layout. The constructor finds each required view by ID and type and assigns it to
 * the fragment, then attaches click listeners that call playSound and btnOpenVoice. unbind
 * reverses this once: it clears the target, nulls every view field and removes both listeners, and
 * a second call throws.
 */
package minh095.vocabulary.ieltspractice.fragment.voca;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import minh095.vocabulary.ieltspractice.R;

import net.steamcrafted.materialiconlib.MaterialIconView;

public class VocaFragmentNewFlashCard_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which marks the bindings as cleared.
   */
  private VocaFragmentNewFlashCard target;

  /**
   * The two click views are kept only so unbind can detach their listeners.
   */
  private View btnSpeakVocabulary;

  private View btnOpenVoice;

  public VocaFragmentNewFlashCard_ViewBinding(final VocaFragmentNewFlashCard target, View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type makes findRequiredViewAsType fail with a message
    // that uses the given field description, so the layout must contain all of these IDs.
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
    target.tvPronunciation = Utils.findRequiredViewAsType(source, R.id.tvPronunciation, "field 'tvPronunciation'", TextView.class);
    target.tvVocaType = Utils.findRequiredViewAsType(source, R.id.tvVocaType, "field 'tvVocaType'", TextView.class);
    target.tvOnlineExample = Utils.findRequiredViewAsType(source, R.id.tvOnlineExample, "field 'tvOnlineExample'", TextView.class);
    target.btnTranslate = Utils.findRequiredViewAsType(source, R.id.btnTranslate, "field 'btnTranslate'", MaterialIconView.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'ivPhoto'", ImageView.class);
    // The fragment's indicatorTranslate is not bound here; it is found in onViewCreated.
    view = Utils.findRequiredView(source, R.id.btnSpeakVocabulary, "method 'playSound'");
    btnSpeakVocabulary = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // plays the word once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.playSound(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOpenVoice, "method 'btnOpenVoice'");
    btnOpenVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnOpenVoice(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    VocaFragmentNewFlashCard target = this.target;
    // Guards against a double unbind: the second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields keeps the fragment from holding the destroyed view hierarchy.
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
    target.tvPronunciation = null;
    target.tvVocaType = null;
    target.tvOnlineExample = null;
    target.btnTranslate = null;
    target.ivPhoto = null;

    // The listeners are removed before the references are dropped, so the views no longer point
    // back to the fragment.
    btnSpeakVocabulary.setOnClickListener(null);
    btnSpeakVocabulary = null;
    btnOpenVoice.setOnClickListener(null);
    btnOpenVoice = null;
  }
}
