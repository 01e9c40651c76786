/*
 * Shows one listening-quiz question inside a host BaseListeningQuizActivity and scores the user's
 * pick among up to four answer buttons. newInstance stores the zero-based position and the
 * question count in the arguments. onAttach keeps the host, onCreate reads the arguments,
 * onCreateView binds the views and routes the four answer buttons to onClick, and onViewCreated
 * fills the texts from the host's ListenQuiz and wires up speech, translation and an ad. A pick is
 * judged by comparing the button's text with the rendered answer, reported to the host and
 * coloured, and then the answer buttons are unhooked. Every question read goes through the host,
 * so it must be attached before any such method runs.
 */
package minh095.vocabulary.ieltspractice.fragment.test;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import minh095.vocabulary.ieltspractice.R;
import minh095.vocabulary.ieltspractice.activity.test.BaseListeningQuizActivity;
import minh095.vocabulary.ieltspractice.model.pojo.ListenQuiz;
import minh095.vocabulary.ieltspractice.util.AppODealUtil;
import minh095.vocabulary.ieltspractice.util.AppUtils;

import net.steamcrafted.materialiconlib.MaterialIconView;

public class ListeningQuizFragment extends Fragment implements View.OnClickListener {
    // the fragment initialization parameters
    private static final String ARG_Q_POSITION = "ARG_Q_POSITION";

    /**
     * Number of questions in the quiz; it is used only to build the "n/total" label.
     */
    private static final String ARG_Q_TOTAL = "ARG_Q_TOTAL";

    /**
     * Zero-based index of the question in the host's list: it is passed as is to getQuestion and
     * shown plus one.
     */
    int questionPosition;

    private int questionTotal;

    TextView tvQuestionNumber;

    Button btnAnswerOne, btnAnswerTwo, btnAnswerThree, btnAnswerFour;

    /**
     * Host activity, set in onAttach; it supplies questions, sounds, scoring and screenshots, so
     * any use before attach fails with a null reference.
     */
    BaseListeningQuizActivity activity;

    private TextView tvQuestionTranslate;

    TextView tvQuestion;

    /**
     * Shared indicator passed to every translate call; it starts hidden each time the view is set
     * up.
     */
    private RelativeLayout indicatorTranslate;

    public ListeningQuizFragment() {
        // Required empty public constructor
    }

