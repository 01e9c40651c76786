/*
 * Binds the write-test fragment's views: it looks up a floating action button, twelve word
 * buttons, a result text view, a space button and a delete button in the given root view, and
 * stores them on the target fragment. Every one of the fourteen buttons sends its click to the
 * fragment's updateResultWrite, passing the clicked view. Two string resources are also copied
 * onto the target. The constructor binds the parent's views first through super. unbind clears
 * this class's fields and listeners before the parent's, and a second call throws.
 */
package minh095.vocabulary.ieltspractice.fragment.voca;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import minh095.vocabulary.ieltspractice.R;

public class VocaFragmentWriteTest_ViewBinding extends VocaBaseFragmentPractice_ViewBinding {
  /**
   * Held only so unbind can reach the fragment; null after unbind means the bindings are already
   * cleared.
   */
  private VocaFragmentWriteTest target;

  /**
   * Each view field below keeps the exact view that received a click listener, so unbind can
   * detach it later; for btnSpace and btnDeleteWord this is the only reference kept, since the
   * fragment has no field for them.
   */
  private View view7f09020d;

  private View view7f090213;

  private View view7f090211;

  private View view7f09020b;

  private View view7f09020a;

  private View view7f09020f;

  private View view7f09020e;

  private View view7f090208;

  private View view7f09020c;

  private View view7f090210;

  private View view7f090209;

  private View view7f090212;

  private View view7f0901f9;

  private View view7f0901dd;

