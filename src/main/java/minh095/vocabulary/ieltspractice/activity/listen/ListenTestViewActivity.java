/*
 * Runs a listening quiz. onCreate loads the questions and the topic from either the TOEFL model or
 * the general model and gives the questions to a pager of question fragments. The fragments read
 * questions through getQuestion and report answers through setCorrect or setIncorrect, which
 * record each answer under the pager's current page in listAttempted and yourAnswers. The help
 * button asks the visible fragment for 50/50 help until every page has an entry; after that it
 * builds the result, and Back and Up build the result too. Retry clears both maps and gives the
 * pager a new adapter.
 */
package minh095.vocabulary.ieltspractice.activity.listen;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import minh095.vocabulary.ieltspractice.R;
import minh095.vocabulary.ieltspractice.activity.test.BaseListeningQuizActivity;
import minh095.vocabulary.ieltspractice.adapter.test.ListeningPagerAdapter;
import minh095.vocabulary.ieltspractice.fragment.test.ListeningQuizFragment;
import minh095.vocabulary.ieltspractice.model.ModelListeningNew;
import minh095.vocabulary.ieltspractice.model.ModelListeningToefl;
import minh095.vocabulary.ieltspractice.model.pojo.ListenQuiz;
import minh095.vocabulary.ieltspractice.model.pojo.ListeningNew;
import minh095.vocabulary.ieltspractice.model.pojo.TestResultItem;

/**
 * The quiz of one listening topic ("topic_id"; "main_category" true for a TOEFL topic): one page
 * per question, 50/50 help until every question has an answer, then the result as the test
 * screens show it. Back shows the result; its close button leaves.
 */
public class ListenTestViewActivity extends BaseListeningQuizActivity {

    ViewPager viewPagerQuestion;
    /**
     * Filled once in onCreate. Its indexes are the pager positions, which are also the keys of
     * both maps.
     */
    List<ListenQuiz> questionList = new ArrayList<>();
    /**
     * Keyed by page position, where 1 means answered correctly and 0 incorrectly.
     */
    SparseIntArray listAttempted = new SparseIntArray();
    /**
     * The user's answer, keyed by page position.
     */
    SparseArray<String> yourAnswers = new SparseArray<>();
    /**
     * Shows the 50/50 icon until every question has an answer, then the submit icon.
     */
    FloatingActionButton btnHelp;
    /**
     * The topic title. The result dialog reuses it as its heading, with " Result" appended.
     */
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listen_test_view);
        setSupportActionBar(findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        Intent intent = getIntent();
        // topic_id selects both the quizzes and the topic row, from whichever model main_category
        // chooses.
        String topicId = intent.getStringExtra("topic_id");
        ListeningNew topic;
        if (intent.getBooleanExtra("main_category", false)) {
            questionList.addAll(ModelListeningToefl.getListeningQuizzes(topicId));
            topic = ModelListeningToefl.getListeningHasId(topicId);
        } else {
            questionList.addAll(ModelListeningNew.getListeningQuizzes(topicId));
            topic = ModelListeningNew.getListeningHasId(topicId);
        }
        // The topic has to exist in the chosen model, because its title is read here.
        title = topic.getTitle();
        setTitle(title);

        viewPagerQuestion = findViewById(R.id.viewPagerQuestion);
        viewPagerQuestion.setAdapter(new ListeningPagerAdapter(getSupportFragmentManager(), questionList));

        findViewById(R.id.btnLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ViewPager clamps the requested item to its page range, so the arrows at the
                // first and last page need no bounds check.
                viewPagerQuestion.setCurrentItem(viewPagerQuestion.getCurrentItem() - 1, true);
            }
        });
        findViewById(R.id.btnRight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPagerQuestion.setCurrentItem(viewPagerQuestion.getCurrentItem() + 1, true);
            }
        });
        btnHelp = findViewById(R.id.btnHelp);
        btnHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 50/50 help while a question is unanswered, the result once all are answered
                if (listAttempted.size() < questionList.size()) {
                    // Finds the fragment on screen by the "android:switcher:<pager id>:<position>"
                    // tag, which is the tag FragmentPagerAdapter gives its pages. This relies on
                    // ListeningPagerAdapter naming its fragments that way.
                    ListeningQuizFragment fragment = (ListeningQuizFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPagerQuestion + ":" + viewPagerQuestion.getCurrentItem());
                    fragment.requestHelp5050();
                } else {
                    countCorrectAndShowResult();
                }
            }
        });
    }

    @Override
    public ListenQuiz getQuestion(int position) {
        return questionList.get(position);
    }

    @Override
    public void setCorrect() {
        // Answers are stored under the page showing now, so a fragment must report only while its
        // own page is current.
        int position = viewPagerQuestion.getCurrentItem();
        // put replaces an earlier entry for the same page, so answering a page again changes the
        // record but not the count.
        listAttempted.put(position, 1);
        // A correct answer is stored as the question's answer text.
        yourAnswers.put(position, getQuestion(position).getAnswer());
        updateHelpButton();
    }

    @Override
    public void setIncorrect(String yourAnswer) {
        int position = viewPagerQuestion.getCurrentItem();
        listAttempted.put(position, 0);
        yourAnswers.put(position, yourAnswer);
        updateHelpButton();
    }

    private void updateHelpButton() {
        // The sizes are equal only once every page has an entry, because the keys are page
        // positions below questionList.size().
        if (listAttempted.size() == questionList.size()) {
            btnHelp.setImageResource(R.drawable.ic_submit_all);
        }
    }

    /**
     * Counts come from the answer map. For example, 10 questions with 7 entries, 5 of them 1, give
     * 5 correct, 2 wrong and 10 - 7 = 3 unanswered.
     */
    @Override
    protected void countCorrectAndShowResult() {
        int score = 0;
        int incorrect = 0;
        int attempted = listAttempted.size();
        for (int i = 0; i < attempted; i++) {
            if (listAttempted.valueAt(i) == 1) {
                score++;
            } else {
                incorrect++;
            }
        }
        // One row per question in page order, so the numbers the result shows are the pages'
        List<TestResultItem> testResultItemList = new ArrayList<>();
        for (int i = 0; i < questionList.size(); i++) {
            ListenQuiz question = questionList.get(i);
            TestResultItem testResultItem = new TestResultItem();
            testResultItem.question = question.getQuestion();
            testResultItem.correctAnswer = question.getAnswer();
            testResultItem.answers = new String[]{question.getOption1(), question.getOption2(), question.getOption3(), question.getOption4()};
            // Pages with no answer get an empty string.
            testResultItem.yourAnswer = yourAnswers.get(i, "");
            testResultItemList.add(testResultItem);
        }
        showResultDialog(score, incorrect, questionList.size() - attempted, title + " Result", testResultItemList);
    }

    @Override
    protected void restartTesting() {
        // Clearing both maps and resetting the icon returns the help button to 50/50 mode.
        listAttempted.clear();
        yourAnswers.clear();
        btnHelp.setImageResource(R.drawable.ic_5050);
        // The question list is not reloaded, so a retry asks the same questions in the same order,
        // starting from the first page.
        viewPagerQuestion.setAdapter(new ListeningPagerAdapter(getSupportFragmentManager(), questionList));
        viewPagerQuestion.setCurrentItem(0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Back never leaves directly. It shows the result; Close there finishes the screen, and
     * Continue returns to the quiz.
     */
    @Override
    public void onBackPressed() {
        countCorrectAndShowResult();
    }
}
