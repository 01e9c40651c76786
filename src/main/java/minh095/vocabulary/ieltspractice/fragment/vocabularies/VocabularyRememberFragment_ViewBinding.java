/*
 * Binds the fragment's four answer buttons, its translation text view and two string resources
 * after the superclass binds its own fields; unbind clears these fields and then releases the
 * superclass.
 */
package minh095.vocabulary.ieltspractice.fragment.vocabularies;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;

import minh095.vocabulary.ieltspractice.R;

public class VocabularyRememberFragment_ViewBinding extends  VocabularyPracticeBaseFragment_ViewBinding{
    private VocabularyRememberFragment target;
    /**
     * Each lookup throws an exception naming the field when the layout lacks a view with that id
     * or the view has another type, so the layout and these fields must stay in step.
     */
    public VocabularyRememberFragment_ViewBinding(VocabularyRememberFragment target,
                                                  View source){
        super(target, source);
        this.target = target;
        target.btnAnswerOne = Utils.findRequiredViewAsType(source,
                R.id.btnAnswerOne, "field 'btnAnswerOne'", Button.class);
        target.btnAnswerTwo = Utils.findRequiredViewAsType(source,
                R.id.btnAnswerTwo, "field 'btnAnswerTwo'", Button.class);
        target.btnAnswerThree = Utils.findRequiredViewAsType(source,
                R.id.btnAnswerThree, "field 'btnAnswerThree'", Button.class);
        target.btnAnswerFour = Utils.findRequiredViewAsType(source,
                R.id.btnAnswerFour, "field 'btnAnswerFour'", Button.class);
        target.tvQuestionTranslate = Utils.findRequiredViewAsType(source,
                R.id.tvQuestionTranslate, "field 'tvQuestionTranslate'", TextView.class);
        // Resolves the strings through the source view's context, using the same resource ids that
        // the @BindString fields declare.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.completePractice = res.getString(R.string.complete_practice);
        target.countCorrect = res.getString(R.string.count_correct);
    }
    public void unbind(){
        VocabularyRememberFragment target = this.target;
        // A second unbind call throws here, because target is cleared before the fields are nulled
        // and the superclass is released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.btnAnswerOne = null;
        target.btnAnswerTwo = null;
        target.btnAnswerThree = null;
        target.btnAnswerFour = null;
        target.tvQuestionTranslate = null;
        super.unbind();
    }

}
