/*
 * Shared base for vocabulary practice screens. It holds the current question, answer and score
 * counters that subclasses update, the two bound views for the question and its number, and the
 * handler and runnable pairs that subclasses post delayed work through; onDetach cancels those
 * posts. Sound for either a question or a vocabulary model plays a media file first and falls back
 * to text to speech. Answer feedback sounds go to the host activity, which must be a
 * BaseQuestionActivity, and number updates also need it to be a VocabularyTestBaseActivity.
 */
package minh095.vocabulary.ieltspractice.fragment.voca;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import minh095.vocabulary.ieltspractice.R;
import minh095.vocabulary.ieltspractice.activity.BaseQuestionActivity;
import minh095.vocabulary.ieltspractice.activity.vocabularies.VocabularyTestBaseActivity;
import minh095.vocabulary.ieltspractice.fragment.BaseFragment;
import minh095.vocabulary.ieltspractice.model.pojo.VocaQuestion;
import minh095.vocabulary.ieltspractice.model.pojo.VocaVocabularyBase;
import minh095.vocabulary.ieltspractice.util.GetSound;

public abstract class VocaBaseFragmentPractice extends BaseFragment {

    protected int numberQuestionCurrent = -1;
    protected int answerCurrent = -1;
    protected int numberCorrect = 0;
    protected VocaQuestion questionCurrent;
    @BindView(R.id.tvQuestion)
    protected TextView tvQuestion;
    @BindView(R.id.tvNumberQuestion)
    protected TextView tvNumberQuestion;
    /**
     * Subclasses create each handler together with its runnable, and onDetach can only cancel a
     * post when both of the pair are set.
     */
    protected Handler handlerSetUpUI;
    protected Runnable rUI;
    protected Handler handlerPlayQuestion;
    protected Runnable rPlayQuestion;


    public BaseQuestionActivity getBaseActivity() {
        return (BaseQuestionActivity) getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Each pair is checked separately because a subclass may never create one of them.
        // Removing the callbacks keeps a delayed runnable from firing after getActivity has become
        // null.
        if (handlerPlayQuestion != null && rPlayQuestion != null) {
            handlerPlayQuestion.removeCallbacks(rPlayQuestion);
        }
        if (handlerSetUpUI != null && rUI != null) {
            handlerSetUpUI.removeCallbacks(rUI);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void playMediaCorrect() {
        ((BaseQuestionActivity) getActivity()).playMediaCorrect();
    }

    public void playMediaWrong() {
        ((BaseQuestionActivity) getActivity()).playMediaWrong();
    }

    /**
     * The same text goes to the fragment's counter and to the activity title, so the host must be
     * a VocabularyTestBaseActivity or the cast throws ClassCastException.
     */
    protected void upDateNumberQuestion(String text) {
        tvNumberQuestion.setText(text);
        ((VocabularyTestBaseActivity) getActivity()).setTitleCurrentNumber(text);
    }

    protected void upDateQuestion(String text) {
        tvQuestion.setText(text);
    }

    public void playSound(VocaQuestion vocabulary) {
        if (vocabulary.getVoicePath() != null) {
            // The player is not stored: it starts itself from its prepared callback and releases
            // itself on completion, so nothing else has to release it. A null player, like a null
            // voice path, makes getVoiceWord be spoken instead.
            MediaPlayer mediaPlayer = GetSound.getSoundVocabulary(getActivity(), vocabulary);
            if (mediaPlayer != null) {
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                    }
                });
                mediaPlayer
                        .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            public void onCompletion(MediaPlayer mp) {
                                mp.release();
                            }
                        });
            } else {
                playSoundText(vocabulary.getVoiceWord());
            }
        } else {
            playSoundText(vocabulary.getVoiceWord());
        }
    }

    /**
     * Like the overload above, text to speech is used when there is no path or no player.
     */
    public void playSound(VocaVocabularyBase vocabulary) {
        // Same flow as the question overload, but keyed on getPath, with getVocaEn as the spoken
        // fallback.
        if (vocabulary.getPath() != null) {
            MediaPlayer mediaPlayer = GetSound.getSoundVocabulary(getActivity(), vocabulary);
            if (mediaPlayer != null) {
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                    }
                });
                mediaPlayer
                        .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            public void onCompletion(MediaPlayer mp) {
                                mp.release();
                            }
                        });
            } else {
                playSoundText(vocabulary.getVocaEn());
            }
        } else {
            playSoundText(vocabulary.getVocaEn());
        }
    }
}
