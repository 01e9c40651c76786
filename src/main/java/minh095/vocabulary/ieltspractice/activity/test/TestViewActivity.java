/*
 * Runs one timed multiple-choice practice test. The questions for the test number in the intent go
 * into a view pager, one page per question, and a countdown allows three minutes per question.
 * Answers arrive through setCorrect and setIncorrect, which record each page's outcome in
 * listAttempted and append a TestResultItem. The help button gives a 50/50 hint until every page
 * has an outcome, and after that it submits. Submitting, Back or Up tallies the outcomes, shows
 * the result dialog, stores the best score and broadcasts a lesson update.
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
import minh095.vocabulary.ieltspractice.model.ModelLesson;
import minh095.vocabulary.ieltspractice.model.ModelQuestion;
import minh095.vocabulary.ieltspractice.model.pojo.BaseLesson;
import minh095.vocabulary.ieltspractice.model.pojo.BaseQuestion;
import minh095.vocabulary.ieltspractice.model.pojo.TestResultItem;

import net.steamcrafted.materialiconlib.MaterialIconView;

public class TestViewActivity extends BaseTestViewActivity {

    ViewPager viewPagerQuestion;
    List<BaseQuestion> questionList = new ArrayList<>();
    /**
     * Maps a pager position to 1 for a correct answer or 0 for a wrong one, so its size is the
     * number of distinct pages answered.
     */
    SparseIntArray listAttempted = new SparseIntArray();
    /**
     * Holds one entry per answer in the order given; it is not keyed by page, so answering a page
     * again adds an entry while listAttempted's size stays put.
     */
    List<TestResultItem> testResultItemList = new ArrayList<>();
    private Menu menu;
    private int testNumber;
    MaterialIconView btnBookmark;
    MaterialIconView btnEditor;
    FloatingActionButton btnHelp;
    MaterialIconView btnLeft;
    MaterialIconView btnRight;
    private TextView textTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A missing extra falls back to test 1.
        testNumber = intent.getIntExtra("lesson_number", 1);
        setContentView(R.layout.activity_test_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        viewPagerQuestion = findViewById(R.id.viewPagerQuestion);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null)
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        btnLeft = findViewById(R.id.btnLeft);
        btnRight = findViewById(R.id.btnRight);
        btnEditor = findViewById(R.id.btnEditor);
        btnHelp = findViewById(R.id.btnHelp);
        btnBookmark = findViewById(R.id.btnBookmark);
        textTimer = findViewById(R.id.tvTimer);
        // Must run before the timer is set, since the test time comes from questionList, which
        // stays empty until this fills it; for example 20 questions give 3600 seconds.
        setupViewPager();
        setupBottomButton();
        // three minutes per question
        setTestTimeInSeconds(questionList.size() * 3 * 60);
        setupCountDown(textTimer);
        setTitle("Test Practice " + testNumber);
    }

    @Override
    protected void resumeTesting() {
        countDownTimer.resumeTimer();
    }

    @Override
    protected void restartTesting() {
        // Clearing outcomes and results here makes the next submission count from zero.
        listAttempted.clear();
        btnHelp.setImageResource(R.drawable.ic_5050);
        // A new adapter over the same questionList restarts the pages without reloading questions.
        viewPagerQuestion.setAdapter(new TestPagerAdapter(getSupportFragmentManager(), questionList));
        viewPagerQuestion.setCurrentItem(0);
        testResultItemList.clear();
        setupCountDown(textTimer);
    }

    public void setupViewPager() {
        // addAll appends, so questionList must be empty here, as it is on the first onCreate call.
        questionList.addAll(ModelQuestion.getQuestionOfTest(testNumber));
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

    private String buildTitle(int position) {
        // For position 0 of 10 questions in test 3 this returns "1/10 (Test 3)".
        return (position + 1) + "/" + questionList.size() + " (Test " + testNumber + ")";
    }

    @Override
    public BaseQuestion getQuestion(int index) {
        // The index is a pager position, so it lies in 0 to size - 1; anything else makes List.get
        // throw.
        return questionList.get(index);
    }

    public void gotoLeft() {
        // On the first page the target is -1, which ViewPager clamps to page 0; gotoRight is
        // clamped the same way at the last page.
        viewPagerQuestion.setCurrentItem(viewPagerQuestion.getCurrentItem() - 1, true);
    }

    public void gotoRight() {
        viewPagerQuestion.setCurrentItem(viewPagerQuestion.getCurrentItem() + 1, true);
    }

    private void saveBookmark() {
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
                // The size counts distinct answered pages, so the hint is offered while any page
                // lacks an outcome, and submission takes over once all have one.
                if (listAttempted.size() < questionList.size()) {
                    // the pager adapter tags its fragments as "android:switcher:<pagerId>:<position>"
                    TestViewFragment fragment = (TestViewFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPagerQuestion + ":" + viewPagerQuestion.getCurrentItem());
                    fragment.requestHelp5050();
                } else {
                    countCorrectAndShowResult();
                }
            }
        });
        updateButtonUI();

    }

    private void updateButtonUI() {
    }

    private void addResultItem(boolean isCorrect, String yourAns) {
        // Reads from the page now showing, so this must run while the answered page is still
        // current.
        BaseQuestion question = getQuestion(viewPagerQuestion.getCurrentItem());
        TestResultItem testResultItem = new TestResultItem();
        testResultItem.question = question.getQuestion();
        testResultItem.correctAnswer = question.getAnswer();
        testResultItem.answers = new String[]{question.getOption1(), question.getOption2(), question.getOption3(), question.getOption4()};
        if (isCorrect) {
            // A correct answer is stored as the question's own answer text, which is why
            // setCorrect can pass null.
            testResultItem.yourAnswer = question.getAnswer();
        } else {
            testResultItem.yourAnswer = yourAns;
        }
        testResultItemList.add(testResultItem);
    }

    @Override
    public void setCorrect() {
        listAttempted.put(viewPagerQuestion.getCurrentItem(), 1);
        // When this answer fills the last unanswered page, the icon switches to submit, matching
        // the size check in the help button's click handler.
        if (listAttempted.size() == questionList.size()) {
            btnHelp.setImageResource(R.drawable.ic_submit_all);
        }
        addResultItem(true, null);
    }

    @Override
    public void setIncorrect(String yourAns) {
        listAttempted.put(viewPagerQuestion.getCurrentItem(), 0);
        if (listAttempted.size() == questionList.size()) {
            btnHelp.setImageResource(R.drawable.ic_submit_all);
        }
        addResultItem(false, yourAns);
    }

    @Override
    protected void countCorrectAndShowResult() {
        // Pauses rather than cancels, so resumeTesting can continue the countdown from where it
        // stopped.
        countDownTimer.pauseTimer();
        int score = 0;
        int incorrect = 0;
        int attempted = listAttempted.size();
        // Example: with 10 questions and 7 pages answered, 5 of them valued 1, the result is score
        // 5, incorrect 2 and 3 unanswered.
        for (int i = 0; i < attempted; i++) {
            if (listAttempted.valueAt(i) == 1) {
                score++;
            } else {
                incorrect++;
            }
        }

        showResultDialog(score, incorrect, questionList.size() - attempted, "Test " + testNumber + " Result", testResultItemList);

        BaseLesson lesson = ModelLesson.getLessonOfNumber(testNumber);
        // Only a higher score replaces the stored one, but the time stamp below is written on
        // every submission.
        if (lesson.getScore() < score) {
            lesson.setScore(score);
        }
        // hh with a gives 12-hour time with AM/PM.
        lesson.setLearnAt(new SimpleDateFormat("MMM d, hh:mm a").format(new Date()));
        lesson.save();
        Intent intent = new Intent(UPDATE_LESSON_ACTION);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Up goes through onBackPressed, so it also shows the result instead of simply leaving.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so Back submits and shows the result dialog instead of finishing
        // the activity.
        countCorrectAndShowResult();
    }

}
