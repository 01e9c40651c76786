/*
 * Presents one lesson's words as swipeable flash cards, speaks each card's English word when it
 * comes into view, and starts practice tests, a mini game or word details from its buttons.
 * onCreate reads the lesson name and id from the intent, loads that lesson's words from ModelGre
 * by id into vocabularyList and builds the pager adapter on the same list. getVocabulary and the
 * click handlers then index that list by the pager's current item. The first flag and the page
 * listener make the first card shown speak, and a VOCA_GOTO_ITEM extra can move the pager to a
 * named word.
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
import minh095.vocabulary.ieltspractice.model.ModelGre;
import minh095.vocabulary.ieltspractice.model.pojo.LessonVocabulary;
import minh095.vocabulary.ieltspractice.ui_update.AppActivity;
import minh095.vocabulary.ieltspractice.ui_update.view.SwipeOutViewPager;

import net.steamcrafted.materialiconlib.MaterialIconView;

public class GreVocabularyActivity extends VocabularyBaseActivity implements View.OnClickListener {

    /**
     * Filled once in onCreate before the adapter is built, and indexed directly by pager position.
     */
    private List<LessonVocabulary> vocabularyList = new ArrayList<>();

    /**
     * Stored from the intent in onCreate and reused by the mini game and test launches.
     */
    private String lessonId = "";
    private String lessonName = "";

    private SwipeOutViewPager pagerFlashCard;

    private void goLeft() {
        pagerFlashCard.setCurrentItem(pagerFlashCard.getCurrentItem() - 1);
    }

    private void goRight() {
        pagerFlashCard.setCurrentItem(pagerFlashCard.getCurrentItem() + 1);
    }

    /**
     * Shows the up arrow, whose press reaches onOptionsItemSelected as android.R.id.home.
     */
    private void setUpToolBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Reads vocabularyList directly, so a position outside it throws IndexOutOfBoundsException.
     */
    @Override
    public LessonVocabulary getVocabulary(int position) {
        return vocabularyList.get(position);
    }

    /**
     * This activity is the one listener for the five layout buttons, so every click is sorted by
     * id in onClick.
     */
    public void initComponents() {
        FloatingActionButton btnSubmitAll = findViewById(R.id.btnSubmitAll);

        MaterialIconView btnLeft = findViewById(R.id.btnLeft);
        MaterialIconView btnRight = findViewById(R.id.btnRight);
        MaterialIconView btnTranslate = findViewById(R.id.btnLeft1);
        MaterialIconView btnChangeCategory = findViewById(R.id.btnRight1);

        btnRight.setOnClickListener(this);
        btnLeft.setOnClickListener(this);
        btnSubmitAll.setOnClickListener(this);
        btnChangeCategory.setOnClickListener(this);
        btnTranslate.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // When this activity is alone in its task, back would leave the app, so it opens
        // AppActivity with FLAG_ACTIVITY_CLEAR_TOP and finishes; otherwise the default back
        // applies.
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
    public void onClick(View view) {

        // Any dialog in the inherited alertDialog is closed first, whichever button was clicked.
        if (alertDialog!=null) {
            alertDialog.dismiss();
        }
        switch (view.getId()) {
            case R.id.btnGameMini:
                Intent intent = new Intent(this, RunTimeGame.class);
                Bundle bundle = new Bundle();
                bundle.putString("lesson_name", lessonId);
                bundle.putInt("VOCA_LESSON_TABLE", 9);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.btnRight:
                goRight();
                break;
            case R.id.btnLeft:
                goLeft();
                break;
            case R.id.btnRight1:

                showPracticeDialog(this);
                break;
            case R.id.btnListenTestOne:
            case R.id.btnListenTestTwo:
            case R.id.btnWriteTest:
            case R.id.btnRememberEn:
            case R.id.btnRememberVi:

                // The chained conditionals map the button to a test number: RememberVi 0,
                // RememberEn 1, ListenTestOne 2, ListenTestTwo 3, WriteTest 4. For
                // btnListenTestTwo the first three give -1, then listenTestTwo sets 3, which
                // writeTest carries on.
                int rememberVietnameseTest = (view.getId() == R.id.btnRememberVi) ? 0 : -1;
                int rememberEnglishTest = (view.getId() == R.id.btnRememberEn) ? 1 : rememberVietnameseTest;
                int listenTestOne = (view.getId() == R.id.btnListenTestOne) ? 2 : rememberEnglishTest;
                int listenTestTwo = (view.getId() == R.id.btnListenTestTwo) ? 3 : listenTestOne;
                int writeTest = (view.getId() == R.id.btnWriteTest) ? 4 : listenTestTwo;

                intent = new Intent(this, VocabularyTestActivity.class);
                bundle = new Bundle();
                bundle.putInt("test_number", writeTest);
                bundle.putString("lesson_name", lessonName);
                bundle.putString("lesson_number", lessonId);
                bundle.putInt("VOCA_LESSON_TABLE", 9);

                intent.putExtras(bundle);
                startActivity(intent);
                break;

            case R.id.btnLeft1:
                // Shows the current card's English word alone.
                showLearningWord(vocabularyList.get(pagerFlashCard.getCurrentItem()).getVocaEn(), null, null, null);
                break;
            case R.id.btnSubmitAll:
                // Same as btnLeft1, but it also passes the current card's Vietnamese meaning.
                LessonVocabulary item =  vocabularyList.get(pagerFlashCard.getCurrentItem());
                showLearningWord(item.getVocaEn(), null, item.getVocaVi(), null);
                break;
        }
    }

    /**
     * Set to false after the shown page's sound is played, so the workaround in onPageScrolled
     * runs only once.
     */
    private boolean first = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vocabulary_item);
        setUpToolBar();
        initComponents();

        Intent intent = getIntent();

        if (intent!=null){
            lessonName = intent.getStringExtra("lesson_name");
            String lessonId = intent.getStringExtra("lesson_number");

            // The local lessonId hides the field. The inline assignment stores it in the field and
            // passes it to the model in one step.
            List<LessonVocabulary> vocaGet = ModelGre.getVocHasLessonCategory(this.lessonId = lessonId);
            vocabularyList.addAll(vocaGet);

            setTitle("Lesson " + lessonName);
            // Built after the list is filled, so the adapter starts with every word of the lesson.
            VocabularyPagerAdapter adp = new VocabularyPagerAdapter(getSupportFragmentManager(), vocabularyList);

            pagerFlashCard = findViewById(R.id.viewPagerFlashCard);
            pagerFlashCard.setAdapter(adp);
            pagerFlashCard.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // ViewPager does not call onPageSelected for the initial page, so the first
                    // settled scroll callback plays the shown word once.
                    if(first  && positionOffset == 0 && positionOffsetPixels == 0){
                        onPageSelected(position);
                        first = false;
                    }
                }

                @Override
                public void onPageSelected(int position) {
                    // A null card, or a null or empty English word, plays nothing.
                    LessonVocabulary vocabulary = vocabularyList.get(position);
                    if (vocabulary!=null){
                        String word = vocabulary.getVocaEn();
                        if (!TextUtils.isEmpty(word))
                            playSound(word);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // goto Item
            String gotoItem = intent.getStringExtra("VOCA_GOTO_ITEM");
            // This is an exact, case-sensitive match on the English word with no break. If several
            // cards share the word, each match calls setCurrentItem and the last call decides the
            // page.
            if (!TextUtils.isEmpty(gotoItem)){
                for (LessonVocabulary vocabularyItem : vocabularyList){
                    if (gotoItem.equals(vocabularyItem.getVocaEn())){
                        pagerFlashCard.setCurrentItem(vocabularyList.indexOf(vocabularyItem));
                    }
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Sending the up arrow through onBackPressed keeps the task-root handling, and super still
        // runs for every item.
        if (id==android.R.id.home){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
