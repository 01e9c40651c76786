/*
 * Shared base for vocabulary practice fragments. It holds the question index, the current
 * question, and the handlers and runnables that subclasses use to schedule delayed UI work and
 * playback. onDetach cancels any posted runnable so none touches views after the fragment leaves
 * its activity. The playSound overloads play a recorded clip when one is available and otherwise
 * speak the word as text. The update helpers write the counter and question into the bound views,
 * and the counter is mirrored into the host's title.
 */
package minh095.vocabulary.ieltspractice.fragment.vocabularies;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import minh095.vocabulary.ieltspractice.R;
import minh095.vocabulary.ieltspractice.activity.BaseQuestionActivity;
import minh095.vocabulary.ieltspractice.activity.vocabularies.VocabularyTestBaseActivity;
import minh095.vocabulary.ieltspractice.fragment.BaseFragment;
import minh095.vocabulary.ieltspractice.model.pojo.VocaQuestion;
import minh095.vocabulary.ieltspractice.model.pojo.VocaVocabularyBase;
import minh095.vocabulary.ieltspractice.util.GetSound;

public abstract class VocabularyPracticeBaseFragment extends BaseFragment {
    /**
     * Subclasses store a handler together with its runnable here; onDetach cancels a pair only
     * when both of its fields are set.
     */
    protected Handler handlerPlayQuestion;
    protected Runnable rPlayQuestion;
    protected Handler handlerSetUpUI;
    protected Runnable rUI;

    /**
     * -1 means no question has been shown yet, so advancing once yields index 0.
     */
    protected int numberQuestionCurrent = -1;
    protected int answerCurrent = -1;
    protected int numberCorrect = 0;
    protected VocaQuestion questionCurrent;
    @BindView(R.id.tvQuestion)
    protected
    TextView tvQuestion;
    @BindView(R.id.tvNumberQuestion)
    protected TextView tvNumberQuestion;

    public VocabularyPracticeBaseFragment() {
        // Required empty public constructor
    }

    /**
     * The cast fails if the host is not a BaseQuestionActivity.
     */
    public BaseQuestionActivity getBaseActivity(){
        return (BaseQuestionActivity)getActivity();
    }
    @Override
    public void onDetach() {
        super.onDetach();
        // Without this removal a posted runnable could still run after detach and reach views or
        // an activity that are gone.
        if (handlerPlayQuestion != null && rPlayQuestion != null) {
            handlerPlayQuestion.removeCallbacks(rPlayQuestion);
        }
        if (handlerSetUpUI != null && rUI != null) {
            handlerSetUpUI.removeCallbacks(rUI);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Text speech is used when the question has no voice path or GetSound returns no player; a
     * returned player starts once prepared and releases itself on completion.
     */
    public void playSound(VocaQuestion vocaQuestion) {
        if (vocaQuestion.getVoicePath() != null) {
            MediaPlayer mp = GetSound.getSoundVocabulary(getActivity(), vocaQuestion);
            if (mp != null) {
                mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        mediaPlayer.start();
                    }
                });
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
            } else {
                playSoundText(vocaQuestion.getVoiceWord());
            }
        } else {
            playSoundText(vocaQuestion.getVoiceWord());

        }
    }
    /**
     * Like the question overload, text speech of the word is used when there is no path or no
     * player is returned.
     */
    public void playSound(VocaVocabularyBase vocabularyBase) {
        if (vocabularyBase.getPath() != null) {
            MediaPlayer mp = GetSound.getSoundVocabulary(getActivity(), vocabularyBase);
            if (mp != null) {
                mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        mediaPlayer.start();
                    }
                });
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
            } else {
                playSoundText(vocabularyBase.getVocaEn());
            }
        } else {
            playSoundText(vocabularyBase.getVocaEn());
        }
    }

    /**
     * Delegates to the host activity and does nothing while the fragment is detached.
     */
    public void playMediaCorrect() {
        BaseQuestionActivity activity = (BaseQuestionActivity) getActivity();
        if (activity != null) activity.playMediaCorrect();
    }

    public void playMediaWrong() {
        BaseQuestionActivity activity = (BaseQuestionActivity) getActivity();
        if (activity != null) activity.playMediaWrong();
    }


    protected void upDateNumberQuestion(String textNumber) {
        // UI Update: Number Question
        tvNumberQuestion.setText(textNumber);
        // Mirrors the label into the host's title; the host must be a VocabularyTestBaseActivity
        // or the cast fails.
        VocabularyTestBaseActivity parent = (VocabularyTestBaseActivity)getActivity();
        if(parent!=null){
            parent.setTitleCurrentNumber(textNumber);

        }
    }

    protected void upDateQuestion(String textQuestion) {
        // UI Update: question
        tvQuestion.setText(textQuestion);
    }
}
