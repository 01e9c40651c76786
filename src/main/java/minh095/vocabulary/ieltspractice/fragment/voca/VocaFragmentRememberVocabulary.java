/*
 * Runs a four-choice vocabulary quiz inside a fragment. onCreateView builds the question list from
 * the host activity's vocabulary, and onViewCreated schedules the first question. Each answer tap
 * flows through onClick to highlighting, scoring, a result record and a delayed move to the next
 * question. Progress lives in fields shared with VocaBaseFragmentPractice (numberQuestionCurrent,
 * questionCurrent, numberCorrect, the handler and the runnable), while testResultItemList collects
 * one entry per answered question. When the list runs out, a completion label, a Back snackbar and
 * the result dialog are shown.
 */
package minh095.vocabulary.ieltspractice.fragment.voca;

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

public class VocaFragmentRememberVocabulary extends VocaBaseFragmentPractice implements View.OnClickListener {
  /***********View***************/

  @BindView(R.id.btnAnswerOne)
  Button btnAnswerOne;
  @BindView(R.id.btnAnswerTwo)
  Button btnAnswerTwo;
  @BindView(R.id.btnAnswerThree)
  Button btnAnswerThree;
  @BindView(R.id.btnAnswerFour)
  Button btnAnswerFour;
  @BindView(R.id.tvQuestionTranslate)
  TextView tvQuestionTranslate;
  @BindString(R.string.complete_practice)
  String completePractice;
  @BindString(R.string.count_correct)
  String countCorrect;
  private ViewGroup native_ad_container;


  /*** Variable */
  private ArrayList<VocaQuestion> listQuestion;
  /**
   * 0 selects English questions and any other value selects Vietnamese ones; it is read from the
   * fragment arguments in onCreateView.
   */
  int typeRemember;
  /**
   * Holds one entry per answered question, in answer order; its size minus numberCorrect gives the
   * wrong count in the result dialog.
   */
  List<TestResultItem> testResultItemList = new ArrayList<>();


  /**
   * Records the current question for the result dialog: its text, the correct answer, every answer
   * text copied in answer-set order, and the player's choice. It must run while questionCurrent
   * still points at the answered question, which holds because the switch to the next question is
   * posted with a delay.
   */
  private void addResultItem(boolean isCorrect, String yourAnswer) {
    VocaQuestion model = questionCurrent;
    TestResultItem result = new TestResultItem();
    result.question = model.getQuestion();
    result.correctAnswer = model.getCorrectAnswer();
    String[] answersSet = new String[model.getAnswerSet().size()];
    int i = 0;
    for (VocaQuestion.AnswerSet answerSet : model.getAnswerSet()) {
      answersSet[i] = answerSet.getAnswer();
      i++;
    }
    result.answers = answersSet;
    // True is only passed after chosenAnswer equals the correct answer, so both branches store the
    // same text in that case.
    if (isCorrect) {
      result.yourAnswer = model.getCorrectAnswer();
    } else {
      result.yourAnswer = yourAnswer;
    }
    testResultItemList.add(result);
  }


