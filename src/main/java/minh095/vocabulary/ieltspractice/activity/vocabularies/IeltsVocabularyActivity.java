/*
 * Shows one lesson's words as flashcards in a SwipeOutViewPager, with buttons to move between
 * cards, open word dialogs, open a practice dialog, start a mini game or start a test screen.
 * onCreate reads the lesson number and name from the launching intent. It then loads that lesson's
 * LessonVocabulary list from ModelIeltsVoca into vocabularyList and binds the list to the pager
 * through VocabularyPagerAdapter. vocabularyList and pagerFlashCard are shared by the click
 * handler, the page listener and getVocabulary, and the pager's current index is the position used
 * into the list. Selecting a page plays its English word, and an optional VOCA_GOTO_ITEM extra
 * jumps to a given word when the screen opens.
 */
package minh095.vocabulary.ieltspractice.activity.vocabularies;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import minh095.vocabulary.ieltspractice.R;
import minh095.vocabulary.ieltspractice.activity.RunTimeGame;
import minh095.vocabulary.ieltspractice.adapter.vocabularies.VocabularyPagerAdapter;
import minh095.vocabulary.ieltspractice.model.ModelIeltsVoca;
import minh095.vocabulary.ieltspractice.model.pojo.LessonVocabulary;
import minh095.vocabulary.ieltspractice.ui_update.AppActivity;
import minh095.vocabulary.ieltspractice.ui_update.view.SwipeOutViewPager;

import net.steamcrafted.materialiconlib.MaterialIconView;

public class IeltsVocabularyActivity extends VocabularyBaseActivity implements View.OnClickListener {
    /**
     * Filled in onCreate and handed as-is to the pager adapter, so pager positions and list
     * indexes match.
     */
    private List<LessonVocabulary> vocabularyList = new ArrayList<LessonVocabulary>();
    /**
     * Replaced in onCreate by intent extras, which are null if the launcher did not supply them.
     */
    private String lessonId = "", lessonName = "";
    /**
     * Assigned only inside onCreate's intent branch; the navigation and card buttons depend on it.
     */
    private SwipeOutViewPager pagerFlashCard;
    /**
     * Cleared once the first settled scroll has played the initial card.
     */
    private boolean first = true;

    private void goLeft() {
        // Moves one card back from the current index; goRight does the same one card forward.
        pagerFlashCard.setCurrentItem(pagerFlashCard.getCurrentItem() - 1);
    }

    private void goRight() {
        pagerFlashCard.setCurrentItem(pagerFlashCard.getCurrentItem() + 1);
    }

    private void setUpToolBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public LessonVocabulary getVocabulary(int position) {
        return vocabularyList.get(position);
    }

    public void initComponents() {
        FloatingActionButton fabSpeak = findViewById(R.id.btnSubmitAll);
        MaterialIconView btnLeft = findViewById(R.id.btnLeft);
        MaterialIconView btnRight = findViewById(R.id.btnRight);
        MaterialIconView btnEdit = findViewById(R.id.btnLeft1);
        MaterialIconView btnList = findViewById(R.id.btnRight1);
        // All five buttons share this activity as their listener, and onClick tells them apart by
        // view id.
        btnRight.setOnClickListener(this);
        btnLeft.setOnClickListener(this);
        fabSpeak.setOnClickListener(this);
        btnList.setOnClickListener(this);
        btnEdit.setOnClickListener(this);

    }

