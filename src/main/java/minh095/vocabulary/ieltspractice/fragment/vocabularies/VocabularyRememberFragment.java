/*
 * Runs a four-choice vocabulary quiz inside a fragment. It builds its question list from the host
 * activity's vocabulary and shows one question at a time. setQuestionUI posts a delayed Runnable
 * that either moves to the next question and fills the four answer buttons, or, after the last
 * question, shows a completion label, a Back snackbar and the result dialog. A tap in onClick
 * highlights the correct button, scores the choice and records a TestResultItem. The overridden
 * playMediaCorrect/playMediaWrong then detach the button listeners and schedule the next question
 * one second later. Progress lives in counters inherited from the base fragment
 * (numberQuestionCurrent, numberCorrect, questionCurrent), which the Runnable, the click handler
 * and the result dialog all share.
 */
package minh095.vocabulary.ieltspractice.fragment.vocabularies;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindString;
import butterknife.BindView;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

import minh095.vocabulary.ieltspractice.R;
import minh095.vocabulary.ieltspractice.activity.vocabularies.VocabularyTestBaseActivity;
import minh095.vocabulary.ieltspractice.model.ModelVocaQuestion;
import minh095.vocabulary.ieltspractice.model.pojo.TestResultItem;
import minh095.vocabulary.ieltspractice.model.pojo.VocaQuestion;
import minh095.vocabulary.ieltspractice.util.AppODealUtil;
import minh095.vocabulary.ieltspractice.util.AppUtils;

