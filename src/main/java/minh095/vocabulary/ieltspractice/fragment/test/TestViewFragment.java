/*
 * Shows one four-option question from the hosting test activity and grades a single tap.
 * newInstance stores the question index and count in the arguments, and onCreate reads them back.
 * onCreateView binds the views and makes the fragment the click listener of the four answer
 * buttons, then onViewCreated fills in the texts from activity.getQuestion. On a tap, onClick
 * compares the button's text with the HTML-stripped answer, reports the result to the activity,
 * colours the buttons and removes the answer listeners so the question is answered once. Speaker
 * and translate icons reuse the displayed texts, and requestHelp5050 hides two non-matching
 * options.
 */
package minh095.vocabulary.ieltspractice.fragment.test;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import minh095.vocabulary.ieltspractice.R;
import minh095.vocabulary.ieltspractice.activity.test.BaseTestViewActivity;
import minh095.vocabulary.ieltspractice.model.pojo.BaseQuestion;
import minh095.vocabulary.ieltspractice.util.AppODealUtil;
import minh095.vocabulary.ieltspractice.util.AppUtils;

import net.steamcrafted.materialiconlib.MaterialIconView;

public class TestViewFragment extends Fragment implements View.OnClickListener {

    /**
     * Bundle keys shared by newInstance and onCreate; both must use the same key for the values to
     * round-trip.
     */
    private static final String ARG_Q_POSITION = "ARG_Q_POSITION";
    private static final String ARG_Q_TOTAL = "ARG_Q_TOTAL";

    /**
     * Host set in onAttach; every listener and each getQuestion call goes through it, so they only
     * work while the fragment is attached.
     */
    BaseTestViewActivity activity;
    /**
     * Zero-based index into the activity's questions; it also drives the counter, so index 0 of 20
     * shows as 1/20.
     */
    int questionPosition;
    TextView tvQuestion;
    private RelativeLayout indicatorTranslate;
    private TextView tvQuestionTranslate;
    private TextView tvQuestionNumber;
    private int questionTotal;
    /**
     * Option buttons; their displayed text, not an index, is what grading, speech, translation and
     * the 50/50 hint compare against the answer.
     */
    Button btnAnswerOne;
    Button btnAnswerTwo;
    Button btnAnswerThree;
    Button btnAnswerFour;


    /**
     * Puts the position and total into the arguments bundle, which the framework keeps when it
     * recreates the fragment, so onCreate can read them again.
     */
    public static TestViewFragment newInstance(int question_position, int question_total) {
        TestViewFragment fragment = new TestViewFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_Q_POSITION, question_position);
        args.putInt(ARG_Q_TOTAL, question_total);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fragments are recreated through their no-argument constructor, so per-question state has to
     * come from the arguments rather than constructor parameters.
     */
    public TestViewFragment() {
    }

