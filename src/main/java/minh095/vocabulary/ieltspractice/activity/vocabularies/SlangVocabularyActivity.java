/*
 * Shows one slang lesson as swipeable flash cards and launches practice tests and a mini game for
 * that lesson. onCreate reads the lesson name from the intent and loads its words through
 * ModelSlang into vocabularyList. The same list feeds the pager adapter, so a page index is also a
 * list index for the arrow buttons, the learning-word buttons and the page-change listener. A
 * single onClick handles both the screen's buttons and the buttons of the practice dialog from
 * VocabularyBaseActivity. That handler forwards the lesson name and the table code 5 to
 * VocabularyTestActivity or RunTimeGame.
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
import minh095.vocabulary.ieltspractice.model.ModelSlang;
import minh095.vocabulary.ieltspractice.model.pojo.LessonVocabulary;
import minh095.vocabulary.ieltspractice.ui_update.AppActivity;
import minh095.vocabulary.ieltspractice.ui_update.view.SwipeOutViewPager;

import net.steamcrafted.materialiconlib.MaterialIconView;

/**
 * Implements OnClickListener itself so it can pass itself to showPracticeDialog, which sends the
 * dialog's button clicks back into this class's onClick.
 */
public class SlangVocabularyActivity extends VocabularyBaseActivity implements View.OnClickListener {
    /**
     * Filled once in onCreate and handed to the pager adapter as the same instance, which keeps
     * list positions and page positions equal.
     */
    private List<LessonVocabulary> vocabularyList = new ArrayList<>();
    /**
     * One-shot flag that lets onPageScrolled play the first card's word; it is cleared after the
     * first play.
     */
    private boolean first = true;
    /**
     * Comes from the "lesson_name" extra and is forwarded unchanged to the test and game screens.
     */
    private String lessonName = "";
    private SwipeOutViewPager pagerFlashCard;

    /**
     * Moves the pager one page back from the current page; pagerFlashCard is assigned only inside
     * onCreate's intent branch.
     */
    private void goLeft() {
        this.pagerFlashCard.setCurrentItem(this.pagerFlashCard.getCurrentItem() - 1);
    }

    private void goRight() {
        this.pagerFlashCard.setCurrentItem(this.pagerFlashCard.getCurrentItem() + 1);
    }

    private void setUpToolBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Positional lookup into the loaded list; an index outside 0..size-1 makes ArrayList.get
     * throw.
     */
    @Override
    public LessonVocabulary getVocabulary(int index) {
        return this.vocabularyList.get(index);
    }

