/*
 * Runs a timed multiple-choice test for one lesson of a category, picked by the lesson number and
 * category id in the launching intent. onCreate loads the lesson's questions into questionList,
 * shows one pager page per question, wires the bottom buttons and starts a countdown sized from
 * the question count. Each answer reported through setCorrect or setIncorrect is recorded by page
 * position in listAttempted and appended as a review entry to testResultItemList. Pressing back,
 * tapping the home arrow, or tapping the help button once every question is answered all end in
 * countCorrectAndShowResult, which shows the tally, keeps the best score and broadcasts a refresh.
 */
package minh095.vocabulary.ieltspractice.activity.test;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import minh095.vocabulary.ieltspractice.R;
import minh095.vocabulary.ieltspractice.adapter.test.TestPagerAdapter;
import minh095.vocabulary.ieltspractice.fragment.test.TestViewFragment;
import minh095.vocabulary.ieltspractice.model.ModelLessonOther;
import minh095.vocabulary.ieltspractice.model.ModelQuestionOther;
import minh095.vocabulary.ieltspractice.model.pojo.BaseQuestion;
import minh095.vocabulary.ieltspractice.model.pojo.LessonOther;
import minh095.vocabulary.ieltspractice.model.pojo.TestResultItem;

import net.steamcrafted.materialiconlib.MaterialIconView;

public class TestViewOtherActivity extends BaseTestViewActivity {

    /**
     * Intent extra keys read in onCreate; a missing extra falls back to lesson 1 or category 1.
     */
    public static final String LESSON_NUMBER_KEY = "LESSON_NUMBER_KEY";
    public static final String CAT_ID_KEY = "CAT_ID_KEY";

    ViewPager viewPagerQuestion;

    MaterialIconView btnLeft;

    MaterialIconView btnRight;

    MaterialIconView btnEditor;

    FloatingActionButton btnHelp;

    MaterialIconView btnBookmark;

    private TextView textTimer;

    private Menu menu;
    /**
     * Filled once in setupViewPager and handed to every TestPagerAdapter, so a pager position is
     * also an index into this list.
     */
    List<BaseQuestion> questionList = new ArrayList<>();
    //List answer attempted, <key> is position of question attempted, <value> : 1 is true, 0 is false
    SparseIntArray listAttempted = new SparseIntArray();
    private int testNumber;
    private int catId;
    /**
     * Holds one entry per reported answer, in the order answers arrive; it is passed to the result
     * dialog and emptied on restart.
     */
    List<TestResultItem> testResultItemList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        testNumber = getIntent().getIntExtra(LESSON_NUMBER_KEY, 1);
        catId = getIntent().getIntExtra(CAT_ID_KEY, 1);
        setContentView(R.layout.activity_test_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        viewPagerQuestion = findViewById(R.id.viewPagerQuestion);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }

        btnLeft = findViewById(R.id.btnLeft);
        btnRight = findViewById(R.id.btnRight);
        btnEditor = findViewById(R.id.btnEditor);
        btnHelp = findViewById(R.id.btnHelp);
        btnBookmark = findViewById(R.id.btnBookmark);
        textTimer = findViewById(R.id.tvTimer);
        // setupViewPager must run before the timer is set, because the time comes from
        // questionList's size at 3 minutes per question: 10 questions give 10*3*60 = 1800 seconds,
        // and an empty list would give 0.
        setupViewPager();
        setupBottomButton();
        setTestTimeInSeconds(questionList.size() * 3 * 60);
        setupCountDown(textTimer);
        setTitle(ModelLessonOther.getCatNameById(catId) + " Test " + testNumber);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow routes through onBackPressed, so it ends the test with the result dialog
        // instead of simply leaving.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * For position 2 of 10 questions in test 3 this yields "3/10 ( " + category name + " 3)".
     */
    private String buildTitle(int position) {
        return (position + 1) + "/" + questionList.size() + " ( " + ModelLessonOther.getCatNameById(catId) + " " + testNumber + ")";
    }

    @Override
    protected void restartTesting() {
        listAttempted.clear();
        btnHelp.setImageResource(R.drawable.ic_5050);
        viewPagerQuestion.setAdapter(new TestPagerAdapter(getSupportFragmentManager(), questionList));
        viewPagerQuestion.setCurrentItem(0);
        testResultItemList.clear();
        setupCountDown(textTimer);
    }

    @Override
    protected void resumeTesting() {
        countDownTimer.resumeTimer();
    }