  public VocaFragmentWriteTest_ViewBinding(final VocaFragmentWriteTest target, View source) {
    // The parent binding runs first, so views it declares are bound before this class's lookups
    // begin.
    super(target, source);

    this.target = target;

    // The lookup throws if the id is missing or the view is not a FloatingActionButton; the quoted
    // text names the field in that error.
    target.fabSuggestWriteTest = Utils.findRequiredViewAsType(source, R.id.fabSuggestWriteTest, "field 'fabSuggestWriteTest'", FloatingActionButton.class);
    View view;
    // The raw view is found once and used twice: cast to Button for the fragment's field, and kept
    // as a plain View for listener removal.
    view = Utils.findRequiredView(source, R.id.btnWordOne, "field 'btnWordOne' and method 'updateResultWrite'");
    target.btnWordOne = Utils.castView(view, R.id.btnWordOne, "field 'btnWordOne'", Button.class);
    view7f09020d = view;
    // The debouncing listener drops clicks that follow too quickly after a handled one, so a
    // double tap on a word button produces one updateResultWrite call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All word buttons share one handler, and so do space and delete; the fragment must tell
        // them apart by the view passed as p0.
        target.updateResultWrite(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnWordTwo, "field 'btnWordTwo' and method 'updateResultWrite'");
    target.btnWordTwo = Utils.castView(view, R.id.btnWordTwo, "field 'btnWordTwo'", Button.class);
    view7f090213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateResultWrite(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnWordThree, "field 'btnWordThree' and method 'updateResultWrite'");
    target.btnWordThree = Utils.castView(view, R.id.btnWordThree, "field 'btnWordThree'", Button.class);
    view7f090211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateResultWrite(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnWordFour, "field 'btnWordFour' and method 'updateResultWrite'");
    target.btnWordFour = Utils.castView(view, R.id.btnWordFour, "field 'btnWordFour'", Button.class);
    view7f09020b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateResultWrite(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnWordFive, "field 'btnWordFive' and method 'updateResultWrite'");
    target.btnWordFive = Utils.castView(view, R.id.btnWordFive, "field 'btnWordFive'", Button.class);
    view7f09020a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateResultWrite(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnWordSix, "field 'btnWordSix' and method 'updateResultWrite'");
    target.btnWordSix = Utils.castView(view, R.id.btnWordSix, "field 'btnWordSix'", Button.class);
    view7f09020f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateResultWrite(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnWordSeven, "field 'btnWordSeven' and method 'updateResultWrite'");
    target.btnWordSeven = Utils.castView(view, R.id.btnWordSeven, "field 'btnWordSeven'", Button.class);
    view7f09020e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateResultWrite(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnWordEight, "field 'btnWordEight' and method 'updateResultWrite'");
    target.btnWordEight = Utils.castView(view, R.id.btnWordEight, "field 'btnWordEight'", Button.class);
    view7f090208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateResultWrite(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnWordNine, "field 'btnWordNine' and method 'updateResultWrite'");
    target.btnWordNine = Utils.castView(view, R.id.btnWordNine, "field 'btnWordNine'", Button.class);
    view7f09020c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateResultWrite(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnWordTen, "field 'btnWordTen' and method 'updateResultWrite'");
    target.btnWordTen = Utils.castView(view, R.id.btnWordTen, "field 'btnWordTen'", Button.class);
    view7f090210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateResultWrite(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnWordEleven, "field 'btnWordEleven' and method 'updateResultWrite'");
    target.btnWordEleven = Utils.castView(view, R.id.btnWordEleven, "field 'btnWordEleven'", Button.class);
    view7f090209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateResultWrite(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnWordTwelve, "field 'btnWordTwelve' and method 'updateResultWrite'");
    target.btnWordTwelve = Utils.castView(view, R.id.btnWordTwelve, "field 'btnWordTwelve'", Button.class);
    view7f090212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateResultWrite(p0);
      }
    });
    // The result view is bound as a plain TextView and gets no listener, so unbind only nulls its
    // field.
    target.edResultWrite = Utils.findRequiredViewAsType(source, R.id.edResultWrite, "field 'edResultWrite'", TextView.class);
    // Bound only for its click: the description names a method and no field, because the fragment
    // keeps no reference to this button.
    view = Utils.findRequiredView(source, R.id.btnSpace, "method 'updateResultWrite'");
    view7f0901f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateResultWrite(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDeleteWord, "method 'updateResultWrite'");
    view7f0901dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateResultWrite(p0);
      }
    });
    // The strings are read once, from the source view's context, at bind time; later changes to
    // resources are not picked up without binding again.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.writeQuick = res.getString(R.string.write_quick);
    target.completePractice = res.getString(R.string.complete_practice);
  }

  @Override
  public void unbind() {
    VocaFragmentWriteTest target = this.target;
    // Calling unbind twice fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so this binding stops pointing at the fragment, even while the
    // remaining cleanup runs.
    this.target = null;

    target.fabSuggestWriteTest = null;
    target.btnWordOne = null;
    target.btnWordTwo = null;
    target.btnWordThree = null;
    target.btnWordFour = null;
    target.btnWordFive = null;
    target.btnWordSix = null;
    target.btnWordSeven = null;
    target.btnWordEight = null;
    target.btnWordNine = null;
    target.btnWordTen = null;
    target.btnWordEleven = null;
    target.btnWordTwelve = null;
    target.edResultWrite = null;

    // Each listener is removed before the reference is dropped, so the button no longer holds an
    // anonymous listener that captures the fragment.
    view7f09020d.setOnClickListener(null);
    view7f09020d = null;
    view7f090213.setOnClickListener(null);
    view7f090213 = null;
    view7f090211.setOnClickListener(null);
    view7f090211 = null;
    view7f09020b.setOnClickListener(null);
    view7f09020b = null;
    view7f09020a.setOnClickListener(null);
    view7f09020a = null;
    view7f09020f.setOnClickListener(null);
    view7f09020f = null;
    view7f09020e.setOnClickListener(null);
    view7f09020e = null;
    view7f090208.setOnClickListener(null);
    view7f090208 = null;
    view7f09020c.setOnClickListener(null);
    view7f09020c = null;
    view7f090210.setOnClickListener(null);
    view7f090210 = null;
    view7f090209.setOnClickListener(null);
    view7f090209 = null;
    view7f090212.setOnClickListener(null);
    view7f090212 = null;
    view7f0901f9.setOnClickListener(null);
    view7f0901f9 = null;
    view7f0901dd.setOnClickListener(null);
    view7f0901dd = null;

    // The parent clears its own bindings last, after this class's fields and listeners are gone.
    super.unbind();
  }
}
