/*
 * Runs one timed multiple-choice test picked by both a test number and a category id from the
 * intent. The questions go into a view pager, one page per question, and a countdown allows three
 * minutes per question. Answers arrive through setCorrect and setIncorrect, which fill
 * listAttempted with per-page outcomes and append TestResultItems. The help button gives a 50/50
 * hint until every page is answered, then submits. Submitting, Back or Up tallies the outcomes,
 * shows the result dialog, saves the best score to the category's lesson record and broadcasts
 * UPDATE_OTHER_ACTION.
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
import minh095.vocabulary.ieltspractice.model.ModelLessonIelts;
import minh095.vocabulary.ieltspractice.model.ModelLessonOther;
import minh095.vocabulary.ieltspractice.model.ModelQuestionIelts;
import minh095.vocabulary.ieltspractice.model.pojo.BaseQuestion;
import minh095.vocabulary.ieltspractice.model.pojo.LessonIelts;
import minh095.vocabulary.ieltspractice.model.pojo.TestResultItem;

import net.steamcrafted.materialiconlib.MaterialIconView;

public class TestViewIeltsActivity extends BaseTestViewActivity {
    public static final String LESSON_NUMBER_KEY = "LESSON_NUMBER_KEY";
    public static final String CAT_ID_KEY = "CAT_ID_KEY";
    ViewPager viewPagerQuestion;
    List<BaseQuestion> questionList = new ArrayList<>();
    /**
     * Maps each answered pager position to 1 if correct or 0 if wrong, and its size counts the
     * distinct pages answered.
     */
    SparseIntArray listAttempted = new SparseIntArray();
    /**
     * Appended on every answer, so answering a page twice leaves two entries here but one in
     * listAttempted.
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
    private int catId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        testNumber = intent.getIntExtra(LESSON_NUMBER_KEY, 1);
        // Both extras default to 1, and together they select the question set and the stored
        // lesson record.
        catId = intent.getIntExtra(CAT_ID_KEY, 1);
        setContentView(R.layout.activity_test_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        viewPagerQuestion = findViewById(R.id.viewPagerQuestion);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) supportActionBar.setDisplayHomeAsUpEnabled(true);
        btnLeft = findViewById(R.id.btnLeft);
        btnRight = findViewById(R.id.btnRight);
        btnEditor = findViewById(R.id.btnEditor);
        btnHelp = findViewById(R.id.btnHelp);
        btnBookmark = findViewById(R.id.btnBookmark);
        textTimer = findViewById(R.id.tvTimer);
        // Must precede setTestTimeInSeconds because questionList is empty until this loads it; for
        // example 15 questions give 2700 seconds.
        setupViewPager();
        setupBottomButton();
        // three minutes per question
        setTestTimeInSeconds(questionList.size() * 3 * 60);
        setupCountDown(textTimer);
        // The title takes its category name from ModelLessonIelts.
        setTitle(ModelLessonIelts.getCatNameById(catId) + " Test " + testNumber);
    }

    @Override
    protected void resumeTesting() {
        countDownTimer.resumeTimer();
    }

    @Override
    protected void restartTesting() {
        // Wipes every outcome so a restarted test scores from nothing.
        listAttempted.clear();
        btnHelp.setImageResource(R.drawable.ic_5050);
        // A new adapter over the unchanged questionList shows the pages from the start without
        // fetching questions again.
        viewPagerQuestion.setAdapter(new TestPagerAdapter(getSupportFragmentManager(), questionList));
        viewPagerQuestion.setCurrentItem(0);
        testResultItemList.clear();
        setupCountDown(textTimer);
    }

    public void setupViewPager() {
        // Appends to questionList, which is empty only before the first load.
        questionList.addAll(ModelQuestionIelts.getQuestionOfTest(testNumber, catId));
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
        // For position 1 of 12 questions in test 2 this gives "2/12 ( <category> 2)", with the
        // category name taken from ModelLessonOther.
        return (position + 1) + "/" + questionList.size() + " ( " + ModelLessonOther.getCatNameById(catId) + " " + testNumber + ")";
    }

    @Override
    public BaseQuestion getQuestion(int index) {
        return questionList.get(index);
    }

    public void gotoLeft() {
        // ViewPager clamps out-of-range targets, so going left from page 0 or right from the last
        // page stays put.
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
                // While an unanswered page remains, the button asks the current page's fragment
                // for a 50/50 hint; once all pages have outcomes it submits.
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

    /**
     * Runs once during setup and on each page change, and it sets the help button's background,
     * while setCorrect and setIncorrect change its image.
     */
    private void updateButtonUI() {
        if (viewPagerQuestion.getCurrentItem() < questionList.size()) {
            btnHelp.setBackgroundResource(R.drawable.ic_5050);
        } else {
            btnHelp.setBackgroundResource(R.drawable.ic_submit_all);
        }
    }

    private void addResultItem(boolean isCorrect, String yourAns) {
        // Depends on the answered page still being the current pager item.
        BaseQuestion question = getQuestion(viewPagerQuestion.getCurrentItem());
        TestResultItem testResultItem = new TestResultItem();
        testResultItem.question = question.getQuestion();
        testResultItem.correctAnswer = question.getAnswer();
        testResultItem.answers = new String[]{question.getOption1(), question.getOption2(), question.getOption3(), question.getOption4()};
        if (isCorrect) {
            // A correct answer records the question's answer text, so a null yourAns is fine here.
            testResultItem.yourAnswer = question.getAnswer();
        } else {
            testResultItem.yourAnswer = yourAns;
        }
        testResultItemList.add(testResultItem);
    }

    @Override
    public void setCorrect() {
        listAttempted.put(viewPagerQuestion.getCurrentItem(), 1);
        // Once the last unanswered page gets an outcome, the help icon becomes submit, in step
        // with the click handler's size check.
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
        // A paused timer can be continued by resumeTesting if the test goes on.
        countDownTimer.pauseTimer();
        int score = 0;
        int incorrect = 0;
        int attempted = listAttempted.size();
        // Example: 8 questions with 6 answered and 4 valued 1 give score 4, incorrect 2 and 2
        // unanswered.
        for (int i = 0; i < attempted; i++) {
            if (listAttempted.valueAt(i) == 1) {
                score++;
            } else {
                incorrect++;
            }
        }

        showResultDialog(score, incorrect, questionList.size() - attempted, ModelLessonIelts.getCatNameById(catId) + " Test " + testNumber + " Result", testResultItemList);
        LessonIelts testIelts = ModelLessonIelts.getLessonOfNumber(testNumber, catId);
        // Keeps the best score only, while the time stamp is overwritten on each submission.
        if (testIelts.getScore() < score) {
            testIelts.setScore(score);
        }
        testIelts.setLearnAt(new SimpleDateFormat("MMM d, hh:mm a").format(new Date()));
        testIelts.save();
        // Sends UPDATE_OTHER_ACTION so receivers of that action can refresh after the save.
        Intent intent = new Intent(UPDATE_OTHER_ACTION);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Up is routed through onBackPressed, so it shows the result as well.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Skipping super means Back submits and shows the result dialog instead of closing the
        // activity.
        countCorrectAndShowResult();
    }

}
