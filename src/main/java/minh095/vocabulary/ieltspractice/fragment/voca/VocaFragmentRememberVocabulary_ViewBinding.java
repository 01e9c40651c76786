/*
 * Binds the fragment's four answer buttons and its translation text view from the inflated layout,
 * and copies two strings from resources into its fields. These bindings sit on top of those made
 * by the parent binding class. The constructor fills the fields, and unbind clears them once
 * before delegating to the parent.
 */
package minh095.vocabulary.ieltspractice.fragment.voca;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;

import minh095.vocabulary.ieltspractice.R;

/**
 * Class responsible for injecting resources to fields via annotations.
 *
 */
public class VocaFragmentRememberVocabulary_ViewBinding extends VocaBaseFragmentPractice_ViewBinding {
    private VocaFragmentRememberVocabulary target;

    /**
     * findRequiredViewAsType fails when an id is missing or the view has another type, so a layout
     * lacking any of these five views fails here rather than at first use.
     */
    public VocaFragmentRememberVocabulary_ViewBinding(VocaFragmentRememberVocabulary target, View source) {
        super(target, source);

        this.target = target;

        target.btnAnswerOne = Utils.findRequiredViewAsType(source, R.id.btnAnswerOne, "field 'btnAnswerOne'", Button.class);
        target.btnAnswerTwo = Utils.findRequiredViewAsType(source, R.id.btnAnswerTwo, "field 'btnAnswerTwo'", Button.class);
        target.btnAnswerThree = Utils.findRequiredViewAsType(source, R.id.btnAnswerThree, "field 'btnAnswerThree'", Button.class);
        target.btnAnswerFour = Utils.findRequiredViewAsType(source, R.id.btnAnswerFour, "field 'btnAnswerFour'", Button.class);
        target.tvQuestionTranslate = Utils.findRequiredViewAsType(source, R.id.tvQuestionTranslate, "field 'tvQuestionTranslate'", TextView.class);

        Context context = source.getContext();
        Resources res = context.getResources();
        target.completePractice = res.getString(R.string.complete_practice);
        target.countCorrect = res.getString(R.string.count_correct);
    }

    @Override
    public void unbind() {
        VocaFragmentRememberVocabulary target = this.target;
        // A second unbind call throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnAnswerOne = null;
        target.btnAnswerTwo = null;
        target.btnAnswerThree = null;
        target.btnAnswerFour = null;
        target.tvQuestionTranslate = null;

        // The parent's unbind runs last, after this class has released its own fields.
        super.unbind();
    }
}
