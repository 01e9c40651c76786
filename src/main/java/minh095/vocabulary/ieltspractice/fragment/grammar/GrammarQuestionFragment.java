/*
 * Shows one multiple-choice grammar question with up to four answer buttons, plus speak,
 * translate, share, 50/50 and hint helpers. The question is never held locally: getQuestion looks
 * it up on the host BaseGrammarQuestionActivity by the position passed in the arguments, so the
 * host must be that activity type and must be attached first. onCreate reads the position and
 * total, onCreateView binds the views, and onViewCreated fills them in. A tap on an answer
 * compares the button text with the correct answer and reports the result to the activity. It then
 * saves the question, colours the buttons and removes the answer listeners, so each question takes
 * one answer.
 */
package minh095.vocabulary.ieltspractice.fragment.grammar;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import minh095.vocabulary.ieltspractice.R;
import minh095.vocabulary.ieltspractice.activity.test.BaseGrammarQuestionActivity;
import minh095.vocabulary.ieltspractice.model.pojo.GrammarQuestion;
import minh095.vocabulary.ieltspractice.util.AppODealUtil;
import minh095.vocabulary.ieltspractice.util.AppUtils;

import net.steamcrafted.materialiconlib.MaterialIconView;

public class GrammarQuestionFragment extends Fragment implements View.OnClickListener {
    /**
     * Bundle keys for the zero-based question index and the question count given to newInstance.
     */
    private static final String ARG_Q_POSITION = "ARG_Q_POSITION";
    private static final String ARG_Q_TOTAL = "ARG_Q_TOTAL";
    /**
     * Zero-based index into the host activity's questions; getQuestion resolves it on every call,
     * and the screen shows it plus one.
     */
    int questionPosition;

    private int questionTotal;

    TextView tvQuestion;
    private TextView tvQuestionNumber;
    private TextView tvQuestionTranslate;

    Button btnAnswerOne;
    Button btnAnswerTwo;
    Button btnAnswerThree;
    Button btnAnswerFour;
    private BottomSheetDialog mBottomSheetDialog;

    /**
     * Host activity, cast in onAttach; every question lookup, sound and result report goes through
     * it.
     */
    BaseGrammarQuestionActivity activity;

    /**
     * Behavior of the layout's in-page bottom_sheet; showBottomSheetDialog uses it only to
     * collapse that sheet before opening the hint dialog.
     */
    private BottomSheetBehavior mBehavior;

    private RelativeLayout indicatorTranslate;
    public GrammarQuestion question;

    public GrammarQuestionFragment() {
        // Required empty public constructor
    }