  /**
   * The loading indicator starts hidden, and the target language is read once here from app
   * settings, falling back to "en". Each click translates whatever question text is showing at
   * that moment into tvQuestionTranslate.
   */
  private void setupTranslater(View view) {

    RelativeLayout indicatorTranslate = view.findViewById(R.id.indicatorTranslate);
    indicatorTranslate.setVisibility(View.GONE);
    ImageView btnTranslater = view.findViewById(R.id.btnTranslate);
    String current_lang = AppUtils.getAppSettings(getContext()).getString("CURRENT_LANG",
            "en");
    btnTranslater.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        AppUtils.translateText(tvQuestion.getText().toString(),
                tvQuestionTranslate, current_lang, indicatorTranslate);
      }
    });
  }

  /**
   * Each speaker icon reads its text at click time, so after a question change it speaks the new
   * question or answer rather than the text shown at setup.
   */
  private void setupVoiceSpeak(View view) {
    ImageView btnSpeakVocabularyQuestion = view.findViewById(R.id.btnSpeakVocabularyQuestion);
    btnSpeakVocabularyQuestion.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        playSoundText(tvQuestion.getText().toString());
      }
    });
    ImageView btnSpeakVocabularyOne = view.findViewById(R.id.btnSpeakVocabularyOne);
    btnSpeakVocabularyOne.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        playSoundText(btnAnswerOne.getText().toString());
      }
    });
    ImageView btnSpeakVocabularyTwo = view.findViewById(R.id.btnSpeakVocabularyTwo);
    btnSpeakVocabularyTwo.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        playSoundText(btnAnswerTwo.getText().toString());
      }
    });

    ImageView btnSpeakVocabularyThree = view.findViewById(R.id.btnSpeakVocabularyThree);
    btnSpeakVocabularyThree.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        playSoundText(btnAnswerThree.getText().toString());
      }
    });
    ImageView btnSpeakVocabularyFour = view.findViewById(R.id.btnSpeakVocabularyFour);
    btnSpeakVocabularyFour.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        playSoundText(btnAnswerFour.getText().toString());
      }
    });
  }

  /**
   * Marks each button whose text exactly equals the correct answer (String.equals) with the
   * correct background; no other button is touched.
   */
  private void showCorrectAnswer() {
    if (btnAnswerFour.getText().toString().equals(questionCurrent.getCorrectAnswer())) {
      btnAnswerFour.setBackground(ContextCompat.getDrawable(getActivity(),
              R.drawable.background_button_check_correct));
    }
    if (btnAnswerThree.getText().toString().equals(questionCurrent.getCorrectAnswer())) {
      btnAnswerThree.setBackground(ContextCompat.getDrawable(getActivity(),
              R.drawable.background_button_check_correct));
    }
    if (btnAnswerTwo.getText().toString().equals(questionCurrent.getCorrectAnswer())) {
      btnAnswerTwo.setBackground(ContextCompat.getDrawable(getActivity(),
              R.drawable.background_button_check_correct));
    }
    if (btnAnswerOne.getText().toString().equals(questionCurrent.getCorrectAnswer())) {
      btnAnswerOne.setBackground(ContextCompat.getDrawable(getActivity(),
              R.drawable.background_button_check_correct));
    }
  }

  /**
   * Gives the wrong background to the three buttons other than the one holding the correct answer,
   * so after showCorrectAnswer one button reads correct and three read wrong. If no button text
   * matches, nothing changes.
   */
  private void showWrongAnswer() {
    if (btnAnswerFour.getText().toString().equals(questionCurrent.getCorrectAnswer())) {
      btnAnswerOne.setBackground(ContextCompat.getDrawable(getActivity(),
              R.drawable.background_button_check_wrong));
      btnAnswerTwo.setBackground(ContextCompat.getDrawable(getActivity(),
              R.drawable.background_button_check_wrong));
      btnAnswerThree.setBackground(ContextCompat.getDrawable(getActivity(),
              R.drawable.background_button_check_wrong));

    }
    if (btnAnswerThree.getText().toString().equals(questionCurrent.getCorrectAnswer())) {
      btnAnswerOne.setBackground(ContextCompat.getDrawable(getActivity(),
              R.drawable.background_button_check_wrong));
      btnAnswerTwo.setBackground(ContextCompat.getDrawable(getActivity(),
              R.drawable.background_button_check_wrong));
      btnAnswerFour.setBackground(ContextCompat.getDrawable(getActivity(),
              R.drawable.background_button_check_wrong));
    }
    if (btnAnswerTwo.getText().toString().equals(questionCurrent.getCorrectAnswer())) {
      btnAnswerOne.setBackground(ContextCompat.getDrawable(getActivity(),
              R.drawable.background_button_check_wrong));
      btnAnswerFour.setBackground(ContextCompat.getDrawable(getActivity(),
              R.drawable.background_button_check_wrong));
      btnAnswerThree.setBackground(ContextCompat.getDrawable(getActivity(),
              R.drawable.background_button_check_wrong));
    }
    if (btnAnswerOne.getText().toString().equals(questionCurrent.getCorrectAnswer())) {
      btnAnswerFour.setBackground(ContextCompat.getDrawable(getActivity(),
              R.drawable.background_button_check_wrong));
      btnAnswerTwo.setBackground(ContextCompat.getDrawable(getActivity(),
              R.drawable.background_button_check_wrong));
      btnAnswerThree.setBackground(ContextCompat.getDrawable(getActivity(),
              R.drawable.background_button_check_wrong));
    }

  }

  /**
   * Removing the listeners stops further taps from scoring the same question again while the next
   * question is pending.
   */
  public void disableButtonAnswer() {
    btnAnswerOne.setOnClickListener(null);
    btnAnswerTwo.setOnClickListener(null);
    btnAnswerThree.setOnClickListener(null);
    btnAnswerFour.setOnClickListener(null);
  }

  /**
   * Restores this fragment as the click listener and resets all four backgrounds, undoing the
   * previous answer's highlighting. The runnable calls it just before the next question's texts
   * are set.
   */
  public void enableButtonAnswer() {
    btnAnswerOne.setOnClickListener(this);
    btnAnswerTwo.setOnClickListener(this);
    btnAnswerThree.setOnClickListener(this);
    btnAnswerFour.setOnClickListener(this);
    btnAnswerOne.setBackground(ContextCompat.getDrawable(getActivity(),
            R.drawable.background_button_circle));
    btnAnswerTwo.setBackground(ContextCompat.getDrawable(getActivity(),
            R.drawable.background_button_circle));
    btnAnswerThree.setBackground(ContextCompat.getDrawable(getActivity(),
            R.drawable.background_button_circle));
    btnAnswerFour.setBackground(ContextCompat.getDrawable(getActivity(),
            R.drawable.background_button_circle));

  }

  @Override
  public void onClick(View view) {
    String chosenAnswer = "";
    switch (view.getId()) {
      case R.id.btnAnswerFour:
        chosenAnswer = btnAnswerFour.getText().toString();
        break;
      case R.id.btnAnswerOne:
        chosenAnswer = btnAnswerOne.getText().toString();
        break;
      case R.id.btnAnswerThree:
        chosenAnswer = btnAnswerThree.getText().toString();
        break;
      case R.id.btnAnswerTwo:
        chosenAnswer = btnAnswerTwo.getText().toString();
        break;
    }

    // The correct button is highlighted before scoring in both outcomes, and the wrong branch then
    // marks the other three. playMediaCorrect and playMediaWrong lock the buttons and schedule the
    // next question one second later. addResultItem therefore still sees this question.
    showCorrectAnswer();
    if (chosenAnswer.equals(questionCurrent.getCorrectAnswer())) {
      numberCorrect += 1;
      playMediaCorrect();
      addResultItem(true, chosenAnswer);
    } else {
      showWrongAnswer();
      playMediaWrong();
      addResultItem(false, chosenAnswer);
    }

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    // The host must be a VocabularyTestBaseActivity or this cast throws ClassCastException;
    // getArguments() must also be non-null, since getInt is called on it directly.
    VocabularyTestBaseActivity activity = (VocabularyTestBaseActivity) getActivity();
    listQuestion = new ArrayList<>();
    typeRemember = getArguments().getInt("type_remember", 0);
    if (typeRemember == 0) {//English
      listQuestion.addAll(ModelVocaQuestion.getEnglishQuestion(activity.getListVocabulary()));
    } else {
      listQuestion.addAll(ModelVocaQuestion.getVietnameseQuestion(activity.getListVocabulary()));
    }
    return inflater.inflate(R.layout.fragment_remember_voca, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    native_ad_container = view.findViewById(R.id.native_ad_container);
    // A delay of 0 still goes through the handler, so the first question loads on a later pass of
    // the message loop. The runnable advances numberQuestionCurrent before reading the list, so
    // the first question shown depends on the starting index set in the base class.
    setQuestionUI(0);
    setupTranslater(view);
    setupVoiceSpeak(view);
  }

  /**
   * Passes three counts to the dialog: correct, wrong (answered minus correct) and unanswered
   * (total minus answered). With 10 questions, 7 answered and 5 correct, these are 5, 2 and 3.
   */
  public void openDialogResultPractice() {
    getBaseActivity().showResultDialog(numberCorrect, (testResultItemList.size() - numberCorrect), (listQuestion.size() - testResultItemList.size()),
            "Remember Test Result", testResultItemList);
  }

  /**
   * The buttons are disabled before the sound plays and before scheduling, so no tap can land
   * between the answer and the one-second move to the next question.
   */
  @Override
  public void playMediaCorrect() {
    disableButtonAnswer();
    super.playMediaCorrect();
    setQuestionUI(1000);
  }

  /**
   * Follows the same order as playMediaCorrect: lock the buttons, play the sound, then load the
   * next question after 1000 ms.
   */
  @Override
  public void playMediaWrong() {
    disableButtonAnswer();
    super.playMediaWrong();
    setQuestionUI(1000);
  }

  /**
   * Schedules, after time milliseconds, either the next question or the end-of-practice screen.
   * handlerSetUpUI and rUI are overwritten on each call, so those fields keep only the latest
   * scheduled runnable.
   */
  public void setQuestionUI(int time) {
    handlerSetUpUI = new Handler();
    rUI = new Runnable() {
      @Override
      public void run() {
        // Moves on only while a later index exists. With 10 questions, index 8 passes (8 < 9),
        // becomes 9 and shows "10/10"; at index 9 the else branch ends the practice.
        if (numberQuestionCurrent < (listQuestion.size() - 1)) {
          enableButtonAnswer();
          numberQuestionCurrent = numberQuestionCurrent + 1;
          upDateNumberQuestion((numberQuestionCurrent + 1) + "/" + listQuestion.size());
          questionCurrent = listQuestion.get(numberQuestionCurrent);
          upDateQuestion(questionCurrent.getQuestion());
          // Each question needs at least four answers; with fewer, get throws
          // IndexOutOfBoundsException.
          btnAnswerOne.setText(questionCurrent.getAnswerSet().get(0).getAnswer());
          btnAnswerTwo.setText(questionCurrent.getAnswerSet().get(1).getAnswer());
          btnAnswerThree.setText(questionCurrent.getAnswerSet().get(2).getAnswer());
          btnAnswerFour.setText(questionCurrent.getAnswerSet().get(3).getAnswer());
        } else {
          upDateNumberQuestion(completePractice);
          // The indefinite snackbar stays until it is dismissed, and its Back action leaves
          // through the activity's back handling; the result dialog opens right after it.
          Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), " ", Snackbar.LENGTH_INDEFINITE).setAction("Back", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              getActivity().onBackPressed();
            }
          });
          snackbar.show();
          openDialogResultPractice();
        }

        // Runs after either branch, so a native ad is requested at every question change and at
        // the end.
        AppODealUtil.showRandomNativeAdLarge(getActivity(), native_ad_container, getString(R.string.facebook_native_ad_all), true);
      }
    };
    handlerSetUpUI.postDelayed(rUI, time);
  }
}