    /**
     * Registers this activity as the listener for all five screen buttons. Two of them, btnLeft1
     * and btnSubmitAll, read pagerFlashCard, which onCreate assigns only after this method has
     * run.
     */
    public void initComponents() {
        FloatingActionButton btnSubmitAll = findViewById(R.id.btnSubmitAll);
        MaterialIconView btnLeft = findViewById(R.id.btnLeft);
        MaterialIconView btnRight = findViewById(R.id.btnRight);
        MaterialIconView btnLeft1 = findViewById(R.id.btnLeft1);
        MaterialIconView btnRight1 = findViewById(R.id.btnRight1);
        btnRight.setOnClickListener(this);
        btnLeft.setOnClickListener(this);
        btnSubmitAll.setOnClickListener(this);
        btnLeft1.setOnClickListener(this);
        btnRight1.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // When no other activity lies below this one in the task, back opens AppActivity with
        // CLEAR_TOP and finishes this screen, so the user reaches the home screen instead of
        // leaving the app.
        if (isTaskRoot()) {
            Intent homeIntent = new Intent(this, AppActivity.class);
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(homeIntent);
            finish();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // Closes the practice dialog if one is open, so picking a test from it removes the dialog
        // before the next screen starts.
        if (this.alertDialog != null) {
            this.alertDialog.dismiss();
        }
        int numberTestClick;
        Intent intent;
        Bundle bundle;
        switch (view.getId()) {
            case R.id.btnGameMini:
                intent = new Intent(this, RunTimeGame.class);
                bundle = new Bundle();
                bundle.putString("lesson_name", this.lessonName);
                // Table code 5 is the one VocabularyTestActivity maps to ModelSlang; the same code
                // is passed to the game.
                bundle.putInt("VOCA_LESSON_TABLE", 5);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.btnLeft:
                goLeft();
                return;
            case R.id.btnLeft1:
                LessonVocabulary vocabulary = this.vocabularyList.get(this.pagerFlashCard.getCurrentItem());
                // Passes only the English word of the current card; btnSubmitAll below also passes
                // the Vietnamese meaning.
                showLearningWord(vocabulary.getVocaEn(), null, null, null);
                break;
            case R.id.btnListenTestOne:
            case R.id.btnListenTestTwo:
            case R.id.btnRememberEn:
            case R.id.btnRememberVi:
            case R.id.btnWriteTest:
                // Maps the clicked dialog button to a test number: RememberVi gives 0, RememberEn
                // 1, ListenTestOne 2, ListenTestTwo 3, WriteTest 4. For example, ListenTestOne
                // yields 2, which VocabularyTestActivity shows as "Listen 1".
                numberTestClick = -1;
                numberTestClick = view.getId() == R.id.btnRememberVi ? 0 : numberTestClick;
                numberTestClick = view.getId() == R.id.btnRememberEn ? 1 : numberTestClick;
                numberTestClick = view.getId() == R.id.btnListenTestOne ? 2 : numberTestClick;
                numberTestClick = view.getId() == R.id.btnListenTestTwo ? 3 : numberTestClick;
                numberTestClick = view.getId() == R.id.btnWriteTest ? 4 : numberTestClick;
                intent = new Intent(this, VocabularyTestActivity.class);
                bundle = new Bundle();
                bundle.putInt("test_number", numberTestClick);
                bundle.putString("lesson_name", this.lessonName);
                bundle.putInt("VOCA_LESSON_TABLE", 5);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.btnRight:
                goRight();
                return;
            case R.id.btnRight1:
                // Opens the test picker with this activity as the click listener, so its buttons
                // come back to the cases above.
                showPracticeDialog(this);
                return;
            case R.id.btnSubmitAll:
                LessonVocabulary vocab = this.vocabularyList.get(this.pagerFlashCard.getCurrentItem());
                showLearningWord(vocab.getVocaEn(), null, vocab.getVocaVi(), null);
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
            // getStringExtra returns null when the extra is absent, which replaces the empty
            // default.
            this.lessonName = intent.getStringExtra("lesson_name");
            List<LessonVocabulary> vocaList = ModelSlang.getVocHasLessonCategory(this.lessonName);
            this.vocabularyList.addAll(vocaList);
            setTitle("Lesson " + this.lessonName);
            // The adapter receives the same list object that getVocabulary and the listener index
            // into.
            VocabularyPagerAdapter flashCardPagerAdapter = new VocabularyPagerAdapter(getSupportFragmentManager(), this.vocabularyList);
            this.pagerFlashCard = findViewById(R.id.viewPagerFlashCard);
            this.pagerFlashCard.setAdapter(flashCardPagerAdapter);
            this.pagerFlashCard.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                public void onPageScrollStateChanged(int state) {
                }

                // When first is set, this plays the shown card's word once, at the moment the
                // pager rests at offset 0. It then clears the flag so the call is not repeated.
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    if (SlangVocabularyActivity.this.first && positionOffset == 0.0f && positionOffsetPixels == 0) {
                        onPageSelected(position);
                        SlangVocabularyActivity.this.first = false;
                    }
                }

                // Plays the English word of the newly selected card; a null entry or empty English
                // text plays nothing.
                public void onPageSelected(int position) {
                    LessonVocabulary voca = SlangVocabularyActivity.this.vocabularyList.get(position);
                    if (voca != null) {
                        String voca_en = voca.getVocaEn();
                        if (!TextUtils.isEmpty(voca_en)) {
                            SlangVocabularyActivity.this.playSound(voca_en);
                        }
                    }
                }
            });
            // Optional jump to a named word. The listener is already attached at this point, so a
            // page change here also plays that word. With several matches, each one triggers a
            // setCurrentItem call and the last call wins.
            String word = intent.getStringExtra("VOCA_GOTO_ITEM");
            if (!TextUtils.isEmpty(word)) {
                for (LessonVocabulary vocabulary : this.vocabularyList) {
                    if (word.equals(vocabulary.getVocaEn())) {
                        this.pagerFlashCard.setCurrentItem(this.vocabularyList.indexOf(vocabulary));
                    }
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Sends the toolbar's up arrow through onBackPressed so the task-root check above also
        // applies to it.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