    public void setupViewPager() {
        // addAll appends, so this relies on being called only once, from onCreate.
        questionList.addAll(ModelQuestionOther.getQuestionOfTest(testNumber, catId));
        viewPagerQuestion.setAdapter(new TestPagerAdapter(getSupportFragmentManager(), questionList));
        viewPagerQuestion.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateButtonUI();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    public void setCorrect() {
        // put keyed by position overwrites, so answering the same page again changes its outcome
        // but not the count; when the count reaches the question total, the help button switches
        // to the submit icon.
        listAttempted.put(viewPagerQuestion.getCurrentItem(), 1);
        if (listAttempted.size() == questionList.size()) {
            btnHelp.setImageResource(R.drawable.ic_submit_all);
        }
        addResultItem(true, null);
    }

    @Override
    public void setIncorrect(String yourAnswer) {
        listAttempted.put(viewPagerQuestion.getCurrentItem(), 0);
        if (listAttempted.size() == questionList.size()) {
            btnHelp.setImageResource(R.drawable.ic_submit_all);
        }
        addResultItem(false, yourAnswer);
    }

    public void gotoLeft() {
        // ViewPager clamps the target page to the valid range, so these do nothing on the first or
        // last page.
        viewPagerQuestion.setCurrentItem(viewPagerQuestion.getCurrentItem() - 1, true);
    }

    public void gotoRight() {
        viewPagerQuestion.setCurrentItem(viewPagerQuestion.getCurrentItem() + 1, true);
    }


    private void updateButtonUI() {
        if (viewPagerQuestion.getCurrentItem() < questionList.size()) {
            btnHelp.setBackgroundResource(R.drawable.ic_5050);
        } else {
            btnHelp.setBackgroundResource(R.drawable.ic_submit_all);
        }
    }

    private void setupBottomButton() {
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoLeft();
            }
        });

        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoRight();
            }
        });

        btnBookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveBookmark();
            }
        });

        btnEditor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditorBoardDialog(questionList.get(viewPagerQuestion.getCurrentItem()).getQuestion());
            }
        });

        btnHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until every question has an outcome, the button asks the current page's fragment
                // for the 50/50 help, finding it by a tag built from the pager id and the current
                // position; after that, it submits the test.
                if (listAttempted.size() < questionList.size()) {
                    TestViewFragment testViewFragment = (TestViewFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPagerQuestion + ":" + viewPagerQuestion.getCurrentItem());
                    testViewFragment.requestHelp5050();
                } else {
                    countCorrectAndShowResult();
                }
            }
        });
        updateButtonUI();
    }

    private void saveBookmark() {

    }


    @Override
    public void onBackPressed() {
        countCorrectAndShowResult();
    }

    @Override
    protected void countCorrectAndShowResult() {
        // The timer is paused first so the countdown stops while the result dialog is shown.
        countDownTimer.pauseTimer();

        // Values of 1 count as correct and anything else as wrong; unanswered pages are the
        // remainder. With 10 questions and 6 answered, 4 of them correctly, this gives 4 correct,
        // 2 wrong and 4 ignored.
        int test_score = 0;
        int test_wrong = 0;
        int size = listAttempted.size();
        for (int i = 0; i < size; i++) {
            if (listAttempted.valueAt(i) == 1) {
                test_score++;
            } else {
                test_wrong++;
            }
        }
        int test_ignored = questionList.size() - size;
        showResultDialog(test_score, test_wrong, test_ignored, ModelLessonOther.getCatNameById(catId) + " Test " + testNumber + " Result", testResultItemList);

        // The stored lesson score only ever rises: a lower result leaves the previous best in
        // place, while the time of this attempt is always written.
        LessonOther lessonOther = ModelLessonOther.getLessonOfNumber(testNumber, catId);
        if (lessonOther.getScore() < test_score) {
            lessonOther.setScore(test_score);
        }
        lessonOther.setLearnAt(new SimpleDateFormat("MMM d, hh:mm a").format(new Date()));
        lessonOther.save();
        //Start send broadcast to update
        Intent intent = new Intent(UPDATE_OTHER_ACTION);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    private void addResultItem(boolean isCorrect, String yourAnswer) {
        // Records the question on the current page, so it must be called while the answered page
        // is still selected.
        BaseQuestion question = getQuestion(viewPagerQuestion.getCurrentItem());
        TestResultItem testResultItem = new TestResultItem();
        testResultItem.question = question.getQuestion();
        testResultItem.correctAnswer = question.getAnswer();
        testResultItem.answers = new String[]{question.getOption1(), question.getOption2(),
                question.getOption3(), question.getOption4()};
        // A correct answer has no answer string passed in, so the correct answer itself is stored
        // as the user's choice.
        if (isCorrect) {
            testResultItem.yourAnswer = question.getAnswer();
        } else {
            testResultItem.yourAnswer = yourAnswer;
        }
        testResultItemList.add(testResultItem);
    }


    @Override
    public BaseQuestion getQuestion(int index) {
        return questionList.get(index);
    }
}