    @Override
    public void onBackPressed() {
        // When this screen is alone in its task, a plain back would leave the app. Instead it
        // starts AppActivity with FLAG_ACTIVITY_CLEAR_TOP and finishes itself.
        if (isTaskRoot()) {
            Intent backToMain = new Intent(this, AppActivity.class);
            backToMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(backToMain);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // Closes any dialog still held in alertDialog before the click is handled, so it does not
        // stay open while the new action runs.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        // -1 means no test number has been picked yet; the fall-through cases below fill it in.
        int choiceQuiz = -1;
        switch (v.getId()) {

            case R.id.btnRight:
                goRight();
                break;

            case R.id.btnLeft:
                goLeft();
                break;

            case R.id.btnSubmitAll:
                // The card on screen is the pager's current index, so the same index into
                // vocabularyList gives its word, passed with its English and Vi text.
                LessonVocabulary mVoca = vocabularyList.get(pagerFlashCard.getCurrentItem());
                showLearningWord(mVoca.getVocaEn(), null, mVoca.getVocaVi(), null);
                return;

            case R.id.btnLeft1:
                // Unlike the FAB, this passes only the English text of the current card.
                showLearningWord(vocabularyList.get(pagerFlashCard.getCurrentItem()).getVocaEn(), null, null, null);
                return;

            case R.id.btnRight1:
                showPracticeDialog(IeltsVocabularyActivity.this);
                return;

            case R.id.btnGameMini:
                Intent miniGame = new Intent(IeltsVocabularyActivity.this, RunTimeGame.class);
                Bundle bundleGame = new Bundle();
                bundleGame.putString("lesson_name", lessonId);
                bundleGame.putInt("VOCA_LESSON_TABLE", 11);
                miniGame.putExtras(bundleGame);
                startActivity(miniGame);
                return;

            // The test cases fall through so each button picks its own test number
            case R.id.btnRememberVi:
                // Trace for btnRememberVi: it enters with -1 and sets 0, and each later case sees
                // a value other than -1 and keeps it, so the test number is 0. Trace for
                // btnListenTestOne: it enters two cases lower, sets 2, and keeps 2 through the
                // remaining cases.
                choiceQuiz = choiceQuiz == -1 ? 0 : -1;
            case R.id.btnRememberEn:
                choiceQuiz = choiceQuiz == -1 ? 1 : choiceQuiz;
            case R.id.btnListenTestOne:
                choiceQuiz = choiceQuiz == -1 ? 2 : choiceQuiz;
            case R.id.btnListenTestTwo:
                choiceQuiz = choiceQuiz == -1 ? 3 : choiceQuiz;
            case R.id.btnWriteTest:
                choiceQuiz = choiceQuiz == -1 ? 4 : choiceQuiz;
                // Every test button reaches this shared launch code with its own test_number,
                // together with the lesson name, the lesson number and the table value.
                Intent testIntent = new Intent(IeltsVocabularyActivity.this, VocabularyTestActivity.class);
                Bundle possitionBundle = new Bundle();
                possitionBundle.putInt("test_number", choiceQuiz);
                possitionBundle.putString("lesson_name", lessonName);
                possitionBundle.putString("lesson_number", lessonId);
                possitionBundle.putInt("VOCA_LESSON_TABLE", 11);
                testIntent.putExtras(possitionBundle);
                startActivity(testIntent);
                return;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vocabulary_item);
        setUpToolBar();
        initComponents();

        Intent intent = getIntent();
        if (intent != null) {
            // When the screen is opened from IeltsActivity, both extras are strings built with
            // String.valueOf there.
            lessonName = intent.getStringExtra("lesson_name");
            lessonId = intent.getStringExtra("lesson_number");
            // The words are appended to the initially empty list, so after onCreate it holds just
            // this lesson's words.
            vocabularyList.addAll(ModelIeltsVoca.getVocHasLessonCategory(lessonId));
            setTitle("Lesson " + lessonName);
            final VocabularyPagerAdapter mPagerAdapter = new VocabularyPagerAdapter(
                    getSupportFragmentManager(), vocabularyList);
            pagerFlashCard = findViewById(R.id.viewPagerFlashCard);
            pagerFlashCard.setAdapter(mPagerAdapter);
            pagerFlashCard.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageSelected(int idx) {
                    // idx is a pager position and therefore also a list index; a word with an
                    // empty English text plays nothing.
                    LessonVocabulary value = vocabularyList.get(idx);
                    if (value != null) {
                        String senVoice = value.getVocaEn();
                        if (!TextUtils.isEmpty(senVoice)) {
                            playSound(senVoice);
                        }
                    }
                }

                @Override
                public void onPageScrolled(int idx, float positionOffset, int positionOffsetPixels) {
                    // The first settled scroll plays the shown word once
                    if (first) {
                        // ViewPager does not call onPageSelected for the initial page. The first
                        // callback with zero offset and zero pixels therefore plays that page once,
                        // and the flag keeps it from repeating.
                        if (positionOffset == 0 && positionOffsetPixels == 0) {
                            onPageSelected(idx);
                            first = false;
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // Each word whose English text equals the extra moves the pager to its index, so when
            // words repeat the last match wins. indexOf returns the first element equal to the
            // matched word.
            String gotoItem = intent.getStringExtra("VOCA_GOTO_ITEM");
            if (!TextUtils.isEmpty(gotoItem)) {
                for (LessonVocabulary voca : vocabularyList) {
                    if (gotoItem.equals(voca.getVocaEn())) {
                        pagerFlashCard.setCurrentItem(vocabularyList.indexOf(voca));
                    }
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow goes through the overridden onBackPressed, so the task-root redirect to
        // AppActivity applies here too.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

}