    /**
     * Position and total go into the arguments Bundle, which the framework keeps when it recreates
     * the fragment.
     */
    public static GrammarQuestionFragment newInstance(int position, int total) {
        GrammarQuestionFragment fragment = new GrammarQuestionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_Q_POSITION, position);
        bundle.putInt(ARG_Q_TOTAL, total);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * One shared listener serves the question and all four answer translate icons and branches on
     * the clicked view's id. Each branch sends the current text of the question or that answer
     * button to AppUtils.translateText, with the matching translation TextView and the shared
     * indicator, which starts hidden here.
     */
    private void setupTranslator(View view) {
        indicatorTranslate = view.findViewById(R.id.indicatorTranslate);
        indicatorTranslate.setVisibility(View.GONE);
        tvQuestionTranslate = view.findViewById(R.id.tvQuestionTranslate);

        MaterialIconView btnAnswerOneTranslate =
                view.findViewById(R.id.btnAnswerOneTranslate);
        MaterialIconView btnAnswerTwoTranslate =
                view.findViewById(R.id.btnAnswerTwoTranslate);
        MaterialIconView btnAnswerThreeTranslate =
                view.findViewById(R.id.btnAnswerThreeTranslate);
        MaterialIconView btnAnswerFourTranslate =
                view.findViewById(R.id.btnAnswerFourTranslate);
        MaterialIconView btnTranslate = view.findViewById(R.id.btnTranslate);
        final TextView tvAnswerOneTranslate =
                view.findViewById(R.id.tvAnswerOneTranslate);
        final TextView tvAnswerTwoTranslate =
                view.findViewById(R.id.tvAnswerTwoTranslate);
        final TextView tvAnswerThreeTranslate =
                view.findViewById(R.id.tvAnswerThreeTranslate);
        final TextView tvAnswerFourTranslate =
                view.findViewById(R.id.tvAnswerFourTranslate);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read on each click, so a change of target language applies without rebuilding
                // the view.
                String targetLanguage = AppUtils.getTargetLanguage(activity);
                switch (v.getId()) {
                    case R.id.btnTranslate:
                        // tvQuestion holds the text set in onViewCreated, including its bold
                        // "Question:" prefix, so the prefix is translated too.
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
                    default:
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

    /**
     * Each speaker icon reads its view's text at click time and passes it to activity.playSound.
     * For the question this includes the "Question:" prefix, and for answers it is the plain text
     * set by setupAnswer.
     */
    private void setupVoiceSpeak(View view) {
        ImageView btnSpeakQuestion = view.findViewById(R.id.btnSpeakVocabularyQuestion);
        btnSpeakQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.playSound(tvQuestion.getText().toString());
            }
        });
        ImageView btnSpeakAnswerOne = view.findViewById(R.id.btnSpeakVocabularyOne);
        btnSpeakAnswerOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.playSound(btnAnswerOne.getText().toString());
            }
        });
        ImageView btnSpeakAnswerTwo = view.findViewById(R.id.btnSpeakVocabularyTwo);
        btnSpeakAnswerTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.playSound(btnAnswerTwo.getText().toString());
            }
        });
        ImageView btnSpeakAnswerThree = view.findViewById(R.id.btnSpeakVocabularyThree);
        btnSpeakAnswerThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.playSound(btnAnswerThree.getText().toString());
            }
        });
        ImageView btnSpeakAnswerFour = view.findViewById(R.id.btnSpeakVocabularyFour);
        btnSpeakAnswerFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.playSound(btnAnswerFour.getText().toString());
            }
        });
    }

    /**
     * Gives the correct-style background to every button whose text equals the correct answer; if
     * two buttons hold the same text, both are marked. onClick calls it on both the right and the
     * wrong path.
     */
    private void showCorrectAnswer() {
        if (btnAnswerFour.getText().toString().equals(getQuestion().getCorrectAnswer())) {
            btnAnswerFour.setBackground(ContextCompat.getDrawable(activity,
                    R.drawable.background_button_check_correct));
        }
        if (btnAnswerThree.getText().toString().equals(getQuestion().getCorrectAnswer())) {
            btnAnswerThree.setBackground(ContextCompat.getDrawable(activity,
                    R.drawable.background_button_check_correct));
        }
        if (btnAnswerTwo.getText().toString().equals(getQuestion().getCorrectAnswer())) {
            btnAnswerTwo.setBackground(ContextCompat.getDrawable(activity,
                    R.drawable.background_button_check_correct));
        }
        if (btnAnswerOne.getText().toString().equals(getQuestion().getCorrectAnswer())) {
            btnAnswerOne.setBackground(ContextCompat.getDrawable(activity,
                    R.drawable.background_button_check_correct));
        }
    }

    /**
     * For whichever button holds the correct answer, marks the other three with the wrong-style
     * background, not only the tapped one. For example, if the correct answer is on button two,
     * buttons one, three and four turn wrong. If no button text matches, nothing changes.
     */
    private void showWrongAnswer() {
        if (btnAnswerFour.getText().toString().equals(getQuestion().getCorrectAnswer())) {
            btnAnswerOne.setBackground(ContextCompat.getDrawable(activity,
                    R.drawable.background_button_check_wrong));
            btnAnswerTwo.setBackground(ContextCompat.getDrawable(activity,
                    R.drawable.background_button_check_wrong));
            btnAnswerThree.setBackground(ContextCompat.getDrawable(activity,
                    R.drawable.background_button_check_wrong));
        }
        if (btnAnswerThree.getText().toString().equals(getQuestion().getCorrectAnswer())) {
            btnAnswerOne.setBackground(ContextCompat.getDrawable(activity,
                    R.drawable.background_button_check_wrong));
            btnAnswerTwo.setBackground(ContextCompat.getDrawable(activity,
                    R.drawable.background_button_check_wrong));
            btnAnswerFour.setBackground(ContextCompat.getDrawable(activity,
                    R.drawable.background_button_check_wrong));
        }
        if (btnAnswerTwo.getText().toString().equals(getQuestion().getCorrectAnswer())) {
            btnAnswerOne.setBackground(ContextCompat.getDrawable(activity,
                    R.drawable.background_button_check_wrong));
            btnAnswerFour.setBackground(ContextCompat.getDrawable(activity,
                    R.drawable.background_button_check_wrong));
            btnAnswerThree.setBackground(ContextCompat.getDrawable(activity,
                    R.drawable.background_button_check_wrong));
        }
        if (btnAnswerOne.getText().toString().equals(getQuestion().getCorrectAnswer())) {
            btnAnswerFour.setBackground(ContextCompat.getDrawable(activity,
                    R.drawable.background_button_check_wrong));
            btnAnswerTwo.setBackground(ContextCompat.getDrawable(activity,
                    R.drawable.background_button_check_wrong));
            btnAnswerThree.setBackground(ContextCompat.getDrawable(activity,
                    R.drawable.background_button_check_wrong));
        }
    }

    /**
     * Removing the listeners leaves the buttons enabled and visible, but later taps do nothing, so
     * the result is reported and saved only once per question.
     */
    public void disableButtonAnswer() {
        btnAnswerOne.setOnClickListener(null);
        btnAnswerTwo.setOnClickListener(null);
        btnAnswerThree.setOnClickListener(null);
        btnAnswerFour.setOnClickListener(null);
    }

    public void updateIsCorrect() {
    }

    /**
     * Not cached: each call asks the activity, so it must come after onAttach and reflects any
     * change the activity makes to that question.
     */
    public GrammarQuestion getQuestion() {
        return activity.getQuestion(questionPosition);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the hosting activity is not a BaseGrammarQuestionActivity.
        activity = (BaseGrammarQuestionActivity) getActivity();
    }

    /**
     * Only the four answer buttons use this listener, which is what makes the Button casts below
     * hold.
     */
    @Override
    public void onClick(View view) {
        String correctAnswer = getQuestion().getCorrectAnswer();
        // The comparison is exact against the button text, which is the fromHtml-rendered plain
        // text from setupAnswer, so the stored correct answer must match that rendered form. A
        // null correct answer would throw here.
        if (!correctAnswer.equals(((Button) view).getText().toString())) {
            activity.playMediaWrong();
            showWrongAnswer();
            // The chosen text is passed so the activity can record which wrong answer was picked.
            activity.setIncorrect(((Button) view).getText().toString());
        } else {
            activity.playMediaCorrect();
            updateIsCorrect();
            activity.setCorrect();
        }
        // Called on both paths after the activity has been told the result; then the right answer
        // is highlighted and further taps are blocked.
        getQuestion().save();
        showCorrectAnswer();
        disableButtonAnswer();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, position and total stay 0, so the lookup uses the first question and
        // the counter reads "1/0".
        if (getArguments() != null) {
            questionPosition = getArguments().getInt(ARG_Q_POSITION);
            questionTotal = getArguments().getInt(ARG_Q_TOTAL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Only views and listeners are set up here; text is filled in onViewCreated, once
        // getQuestion can be called.
        View view = inflater.inflate(R.layout.fragment_test_flashcard, container, false);
        tvQuestion = view.findViewById(R.id.tvQuestion);
        tvQuestionNumber = view.findViewById(R.id.tvQuestionNumber);
        btnAnswerOne = view.findViewById(R.id.btnAnswerOne);
        btnAnswerTwo = view.findViewById(R.id.btnAnswerTwo);
        btnAnswerThree = view.findViewById(R.id.btnAnswerThree);
        btnAnswerFour = view.findViewById(R.id.btnAnswerFour);
        view.findViewById(R.id.btnShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.screenShot();
            }
        });
        btnAnswerOne.setOnClickListener(this);
        btnAnswerTwo.setOnClickListener(this);
        btnAnswerThree.setOnClickListener(this);
        btnAnswerFour.setOnClickListener(this);
        // BottomSheetBehavior.from throws IllegalArgumentException if bottom_sheet is not a
        // CoordinatorLayout child with that behavior, so the layout must provide it.
        mBehavior = BottomSheetBehavior.from(view.findViewById(R.id.bottom_sheet));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Example: position 0 with total 20 shows "1/20".
        String questionNumberString = String.valueOf(questionPosition + 1) + "/" + questionTotal;
        tvQuestionNumber.setText(questionNumberString);
        tvQuestion.setText(AppUtils.fromHtml("<b>Question</b>: " + getQuestion().getQuestion()));
        // Fewer than four answers leaves the extra buttons hidden by setupAnswer.
        setupAnswer(getQuestion().getAnswersArray(), btnAnswerOne, btnAnswerTwo, btnAnswerThree,
                btnAnswerFour);
        setupVoiceSpeak(view);
        setupTranslator(view);
        updateIsCorrect();
        ViewGroup native_ad_container =
                view.findViewById(R.id.native_ad_container);
        // The ad is loaded into the layout's native_ad_container each time the view is created.
        AppODealUtil.showRandomNativeAdLarge(getActivity(), native_ad_container,
                getString(R.string.facebook_native_ad_all), true);
    }

    /**
     * Hides two wrong answers, picking which side to scan by the parity of the question id. An
     * even id checks buttons four, three, two, and any other id checks one, two, three. It stops
     * once the first two checked are both wrong. Example with an odd id and the correct answer on
     * button two: button one is hidden (count 1), two is kept, three is hidden, and four stays.
     * With four distinct answers, exactly two are hidden. INVISIBLE keeps their space, so the
     * remaining buttons do not move.
     */
    public void requestHelp5050() {
        //50/50 function
        int falseCount = 0;
        if (getQuestion().getId() % 2 == 0) {
            if (!btnAnswerFour.getText().toString().equals(getQuestion().getCorrectAnswer())) {
                btnAnswerFour.setVisibility(View.INVISIBLE);
                falseCount++;
            }
            if (!btnAnswerThree.getText().toString().equals(getQuestion().getCorrectAnswer())) {
                btnAnswerThree.setVisibility(View.INVISIBLE);
                falseCount++;
                if (falseCount == 2) {
                    return;
                }
            }
            if (!btnAnswerTwo.getText().toString().equals(getQuestion().getCorrectAnswer())) {
                btnAnswerTwo.setVisibility(View.INVISIBLE);
            }
        } else {
            if (!btnAnswerOne.getText().toString().equals(getQuestion().getCorrectAnswer())) {
                btnAnswerOne.setVisibility(View.INVISIBLE);
                falseCount++;
            }
            if (!btnAnswerTwo.getText().toString().equals(getQuestion().getCorrectAnswer())) {
                btnAnswerTwo.setVisibility(View.INVISIBLE);
                falseCount++;
                if (falseCount == 2) {
                    return;
                }
            }
            if (!btnAnswerThree.getText().toString().equals(getQuestion().getCorrectAnswer())) {
                btnAnswerThree.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Pairs answers[i] with buttonList[i] and stores the fromHtml result as plain text through
     * String.valueOf. A missing index or a null array throws inside the try, so that button is
     * hidden along with its grandparent, which must be a LinearLayout or the cast throws from the
     * catch block.
     */
    public void setupAnswer(String[] answers, Button... buttonList) {
        for (int i = 0; i < buttonList.length; i++) {
            try {
                buttonList[i].setText(String.valueOf(AppUtils.fromHtml(answers[i])));
            } catch (Exception e) {
                buttonList[i].setVisibility(View.GONE);
                ((LinearLayout) buttonList[i].getParent().getParent()).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Does nothing when the hint is null or empty. Otherwise it collapses the in-page sheet if
     * expanded and builds a new dialog from sheet_basic each call, showing the hint with a close
     * button.
     */
    public void showBottomSheetDialog() {
        if (!TextUtils.isEmpty(getQuestion().getHint())) {
            if (mBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
            // A null parent is enough, since setContentView supplies the dialog's container.
            View view = getLayoutInflater().inflate(R.layout.sheet_basic, null);

            ((TextView) view.findViewById(R.id.content)).setText(getQuestion().getHint());

            view.findViewById(R.id.bt_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the field at click time, when it already holds the dialog created
                    // below.
                    mBottomSheetDialog.dismiss();
                }
            });

            mBottomSheetDialog = new BottomSheetDialog(activity);
            mBottomSheetDialog.setContentView(view);

            // Translucent status bar on API 21 and later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mBottomSheetDialog.getWindow().addFlags(
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }

            mBottomSheetDialog.show();
            mBottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    // Clears the reference after dismissal; each call to showBottomSheetDialog
                    // creates a new dialog anyway.
                    mBottomSheetDialog = null;
                }
            });
        }
    }
}
