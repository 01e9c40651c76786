/*
 * Binds a debounced click on btnOpenVoice to the fragment's btnOpenVoice method, passing the
 * clicked view along. unbind throws if it has already run; otherwise it drops the target and
 * detaches the listener.
 */
package minh095.vocabulary.ieltspractice.fragment.vocabularies;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import minh095.vocabulary.ieltspractice.R;

public class VocabularyFragment_ViewBinding implements Unbinder {
  private VocabularyFragment target;

  /**
   * Kept only so unbind can remove its listener.
   */
  private View btnOpenVoice;

  public VocabularyFragment_ViewBinding(final VocabularyFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnOpenVoice, "method 'btnOpenVoice'");
    btnOpenVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnOpenVoice(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnOpenVoice.setOnClickListener(null);
    btnOpenVoice = null;
  }
}
