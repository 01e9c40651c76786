/*
 * Connects VocaFragmentWriteTestNew to its inflated layout. The constructor lets the base binding
 * fill its fields first, then looks up five views by id with their expected types, wires the
 * translate button to translateQuestion, and loads two strings from resources. unbind reverses
 * this, detaching the listener and nulling the fields before delegating to the base class, and it
 * may succeed only once per binding.
 */
package minh095.vocabulary.ieltspractice.fragment.voca;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.GridLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import minh095.vocabulary.ieltspractice.R;

public class VocaFragmentWriteTestNew_ViewBinding extends VocaBaseFragmentPractice_ViewBinding {
  /**
   * Set to null by unbind, which then serves as the marker that the bindings were cleared.
   */
  private VocaFragmentWriteTestNew target;

  /**
   * Holds the translate button so unbind can detach its click listener.
   */
  private View view7f090206;

  @UiThread
  public VocaFragmentWriteTestNew_ViewBinding(VocaFragmentWriteTestNew target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent from source, so the layout must contain all five
    // views.
    target.fabSuggestWriteTest = Utils.findRequiredViewAsType(source, R.id.fabSuggestWriteTest, "field 'fabSuggestWriteTest'", FloatingActionButton.class);
    target.edResultWrite = Utils.findRequiredViewAsType(source, R.id.edResultWrite, "field 'edResultWrite'", TextView.class);
    target.layoutKeyboard = Utils.findRequiredViewAsType(source, R.id.layoutKeyboard, "field 'layoutKeyboard'", GridLayout.class);
    target.tvQuestionTranslate = Utils.findRequiredViewAsType(source, R.id.tvQuestionTranslate, "field 'tvQuestionTranslate'", TextView.class);
    target.indicatorTranslate = Utils.findRequiredViewAsType(source, R.id.indicatorTranslate, "field 'indicatorTranslate'", RelativeLayout.class);
    view7f090206 = Utils.findRequiredView(source, R.id.btnTranslate, "method 'translateQuestion'");
    // The debouncing listener drops click events that arrive in quick succession before calling
    // translateQuestion.
    view7f090206.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.translateQuestion();
      }
    });

    // The strings are read from the view's resources, so they follow the configuration the layout
    // was inflated with.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.writeQuick = res.getString(R.string.write_quick);
    target.completePractice = res.getString(R.string.complete_practice);
  }

  @Override
  public void unbind() {
    VocaFragmentWriteTestNew target = this.target;
    // A second unbind throws IllegalStateException instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fabSuggestWriteTest = null;
    target.edResultWrite = null;
    target.layoutKeyboard = null;
    target.tvQuestionTranslate = null;
    target.indicatorTranslate = null;

    view7f090206.setOnClickListener(null);
    view7f090206 = null;

    // The base binding is cleared last, after this class's own fields and listener.
    super.unbind();
  }
}