    /**
     * Wires the five translate icons to one shared listener that picks the source text and the
     * target TextView by the clicked icon's id.
     */
    private void setupTranslator(View itemView) {
        indicatorTranslate = itemView.findViewById(R.id.indicatorTranslate);
        // Starts hidden; the same indicator is passed to every translateText call below.
        indicatorTranslate.setVisibility(View.GONE);
        tvQuestionTranslate = itemView.findViewById(R.id.tvQuestionTranslate);

        MaterialIconView btnTranslate = itemView.findViewById(R.id.btnTranslate);
        MaterialIconView btnAnswerOneTranslate = itemView.findViewById(R.id.btnAnswerOneTranslate);
        MaterialIconView btnAnswerTwoTranslate = itemView.findViewById(R.id.btnAnswerTwoTranslate);
        MaterialIconView btnAnswerThreeTranslate = itemView.findViewById(R.id.btnAnswerThreeTranslate);
        MaterialIconView btnAnswerFourTranslate = itemView.findViewById(R.id.btnAnswerFourTranslate);

        final TextView tvAnswerOneTranslate = itemView.findViewById(R.id.tvAnswerOneTranslate);
        final TextView tvAnswerTwoTranslate = itemView.findViewById(R.id.tvAnswerTwoTranslate);
        final TextView tvAnswerThreeTranslate = itemView.findViewById(R.id.tvAnswerThreeTranslate);
        final TextView tvAnswerFourTranslate = itemView.findViewById(R.id.tvAnswerFourTranslate);

        View.OnClickListener translateOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String targetLanguage = AppUtils.getTargetLanguage(activity);
                // With a target language of "en" the tap does nothing.
                if (!targetLanguage.equals("en")) {
                    switch (view.getId()) {
                        case R.id.btnTranslate:
                            // The question text includes the bold "Question" label added in
                            // onViewCreated, so that label is sent for translation too.
                            AppUtils.translateText(tvQuestion.getText().toString(),
                                    tvQuestionTranslate, targetLanguage, indicatorTranslate);
                            break;
                        case R.id.btnAnswerOneTranslate:
                            AppUtils.translateText(btnAnswerOne.getText().toString(),
                                    tvAnswerOneTranslate, targetLanguage, indicatorTranslate);
                            break;
                        case R.id.btnAnswerTwoTranslate:
                            AppUtils.translateText(btnAnswerTwo.getText().toString(),
                                    tvAnswerTwoTranslate, targetLanguage, indicatorTranslate);
                            break;
                        case R.id.btnAnswerThreeTranslate:
                            AppUtils.translateText(btnAnswerThree.getText().toString(),
                                    tvAnswerThreeTranslate, targetLanguage, indicatorTranslate);
                            break;
                        case R.id.btnAnswerFourTranslate:
                            AppUtils.translateText(btnAnswerFour.getText().toString(),
                                    tvAnswerFourTranslate, targetLanguage, indicatorTranslate);
                            break;
                    }

                }
            }
        };

        btnTranslate.setOnClickListener(translateOnClickListener);
        btnAnswerOneTranslate.setOnClickListener(translateOnClickListener);
        btnAnswerTwoTranslate.setOnClickListener(translateOnClickListener);
        btnAnswerThreeTranslate.setOnClickListener(translateOnClickListener);
        btnAnswerFourTranslate.setOnClickListener(translateOnClickListener);
    }

    /**
     * Each speaker icon reads the text on screen at tap time and hands it to the activity's
     * playSound; the question icon also reads the label prefixed in onViewCreated.
     */
    private void setupVoiceSpeak(View viewRoot) {
        ImageView btnSpeakVocabularyQuestion = viewRoot.findViewById(R.id.btnSpeakVocabularyQuestion);
        btnSpeakVocabularyQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.playSound(tvQuestion.getText().toString());
            }
        });

        ImageView btnSpeakVocabularyOne = viewRoot.findViewById(R.id.btnSpeakVocabularyOne);
        btnSpeakVocabularyOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.playSound(btnAnswerOne.getText().toString());
            }
        });

        ImageView btnSpeakVocabularyTwo = viewRoot.findViewById(R.id.btnSpeakVocabularyTwo);
        btnSpeakVocabularyTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.playSound(btnAnswerTwo.getText().toString());
            }
        });

        ImageView btnSpeakVocabularyThree = viewRoot.findViewById(R.id.btnSpeakVocabularyThree);
        btnSpeakVocabularyThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.playSound(btnAnswerThree.getText().toString());
            }
        });

        ImageView btnSpeakVocabularyFour = viewRoot.findViewById(R.id.btnSpeakVocabularyFour);
        btnSpeakVocabularyFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.playSound(btnAnswerFour.getText().toString());
            }
        });
    }

    /**
     * Runs after showWrongAnswer in onClick, so if two buttons show the answer text, both still
     * end up green even though showWrongAnswer painted each red while handling the other.
     */
    private void showCorrectAnswer() {
        // The displayed button text is compared with the answer rendered the same way, so any
        // button whose text equals the answer gets the correct background.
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
     * Paints the three buttons other than the one showing the answer, the tapped wrong button
     * among them; for example, with option 2 correct, options 1, 3 and 4 turn red. If no button
     * text equals the answer, nothing changes. It is only called on a wrong tap, so after a
     * correct tap the other buttons keep their background.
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

    public void updateIsCorrect() {
    }

    /**
     * Clearing the listeners stops onClick from firing again, so the activity records one result
     * per question; the translate, speaker and share icons stay active.
     */
    public void disableButtonAnswer() {
        btnAnswerOne.setOnClickListener(null);
        btnAnswerTwo.setOnClickListener(null);
        btnAnswerThree.setOnClickListener(null);
        btnAnswerFour.setOnClickListener(null);
    }

    /**
     * Asks the activity on every call instead of caching, so it reflects whatever the activity
     * holds for this index at that moment.
     */
    public BaseQuestion getQuestion() {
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
        // A host of any other type fails here with a ClassCastException.
        activity = (BaseTestViewActivity) getActivity();

    }

    @Override
    public void onClick(View view) {
        // Comparison uses the button's rendered text, so two options that render the same both
        // count as correct. On a miss the picked text itself is passed to setIncorrect.
        if (!getAnswerText().equals(((Button) view).getText().toString())) {
            activity.playMediaWrong();
            showWrongAnswer();
            activity.setIncorrect(((Button) view).getText().toString());
        } else {
            activity.playMediaCorrect();
            updateIsCorrect();
            activity.setCorrect();
        }
        // Both branches end here: the answer button turns green and all four buttons are locked,
        // whether the pick was right or wrong.
        showCorrectAnswer();
        disableButtonAnswer();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields keep 0, so the counter would read 1/0.
        if (getArguments() != null) {
            questionPosition = getArguments().getInt(ARG_Q_POSITION);
            questionTotal = getArguments().getInt(ARG_Q_TOTAL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.fragment_test_flashcard, container,
                false);

        tvQuestion = root.findViewById(R.id.tvQuestion);
        tvQuestionNumber = root.findViewById(R.id.tvQuestionNumber);

        btnAnswerOne = root.findViewById(R.id.btnAnswerOne);
        btnAnswerTwo = root.findViewById(R.id.btnAnswerTwo);
        btnAnswerThree = root.findViewById(R.id.btnAnswerThree);
        btnAnswerFour = root.findViewById(R.id.btnAnswerFour);

        View btnShare = root.findViewById(R.id.btnShare);
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.screenShot();
            }
        });
        // The fragment is the listener for all four buttons; onClick tells them apart by the
        // clicked view's text, not its id.
        btnAnswerOne.setOnClickListener(this);
        btnAnswerTwo.setOnClickListener(this);
        btnAnswerThree.setOnClickListener(this);
        btnAnswerFour.setOnClickListener(this);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Counter is one-based: position 4 of 10 shows 5/10.
        tvQuestionNumber.setText((questionPosition + 1) + "/" + questionTotal);
        // The bold label becomes part of the question text that speech and translation later read.
        tvQuestion.setText(AppUtils.fromHtml("<b>Question</b>: " + getQuestion().getQuestion()));
        btnAnswerOne.setText(AppUtils.fromHtml(getQuestion().getOption1()));
        btnAnswerTwo.setText(AppUtils.fromHtml(getQuestion().getOption2()));
        btnAnswerThree.setText(AppUtils.fromHtml(getQuestion().getOption3()));
        btnAnswerFour.setText(AppUtils.fromHtml(getQuestion().getOption4()));

        setupVoiceSpeak(view);
        setupTranslator(view);
        updateIsCorrect();
        // The native ad is placed in a container inside this fragment's own view, after the
        // question texts are set.
        final ViewGroup nativeAdContainer = view.findViewById(R.id.native_ad_container);
        AppODealUtil.showRandomNativeAdLarge(getActivity(), nativeAdContainer, getString(R.string.facebook_native_ad_all), true);


    }

    // Hides two wrong answers; the parity of the question id decides which end to start from.
    public void requestHelp5050() {
        // With an even id the checks run from option 4 down to 2 and never hide option 1; an odd
        // id runs from 1 up to 3 and never hides option 4. A negative odd id gives -1 here and
        // also takes the odd branch. Example, even id with option 3 correct: option 4 is hidden
        // (hide 1), option 3 is skipped, option 2 is hidden, leaving two. With option 1 correct,
        // options 4 and 3 are hidden and the return stops before option 2.
        if (getQuestion().getId() % 2 == 0) {
            int hide = 0;
            if (!btnAnswerFour.getText().toString().equals(getAnswerText())) {
                // INVISIBLE keeps the button's space, so the remaining options stay where they
                // were.
                btnAnswerFour.setVisibility(View.INVISIBLE);
                hide++;
            }
            if (!btnAnswerThree.getText().toString().equals(getAnswerText())) {
                btnAnswerThree.setVisibility(View.INVISIBLE);
                hide++;
                // The count can only reach 2 at this second check; if the answer is the middle
                // button, the third check runs and supplies the second hide.
                if (hide == 2) {
                    return;
                }
            }
            if (!btnAnswerTwo.getText().toString().equals(getAnswerText())) {
                btnAnswerTwo.setVisibility(View.INVISIBLE);
            }
        } else {
            // Mirror of the even case: with option 2 correct, option 1 is hidden, option 2 is
            // skipped and option 3 is hidden.
            int hide = 0;
            if (!btnAnswerOne.getText().toString().equals(getAnswerText())) {
                btnAnswerOne.setVisibility(View.INVISIBLE);
                hide++;
            }
            if (!btnAnswerTwo.getText().toString().equals(getAnswerText())) {
                btnAnswerTwo.setVisibility(View.INVISIBLE);
                hide++;
                if (hide == 2) {
                    return;
                }
            }
            if (!btnAnswerThree.getText().toString().equals(getAnswerText())) {
                btnAnswerThree.setVisibility(View.INVISIBLE);
            }
        }

    }
}