    /**
     * Puts the values in an argument Bundle rather than in fields, so they survive when the system
     * recreates the fragment through the empty constructor and onCreate reads them again.
     */
    public static ListeningQuizFragment newInstance(int questionPosition, int questionTotal) {
        ListeningQuizFragment fragment = new ListeningQuizFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_Q_POSITION, questionPosition);
        args.putInt(ARG_Q_TOTAL, questionTotal);
        fragment.setArguments(args);
        return fragment;
    }

    private void setupTranslator(View view) {
        indicatorTranslate = view.findViewById(R.id.indicatorTranslate);
        indicatorTranslate.setVisibility(View.GONE);

        tvQuestionTranslate = view.findViewById(R.id.tvQuestionTranslate);

        MaterialIconView btnAnswerOneTranslate = view.findViewById(R.id.btnAnswerOneTranslate);
        MaterialIconView btnAnswerTwoTranslate = view.findViewById(R.id.btnAnswerTwoTranslate);
        MaterialIconView btnAnswerThreeTranslate = view.findViewById(R.id.btnAnswerThreeTranslate);
        MaterialIconView btnAnswerFourTranslate = view.findViewById(R.id.btnAnswerFourTranslate);

        MaterialIconView btnTranslate = view.findViewById(R.id.btnTranslate);

        final TextView tvAnswerOneTranslate = view.findViewById(R.id.tvAnswerOneTranslate);
        final TextView tvAnswerTwoTranslate = view.findViewById(R.id.tvAnswerTwoTranslate);
        final TextView tvAnswerThreeTranslate = view.findViewById(R.id.tvAnswerThreeTranslate);
        final TextView tvAnswerFourTranslate = view.findViewById(R.id.tvAnswerFourTranslate);

        // One listener serves all five translate icons and picks the source text and target view
        // by the clicked id; an id not in the switch does nothing. The target language is read on
        // each click, so a change of setting applies without rebuilding the view.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String targetLanguage = AppUtils.getTargetLanguage(activity);
                String text;

                switch (v.getId()) {
                    case R.id.btnTranslate:
                        // The question view holds the full rendered line, so the text sent for
                        // translation includes the "Question: " prefix, without the bold markup.
                        text = tvQuestion.getText().toString();
                        AppUtils.translateText(text, tvQuestionTranslate, targetLanguage, indicatorTranslate);
                        break;
                    case R.id.btnAnswerOneTranslate:
                        text = btnAnswerOne.getText().toString();
                        AppUtils.translateText(text, tvAnswerOneTranslate, targetLanguage, indicatorTranslate);
                        break;
                    case R.id.btnAnswerTwoTranslate:
                        text = btnAnswerTwo.getText().toString();
                        AppUtils.translateText(text, tvAnswerTwoTranslate, targetLanguage, indicatorTranslate);
                        break;
                    case R.id.btnAnswerThreeTranslate:
                        text = btnAnswerThree.getText().toString();
                        AppUtils.translateText(text, tvAnswerThreeTranslate, targetLanguage, indicatorTranslate);
                        break;
                    case R.id.btnAnswerFourTranslate:
                        text = btnAnswerFour.getText().toString();
                        AppUtils.translateText(text, tvAnswerFourTranslate, targetLanguage, indicatorTranslate);
                        break;
                }
            }
        };

        btnTranslate.setOnClickListener(onClickListener);
        btnAnswerOneTranslate.setOnClickListener(onClickListener);
        btnAnswerTwoTranslate.setOnClickListener(onClickListener);
        btnAnswerThreeTranslate.setOnClickListener(onClickListener);
        btnAnswerFourTranslate.setOnClickListener(onClickListener);
    }

    private void setupVoiceSpeak(View view) {
        ImageView btnSpeakVocabularyQuestion = view.findViewById(R.id.btnSpeakVocabularyQuestion);
        btnSpeakVocabularyQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text is read when the icon is tapped, not when it is wired, so it always matches
                // what the view shows, including the "Question: " prefix for the question line.
                activity.playSound(tvQuestion.getText().toString());

            }
        });

        ImageView btnSpeakVocabularyOne = view.findViewById(R.id.btnSpeakVocabularyOne);
        btnSpeakVocabularyOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.playSound(btnAnswerOne.getText().toString());

            }
        });

        ImageView btnSpeakVocabularyTwo = view.findViewById(R.id.btnSpeakVocabularyTwo);
        btnSpeakVocabularyTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.playSound(btnAnswerTwo.getText().toString());

            }
        });

        ImageView btnSpeakVocabularyThree = view.findViewById(R.id.btnSpeakVocabularyThree);
        btnSpeakVocabularyThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.playSound(btnAnswerThree.getText().toString());

            }
        });

        ImageView btnSpeakVocabularyFour = view.findViewById(R.id.btnSpeakVocabularyFour);
        btnSpeakVocabularyFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.playSound(btnAnswerFour.getText().toString());

            }
        });
    }

    /**
     * Runs after showWrongAnswer in onClick, so a matching button ends up with the correct
     * background even if the wrong pass painted it. That happens when two options share the
     * answer's text: say one and four both match; the block for four paints one as wrong and the
     * block for one paints four as wrong, and this pass repaints both as correct. If no option
     * matches, nothing is coloured.
     */
    private void showCorrectAnswer() {
        // Matching compares the button's displayed text, which was set through fromHtml, with the
        // answer rendered the same way. An option only counts as correct when the two are equal.
        if (btnAnswerFour.getText().toString().equals(getAnswerText())) {
            btnAnswerFour.setBackground(ContextCompat.getDrawable(activity, R.drawable.background_button_check_correct));
        }

        if (btnAnswerThree.getText().toString().equals(getAnswerText())) {
            btnAnswerThree.setBackground(ContextCompat.getDrawable(activity, R.drawable.background_button_check_correct));
        }

        if (btnAnswerTwo.getText().toString().equals(getAnswerText())) {
            btnAnswerTwo.setBackground(ContextCompat.getDrawable(activity, R.drawable.background_button_check_correct));
        }

        if (btnAnswerOne.getText().toString().equals(getAnswerText())) {
            btnAnswerOne.setBackground(ContextCompat.getDrawable(activity, R.drawable.background_button_check_correct));
        }
    }

    /**
     * For the first button whose text matches the answer, paints the other three as wrong. With
     * one matching option, every non-matching option is painted wrong, whichever button was
     * tapped.
     */
    private void showWrongAnswer() {
        if (btnAnswerFour.getText().toString().equals(getAnswerText())) {
            btnAnswerOne.setBackground(ContextCompat.getDrawable(activity, R.drawable.background_button_check_wrong));
            btnAnswerTwo.setBackground(ContextCompat.getDrawable(activity, R.drawable.background_button_check_wrong));
            btnAnswerThree.setBackground(ContextCompat.getDrawable(activity, R.drawable.background_button_check_wrong));
        }

        if (btnAnswerThree.getText().toString().equals(getAnswerText())) {
            btnAnswerOne.setBackground(ContextCompat.getDrawable(activity, R.drawable.background_button_check_wrong));
            btnAnswerTwo.setBackground(ContextCompat.getDrawable(activity, R.drawable.background_button_check_wrong));
            btnAnswerFour.setBackground(ContextCompat.getDrawable(activity, R.drawable.background_button_check_wrong));
        }

        if (btnAnswerTwo.getText().toString().equals(getAnswerText())) {
            btnAnswerOne.setBackground(ContextCompat.getDrawable(activity, R.drawable.background_button_check_wrong));
            btnAnswerFour.setBackground(ContextCompat.getDrawable(activity, R.drawable.background_button_check_wrong));
            btnAnswerThree.setBackground(ContextCompat.getDrawable(activity, R.drawable.background_button_check_wrong));
        }

        if (btnAnswerOne.getText().toString().equals(getAnswerText())) {
            btnAnswerFour.setBackground(ContextCompat.getDrawable(activity, R.drawable.background_button_check_wrong));
            btnAnswerTwo.setBackground(ContextCompat.getDrawable(activity, R.drawable.background_button_check_wrong));
            btnAnswerThree.setBackground(ContextCompat.getDrawable(activity, R.drawable.background_button_check_wrong));
        }
    }

    /**
     * Removing the listeners stops a second tap from being scored again or reported twice to the
     * host; the buttons stay visible and coloured.
     */
    public void disableButtonAnswer() {
        btnAnswerOne.setOnClickListener(null);
        btnAnswerTwo.setOnClickListener(null);
        btnAnswerThree.setOnClickListener(null);
        btnAnswerFour.setOnClickListener(null);
    }


    /**
     * Called both when the view is set up and after a correct pick, so any body added here runs at
     * both points.
     */
    public void updateIsCorrect() {
        // Do nothing here
    }

    /**
     * Fetched from the host on each call rather than cached, so it needs an attached host and
     * reflects whatever the host holds at that moment.
     */
    public ListenQuiz getQuestion() {
        return activity.getQuestion(questionPosition);
    }

    /**
     * The answer as a button shows it: options are set through fromHtml, so the answer is
     * rendered the same way before it is compared with a button's text.
     */
    private String getAnswerText() {
        return AppUtils.stripHtml(getQuestion().getAnswer());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Casts getActivity() rather than the passed context, so a host that is not a
        // BaseListeningQuizActivity throws ClassCastException here.
        activity = (BaseListeningQuizActivity) getActivity();
    }

    @Override
    public void onClick(View v) {
        // The answer is rendered once per tap; the comparison is exact and case-sensitive against
        // the button's displayed text.
        String answer = getAnswerText();
        Button btnAnswer = (Button) v;
        if (!answer.equals(btnAnswer.getText().toString())) {
            activity.playMediaWrong();
            showWrongAnswer();
            // The host receives the text the user actually picked, not the expected answer.
            activity.setIncorrect(btnAnswer.getText().toString());
        } else {
            activity.playMediaCorrect();
            updateIsCorrect();
            activity.setCorrect();
        }

        // Shown on both paths, so a wrong pick still reveals which option was right.
        showCorrectAnswer();
        disableButtonAnswer();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields keep their default of zero, so the label reads "1/0" and
        // the first question is loaded.
        if (getArguments() != null) {
            questionPosition = getArguments().getInt(ARG_Q_POSITION);
            questionTotal = getArguments().getInt(ARG_Q_TOTAL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_test_flashcard, container, false);
        tvQuestion = rootView.findViewById(R.id.tvQuestion);
        tvQuestionNumber = rootView.findViewById(R.id.tvQuestionNumber);

        btnAnswerOne = rootView.findViewById(R.id.btnAnswerOne);
        btnAnswerTwo = rootView.findViewById(R.id.btnAnswerTwo);
        btnAnswerThree = rootView.findViewById(R.id.btnAnswerThree);
        btnAnswerFour = rootView.findViewById(R.id.btnAnswerFour);

        View btnShare = rootView.findViewById(R.id.btnShare);
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.screenShot();
            }
        });

        // All four answers share this fragment's onClick, which tells them apart only by the
        // clicked button's text.
        btnAnswerOne.setOnClickListener(this);
        btnAnswerTwo.setOnClickListener(this);
        btnAnswerThree.setOnClickListener(this);
        btnAnswerFour.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Evaluated left to right, so the int addition happens before the string join: position 2
        // with total 10 gives 2 + 1 = 3, then "3/10".
        String numberQuestion = questionPosition + 1 + "/" + questionTotal;
        tvQuestionNumber.setText(numberQuestion);

        //Question
        String question = "<b>" + "Question" + "</b>: " + getQuestion().getQuestion();
        tvQuestion.setText(AppUtils.fromHtml(question));

        //Answer
        String answer1 = getQuestion().getOption1();
        String answer2 = getQuestion().getOption2();
        String answer3 = getQuestion().getOption3();
        String answer4 = getQuestion().getOption4();

        // A null option hides its button and row, which leaves fewer than four choices.
        setupAnswer(btnAnswerOne, answer1);
        setupAnswer(btnAnswerTwo, answer2);
        setupAnswer(btnAnswerThree, answer3);
        setupAnswer(btnAnswerFour, answer4);

        // use speech here
        setupVoiceSpeak(view);

        // translator
        setupTranslator(view);

        // Runs after the answer texts are set, so any body it gains can read them.
        updateIsCorrect();

        // Show native ad
        ViewGroup containerAd = view.findViewById(R.id.native_ad_container);
        // The host activity is passed for the ad, and the ad id comes from a string resource.
        AppODealUtil.showRandomNativeAdLarge(getActivity(), containerAd, getString(R.string.facebook_native_ad_all), true);
    }

    /**
     * With exactly one matching option, two others are hidden. For an even id: if the answer is
     * option 1 or 2, four and three are hidden and the method returns; if it is 3, four and two
     * are hidden; if it is 4, three and two are hidden. Odd ids mirror this with one, two and
     * three. The counter only records whether the first button was hidden. INVISIBLE keeps the
     * slots in place so the layout does not shift.
     */
    public void requestHelp5050() {
        // Hides up to two wrong answers; an even question id starts from answer 4,
        // an odd one from answer 1
        int hidden = 0;
        if (getQuestion().getId() % 2 == 0) {
            if (!btnAnswerFour.getText().toString().equals(getAnswerText())) {
                btnAnswerFour.setVisibility(View.INVISIBLE);
                hidden = 1;
            }
            if (!btnAnswerThree.getText().toString().equals(getAnswerText())) {
                btnAnswerThree.setVisibility(View.INVISIBLE);
                if (hidden + 1 == 2) {
                    return;
                }
            }
            if (!btnAnswerTwo.getText().toString().equals(getAnswerText()))
                btnAnswerTwo.setVisibility(View.INVISIBLE);
        } else {
            if (!btnAnswerOne.getText().toString().equals(getAnswerText())) {
                btnAnswerOne.setVisibility(View.INVISIBLE);
                hidden = 1;
            }
            if (!btnAnswerTwo.getText().toString().equals(getAnswerText())) {
                btnAnswerTwo.setVisibility(View.INVISIBLE);
                if (hidden + 1 == 2) {
                    return;
                }
            }
            if (!btnAnswerThree.getText().toString().equals(getAnswerText()))
                btnAnswerThree.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A null value hides both the button and its grandparent; that grandparent must be a
     * LinearLayout or the cast throws ClassCastException.
     */
    public void setupAnswer(Button target, String value) {
        if (value != null) {
            // Rendered from HTML, which is why getAnswerText applies the same rendering before any
            // comparison.
            target.setText(AppUtils.fromHtml(value));
        } else {

            target.setVisibility(View.GONE);
            LinearLayout parent = (LinearLayout) target.getParent().getParent();
            parent.setVisibility(View.GONE);
        }
    }
}
