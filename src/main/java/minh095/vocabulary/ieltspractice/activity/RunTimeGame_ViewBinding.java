/*
 * Connects RunTimeGame's view fields to views looked up by id under a root view, and clears them
 * again on unbind, following ButterKnife's Unbinder contract.
 */
package minh095.vocabulary.ieltspractice.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import minh095.vocabulary.ieltspractice.R;

public class RunTimeGame_ViewBinding implements Unbinder {
  private RunTimeGame target;

  /**
   * Uses the activity window's decor view as the lookup root.
   */
  public RunTimeGame_ViewBinding(RunTimeGame target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: ButterKnife's Utils throws if the id is missing or the view is the
   * wrong type.
   */
  public RunTimeGame_ViewBinding(RunTimeGame target, View source) {
    this.target = target;

    target.imgFish = Utils.findRequiredViewAsType(source, R.id.imgFish, "field 'imgFish'", ImageView.class);
    target.imgRipple = Utils.findRequiredViewAsType(source, R.id.imgRipple, "field 'imgRipple'", ImageView.class);
    target.imgWater = Utils.findRequiredViewAsType(source, R.id.imgWater, "field 'imgWater'", ImageView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tvQuestion, "field 'tvQuestion'", TextView.class);
    target.imgStartGame = Utils.findRequiredViewAsType(source, R.id.imgStartGame, "field 'imgStartGame'", Button.class);
    target.btnOne = Utils.findRequiredViewAsType(source, R.id.btnOne, "field 'btnOne'", Button.class);
    target.btnTwo = Utils.findRequiredViewAsType(source, R.id.btnTwo, "field 'btnTwo'", Button.class);
    target.layoutContainWater = Utils.findRequiredViewAsType(source, R.id.layoutContainWater, "field 'layoutContainWater'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RunTimeGame target = this.target;
    // A second unbind throws; the reference is dropped before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.imgFish = null;
    target.imgRipple = null;
    target.imgWater = null;
    target.tvScore = null;
    target.tvQuestion = null;
    target.imgStartGame = null;
    target.btnOne = null;
    target.btnTwo = null;
    target.layoutContainWater = null;
  }
}
