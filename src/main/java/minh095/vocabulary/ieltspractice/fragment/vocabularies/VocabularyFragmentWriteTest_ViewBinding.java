/*
 * Wires the write-test fragment's views, translate button and strings onto it, after the parent
 * binding has bound the inherited ones. Each required lookup fails if the layout lacks the id.
 * unbind clears these bindings and then the parent's, and a second call throws.
 */
package minh095.vocabulary.ieltspractice.fragment.vocabularies;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.GridLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import minh095.vocabulary.ieltspractice.R;
import minh095.vocabulary.ieltspractice.fragment.voca.VocaBaseFragmentPractice_ViewBinding;

public class VocabularyFragmentWriteTest_ViewBinding extends VocaBaseFragmentPractice_ViewBinding {
  private VocabularyFragmentWriteTest target;

  private View btnTranslate;

  public VocabularyFragmentWriteTest_ViewBinding(final VocabularyFragmentWriteTest target,
      View source) {
    super(target, source);

    this.target = target;

    target.fabSuggestWriteTest = Utils.findRequiredViewAsType(source, R.id.fabSuggestWriteTest, "field 'fabSuggestWriteTest'", FloatingActionButton.class);
    target.edResultWrite = Utils.findRequiredViewAsType(source, R.id.edResultWrite, "field 'edResultWrite'", TextView.class);
    target.layoutKeyboard = Utils.findRequiredViewAsType(source, R.id.layoutKeyboard, "field 'layoutKeyboard'", GridLayout.class);
    target.tvQuestionTranslate = Utils.findRequiredViewAsType(source, R.id.tvQuestionTranslate, "field 'tvQuestionTranslate'", TextView.class);
    target.indicatorTranslate = Utils.findRequiredViewAsType(source, R.id.indicatorTranslate, "field 'indicatorTranslate'", RelativeLayout.class);
    // The translate button is kept so unbind can detach its listener; the debouncing listener
    // drops rapid repeat clicks before calling translateQuestion.
    btnTranslate = Utils.findRequiredView(source, R.id.btnTranslate, "method 'translateQuestion'");
    btnTranslate.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.translateQuestion();
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    // Strings are read once from the view's resources, filling the fields marked with BindString.
    target.writeQuick = res.getString(R.string.write_quick);
    target.completePractice = res.getString(R.string.complete_practice);
  }

  @Override
  public void unbind() {
    VocabularyFragmentWriteTest target = this.target;
    // target doubles as the bound flag; clearing it first makes any repeat unbind fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fabSuggestWriteTest = null;
    target.edResultWrite = null;
    target.layoutKeyboard = null;
    target.tvQuestionTranslate = null;
    target.indicatorTranslate = null;

    btnTranslate.setOnClickListener(null);
    btnTranslate = null;

    // The parent unbind runs last, after this class's own fields are cleared.
    super.unbind();
  }
}
