/*
 * Shows one SAT lesson's words as swipeable flash cards and routes button taps to card navigation,
 * learning dialogs, tests and a mini game. The lesson number and name arrive as intent extras from
 * the lesson list. onCreate loads that lesson's words from ModelSat into vocabularyList, which
 * backs both the pager adapter and getVocabulary, so a pager position is an index into that list.
 * A page listener plays each shown word's sound, and an optional VOCA_GOTO_ITEM extra moves the
 * pager to a searched word after that listener is attached. The dialog, sound and learning helpers
 * are inherited from VocabularyBaseActivity.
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
import minh095.vocabulary.ieltspractice.model.ModelSat;
import minh095.vocabulary.ieltspractice.model.pojo.LessonVocabulary;
import minh095.vocabulary.ieltspractice.ui_update.AppActivity;
import minh095.vocabulary.ieltspractice.ui_update.view.SwipeOutViewPager;

import net.steamcrafted.materialiconlib.MaterialIconView;

public class SatVocabularyActivity extends VocabularyBaseActivity implements View.OnClickListener {

    /**
     * Filled once in onCreate and never reassigned, so the pager adapter built from it and
     * getVocabulary see the same entries.
     */
    private List<LessonVocabulary> vocabularyList = new ArrayList<>();
    /**
     * Assigned only inside onCreate's intent branch; goLeft, goRight and the word buttons read its
     * current item.
     */
    private SwipeOutViewPager pagerFlashCard;

    private String lessonId = "";
    private String lessonName = "";

    /**
     * Set to false after the shown page's sound has been played once.
     */
    private boolean first = true;

    /**
     * ViewPager clamps the target to its page range, so going left on the first card or right on
     * the last leaves the page unchanged.
     */
    private void goLeft() {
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
        FloatingActionButton btnSubmitAll = findViewById(R.id.btnSubmitAll);
        MaterialIconView btnLeft = findViewById(R.id.btnLeft);
        MaterialIconView btnRight = findViewById(R.id.btnRight);
        MaterialIconView btnLeftSubmit = findViewById(R.id.btnLeft1);
        MaterialIconView btnRightSubmit = findViewById(R.id.btnRight1);
        btnRight.setOnClickListener(this);
        btnLeft.setOnClickListener(this);
        btnSubmitAll.setOnClickListener(this);
        btnRightSubmit.setOnClickListener(this);
        btnLeftSubmit.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // When this screen is the only one in its task, for example when it was launched on its
        // own, back opens AppActivity with FLAG_ACTIVITY_CLEAR_TOP instead of ending the task.
        if (isTaskRoot()) {
            Intent intent = new Intent(this, AppActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // Any dialog left open through the base class is closed before the tapped action runs.
        if (alertDialog != null) alertDialog.dismiss();
        switch (v.getId()) {
            case R.id.btnRight1:
                showPracticeDialog(this);
                break;
            case R.id.btnLeft1:
                // Reads the word on the current card; with an empty lesson, get(0) throws
                // IndexOutOfBoundsException.
                LessonVocabulary shownVocabulary = vocabularyList.get(pagerFlashCard.getCurrentItem());
                showLearningWord(shownVocabulary.getVocaEn(), null, null, null);
                break;

            case R.id.btnSubmitAll:
                LessonVocabulary vocabulary = vocabularyList.get(pagerFlashCard.getCurrentItem());
                // Unlike btnLeft1, which passes only the English word, this also passes getVocaVi;
                // the remaining arguments are null.
                showLearningWord(vocabulary.getVocaEn(), null, vocabulary.getVocaVi(), null);
                break;
            case R.id.btnLeft:
                goLeft();
                break;
            case R.id.btnRight:
                goRight();
                break;
            case R.id.btnListenTestOne:
            case R.id.btnListenTestTwo:
            case R.id.btnRememberEn:
            case R.id.btnRememberVi:
            case R.id.btnWriteTest:
                // The case labels guarantee that one of the five ids matches, so the -1 start
                // value is always replaced: btnRememberVi gives 0, btnRememberEn 1,
                // btnListenTestOne 2, btnListenTestTwo 3 and btnWriteTest 4.
                int testNumber = -1;
                testNumber = v.getId() == R.id.btnRememberVi ? 0 : testNumber;
                testNumber = v.getId() == R.id.btnRememberEn ? 1 : testNumber;
                testNumber = v.getId() == R.id.btnListenTestOne ? 2 : testNumber;
                testNumber = v.getId() == R.id.btnListenTestTwo ? 3 : testNumber;
                testNumber = v.getId() == R.id.btnWriteTest ? 4 : testNumber;

                Intent intentTest = new Intent(this, VocabularyTestActivity.class);
                Bundle bundleTest = new Bundle();
                bundleTest.putInt("test_number", testNumber);
                bundleTest.putString("lesson_name", lessonName);
                bundleTest.putString("lesson_number", lessonId);
                // VOCA_LESSON_TABLE is 10 here and in the mini game bundle, the same number
                // SatActivity passes to its list adapter.
                bundleTest.putInt("VOCA_LESSON_TABLE", 10);
                intentTest.putExtras(bundleTest);
                startActivity(intentTest);
                break;
            case R.id.btnGameMini:
                Intent intentGameMini = new Intent(this, RunTimeGame.class);
                Bundle bundle = new Bundle();
                bundle.putString("lesson_name", lessonId);
                bundle.putInt("VOCA_LESSON_TABLE", 10);
                intentGameMini.putExtras(bundle);
                startActivity(intentGameMini);
                break;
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
            lessonName = intent.getStringExtra("lesson_name");
            lessonId = intent.getStringExtra("lesson_number");
            // lessonId is the string form of the lesson key sent by SatActivity, and it selects
            // which words ModelSat returns.
            List<LessonVocabulary> subVocabularyDataLesson = ModelSat.getVocHasLessonCategory(lessonId);
            vocabularyList.addAll(subVocabularyDataLesson);
            setTitle("Lesson " + lessonName);
            VocabularyPagerAdapter vocabularyPagerAdapter = new VocabularyPagerAdapter(getSupportFragmentManager(), vocabularyList);
            pagerFlashCard = findViewById(R.id.viewPagerFlashCard);

            pagerFlashCard.setAdapter(vocabularyPagerAdapter);
            pagerFlashCard.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // ViewPager does not report its starting page through onPageSelected. The
                    // first settled scroll callback, with zero offset and zero pixels, stands in
                    // for it so the starting word is played, and the flag keeps later settled
                    // scrolls from repeating it.
                    if (first && positionOffset == 0 && positionOffsetPixels == 0) {
                        onPageSelected(position);
                        first = false;
                    }
                }

                @Override
                public void onPageSelected(int position) {
                    // Every selected page plays its English word; null entries and empty text are
                    // skipped.
                    LessonVocabulary vocabulary = vocabularyList.get(position);
                    if (vocabulary != null) {
                        String text = vocabulary.getVocaEn();
                        if (!TextUtils.isEmpty(text)) {
                            playSound(text);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });


            // SatActivity sets this extra when a search suggestion was picked. The listener is
            // already attached, so moving the pager here goes through onPageSelected for the
            // matched word.
            String vocaEnForGotoItem = intent.getStringExtra("VOCA_GOTO_ITEM");
            if (!TextUtils.isEmpty(vocaEnForGotoItem)) {
                // The loop does not stop at a match, so with repeated English words each match
                // moves the pager and the last call decides the page; with no match the pager
                // stays on the first card.
                for (LessonVocabulary vocabulary : vocabularyList) {
                    if (vocaEnForGotoItem.equals(vocabulary.getVocaEn())) {
                        pagerFlashCard.setCurrentItem(vocabularyList.indexOf(vocabulary));
                    }
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar up arrow shares onBackPressed, including the redirect to AppActivity when
        // this is the task root.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