public class VocabularyRememberFragment extends VocabularyPracticeBaseFragment
    implements View.OnClickListener {
  @BindView(R.id.btnAnswerOne) Button btnAnswerOne;
  @BindView(R.id.btnAnswerTwo) Button btnAnswerTwo;
  @BindView(R.id.btnAnswerThree) Button btnAnswerThree;
  @BindView(R.id.btnAnswerFour) Button btnAnswerFour;
  @BindView(R.id.tvQuestionTranslate) TextView tvQuestionTranslate;
  /**
   * Selects the question language from the "type_remember" argument: 0 picks English questions,
   * and any other value picks Vietnamese ones.
   */
  int typeRemember;
  private ViewGroup native_ad_container;
  @BindString(R.string.complete_practice) String completePractice;
  @BindString(R.string.count_correct) String countCorrect;
  /**
   * Holds the questions for this session and is rebuilt in every onCreateView; its size is the
   * total for the "n/total" label and for the unanswered count in the result dialog.
   */
  private ArrayList<VocaQuestion> listQuestion;
  /**
   * Holds one entry per answered question, in answer order; the result dialog uses its size as the
   * number of answered questions.
   */
  List<TestResultItem> testResultItemList = new ArrayList<>();

  /**
   * Snapshots the current question for the result dialog: its text, its correct answer, and all
   * answer texts copied into an array in answer-set order. For a correct pick it stores the
   * question's own correct answer, which equals the button text because onClick already checked
   * that equality.
   */
  private void addResultItem(boolean isCorrect, String choice) {
    VocaQuestion vocaQuestion = questionCurrent;
    TestResultItem testResultItem = new TestResultItem();
    testResultItem.question = vocaQuestion.getQuestion();
    testResultItem.correctAnswer = vocaQuestion.getCorrectAnswer();
    String[] answers = new String[vocaQuestion.getAnswerSet().size()];
    int i = 0;
    for (VocaQuestion.AnswerSet answerSet : vocaQuestion.getAnswerSet()) answers[i++] = answerSet.getAnswer();
    testResultItem.answers = answers;
    if (isCorrect) testResultItem.yourAnswer = vocaQuestion.getCorrectAnswer();
    else testResultItem.yourAnswer = choice;
    testResultItemList.add(testResultItem);
  }

  /**
   * Wires the translate icon to pass the current question text and the indicator, hidden here at
   * first, to AppUtils.translateText. The language code is read once here, defaulting to "en", so
   * a later settings change takes effect only when the view is created again.
   */
  private void setupTranslater(View view) {
    RelativeLayout indicatorTranslate = view.findViewById(R.id.indicatorTranslate);
    indicatorTranslate.setVisibility(View.GONE);
    ImageView btnTranslate = view.findViewById(R.id.btnTranslate);
    String current_lang =
        AppUtils.getAppSettings(getContext()).getString("CURRENT_LANG", "en");
    btnTranslate.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            AppUtils.translateText(
                tvQuestion.getText().toString(), tvQuestionTranslate, current_lang, indicatorTranslate);
          }
        });
  }

  /**
   * Attaches a speaker icon to the question and to each of the four answer buttons. Each listener
   * reads the text at click time, so it speaks what is on screen now, not what was shown at setup.
   */
  private void setupVoiceSpeak(View view) {
    ImageView btnSpeakQuestion = view.findViewById(R.id.btnSpeakVocabularyQuestion);
    btnSpeakQuestion.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            playSoundText(tvQuestion.getText().toString());
          }
        });
    ImageView btnSpeakOne = view.findViewById(R.id.btnSpeakVocabularyOne);
    btnSpeakOne.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            playSoundText(btnAnswerOne.getText().toString());
          }
        });
    ImageView btnSpeakTwo = view.findViewById(R.id.btnSpeakVocabularyTwo);
    btnSpeakTwo.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            playSoundText(btnAnswerTwo.getText().toString());
          }
        });
    ImageView btnSpeakThree = view.findViewById(R.id.btnSpeakVocabularyThree);
    btnSpeakThree.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            playSoundText(btnAnswerThree.getText().toString());
          }
        });
    ImageView btnSpeakFour = view.findViewById(R.id.btnSpeakVocabularyFour);
    btnSpeakFour.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            playSoundText(btnAnswerFour.getText().toString());
          }
        });
  }

  /**
   * Gives the correct background to every button whose text equals the correct answer, so
   * duplicate texts would all be marked. Does nothing while the fragment has no activity.
   */
  private void showCorrectAnswer() {
    FragmentActivity activity = getActivity();
    if (activity != null) {
      if (btnAnswerFour.getText().toString().equals(questionCurrent.getCorrectAnswer())) {
        btnAnswerFour.setBackground(
            ContextCompat.getDrawable(activity, R.drawable.background_button_check_correct));
      }
      if (btnAnswerThree.getText().toString().equals(questionCurrent.getCorrectAnswer())) {
        btnAnswerThree.setBackground(
            ContextCompat.getDrawable(activity, R.drawable.background_button_check_correct));
      }
      if (btnAnswerTwo.getText().toString().equals(questionCurrent.getCorrectAnswer())) {
        btnAnswerTwo.setBackground(
            ContextCompat.getDrawable(activity, R.drawable.background_button_check_correct));
      }
      if (btnAnswerOne.getText().toString().equals(questionCurrent.getCorrectAnswer())) {
        btnAnswerOne.setBackground(
            ContextCompat.getDrawable(activity, R.drawable.background_button_check_correct));
      }
    }
  }

  /**
   * Paints every button except the correct one with the wrong background, using one block per
   * possible correct position. It is called only after showCorrectAnswer on a wrong pick, which
   * leaves one green button and three red ones.
   */
  private void showWrongAnswer() {
    FragmentActivity activity = getActivity();
    if (activity != null) {
      if (btnAnswerFour.getText().toString().equals(questionCurrent.getCorrectAnswer())) {
        btnAnswerOne.setBackground(
            ContextCompat.getDrawable(activity, R.drawable.background_button_check_wrong));
        btnAnswerTwo.setBackground(
            ContextCompat.getDrawable(activity, R.drawable.background_button_check_wrong));
        btnAnswerThree.setBackground(
            ContextCompat.getDrawable(activity, R.drawable.background_button_check_wrong));
      }
      if (btnAnswerThree.getText().toString().equals(questionCurrent.getCorrectAnswer())) {
        btnAnswerOne.setBackground(
            ContextCompat.getDrawable(activity, R.drawable.background_button_check_wrong));
        btnAnswerTwo.setBackground(
            ContextCompat.getDrawable(activity, R.drawable.background_button_check_wrong));
        btnAnswerFour.setBackground(
            ContextCompat.getDrawable(activity, R.drawable.background_button_check_wrong));
      }
      if (btnAnswerTwo.getText().toString().equals(questionCurrent.getCorrectAnswer())) {
        btnAnswerOne.setBackground(
            ContextCompat.getDrawable(activity, R.drawable.background_button_check_wrong));
        btnAnswerFour.setBackground(
            ContextCompat.getDrawable(activity, R.drawable.background_button_check_wrong));
        btnAnswerThree.setBackground(
            ContextCompat.getDrawable(activity, R.drawable.background_button_check_wrong));
      }
      if (btnAnswerOne.getText().toString().equals(questionCurrent.getCorrectAnswer())) {
        btnAnswerFour.setBackground(
            ContextCompat.getDrawable(activity, R.drawable.background_button_check_wrong));
        btnAnswerTwo.setBackground(
            ContextCompat.getDrawable(activity, R.drawable.background_button_check_wrong));
        btnAnswerThree.setBackground(
            ContextCompat.getDrawable(activity, R.drawable.background_button_check_wrong));
      }
    }
  }

  /**
   * Removes the answer listeners so taps are ignored during the delay before the next question;
   * without this, a second tap would count the same question twice and add a duplicate result
   * item.
   */
  public void disableButtonAnswer() {
    btnAnswerOne.setOnClickListener(null);
    btnAnswerTwo.setOnClickListener(null);
    btnAnswerThree.setOnClickListener(null);
    btnAnswerFour.setOnClickListener(null);
  }

  /**
   * Reattaches this fragment as listener on all four buttons and resets their background, which
   * undoes both disableButtonAnswer and the highlights before a new question appears.
   */
  public void enableButtonAnswer() {
    btnAnswerOne.setOnClickListener(this);
    btnAnswerTwo.setOnClickListener(this);
    btnAnswerThree.setOnClickListener(this);
    btnAnswerFour.setOnClickListener(this);
    FragmentActivity activity = getActivity();
    if (activity != null) {
      btnAnswerOne.setBackground(
          ContextCompat.getDrawable(activity, R.drawable.background_button_circle));
      btnAnswerTwo.setBackground(
          ContextCompat.getDrawable(activity, R.drawable.background_button_circle));
      btnAnswerThree.setBackground(
          ContextCompat.getDrawable(activity, R.drawable.background_button_circle));
      btnAnswerFour.setBackground(
          ContextCompat.getDrawable(activity, R.drawable.background_button_circle));
    }
  }

  @Override
  public void onClick(View v) {
    // Stays empty if the id matches none of the four buttons, and that case then scores as a wrong
    // answer with an empty choice.
    String answerSelected = "";
    switch (v.getId()) {
      case R.id.btnAnswerFour:
        {
          answerSelected = btnAnswerFour.getText().toString();
          break;
        }
      case R.id.btnAnswerOne:
        {
          answerSelected = btnAnswerOne.getText().toString();
          break;
        }
      case R.id.btnAnswerThree:
        {
          answerSelected = btnAnswerThree.getText().toString();
          break;
        }
      case R.id.btnAnswerTwo:
        {
          answerSelected = btnAnswerTwo.getText().toString();
          break;
        }
    }
    // Runs in both branches, so a wrong pick still shows which answer was right.
    showCorrectAnswer();
    if (answerSelected.equals(questionCurrent.getCorrectAnswer())) {
      numberCorrect++;
      playMediaCorrect();
      addResultItem(true, answerSelected);
    } else {
      showWrongAnswer();
      playMediaWrong();
      addResultItem(false, answerSelected);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The host must be a VocabularyTestBaseActivity, since its vocabulary list feeds the
    // questions. The fragment must also have arguments, because getArguments() is used without a
    // null check.
    VocabularyTestBaseActivity baseActivity = (VocabularyTestBaseActivity) getActivity();
    listQuestion = new ArrayList<>();
    typeRemember = getArguments().getInt("type_remember", 0);
    if (typeRemember == 0)
      listQuestion.addAll(ModelVocaQuestion.getEnglishQuestion(baseActivity.getListVocabulary()));
    else
      listQuestion.addAll(
          ModelVocaQuestion.getVietnameseQuestion(baseActivity.getListVocabulary()));
    return inflater.inflate(R.layout.fragment_remember_voca, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    native_ad_container = view.findViewById(R.id.native_ad_container);
    // A zero delay shows the first question at once; the Runnable advances numberQuestionCurrent
    // before reading, so which question appears first depends on the index the base class starts
    // with.
    setQuestionUI(0);
    setupTranslater(view);
    setupVoiceSpeak(view);
  }

  /**
   * Derives the counts from the two lists: with 10 questions, 7 answered and 5 correct, the dialog
   * gets 5 correct, 2 wrong and 3 unanswered.
   */
  public void openDialogResultPractice() {
    getBaseActivity()
        .showResultDialog(
            numberCorrect,
            testResultItemList.size() - numberCorrect,
            listQuestion.size() - testResultItemList.size(),
            "Remember Test Result",
            testResultItemList);
  }

  /**
   * Overridden so that every answer, right or wrong, first blocks further taps, then plays the
   * base-class feedback, then moves on after 1000 ms.
   */
  @Override
  public void playMediaCorrect() {
    disableButtonAnswer();
    super.playMediaCorrect();
    setQuestionUI(1000);
  }

  @Override
  public void playMediaWrong() {
    disableButtonAnswer();
    super.playMediaWrong();
    setQuestionUI(1000);
  }

  /**
   * Schedules either the next question or the end-of-quiz screen after the given delay in
   * milliseconds; each call replaces the base-class Handler and Runnable fields with new ones.
   */
  public void setQuestionUI(int milisecond) {
    handlerSetUpUI = new Handler();
    rUI =
        new Runnable() {
          public void run() {
            // Advances only while another question remains: with 10 questions and the index at 8,
            // it moves to 9 and shows "10/10", and the next call at index 9 takes the completion
            // branch. An empty list goes straight to completion.
            if (numberQuestionCurrent < listQuestion.size() - 1) {
              enableButtonAnswer();
              numberQuestionCurrent++;
              upDateNumberQuestion(numberQuestionCurrent + 1 + "/" + listQuestion.size());
              questionCurrent = listQuestion.get(numberQuestionCurrent);
              upDateQuestion(questionCurrent.getQuestion());
              // Each question needs at least four answers in its set, or these lookups throw
              // IndexOutOfBoundsException.
              btnAnswerOne.setText(questionCurrent.getAnswerSet().get(0).getAnswer());
              btnAnswerTwo.setText(questionCurrent.getAnswerSet().get(1).getAnswer());
              btnAnswerThree.setText(questionCurrent.getAnswerSet().get(2).getAnswer());
              btnAnswerFour.setText(questionCurrent.getAnswerSet().get(3).getAnswer());
            } else {
              upDateNumberQuestion(completePractice);
              Activity activity = getActivity();
              if (activity != null) {
                // Shows a snackbar that stays until dismissed; its Back action hands off to the
                // activity's back handling.
                Snackbar.make(activity.findViewById(android.R.id.content), " ", Snackbar.LENGTH_INDEFINITE)
                    .setAction(
                        "Back",
                        new View.OnClickListener() {
                          @Override
                          public void onClick(View v) {
                            getActivity().onBackPressed();
                          }
                        })
                    .show();
                openDialogResultPractice();
              }
            }
            // Runs after both branches, so the native ad container is refreshed for each new
            // question and again on completion.
            AppODealUtil.showRandomNativeAdLarge(
                getActivity(),
                native_ad_container,
                getString(R.string.facebook_native_ad_all),
                true);
          }
        };
    handlerSetUpUI.postDelayed(rUI, milisecond);
  }
}
