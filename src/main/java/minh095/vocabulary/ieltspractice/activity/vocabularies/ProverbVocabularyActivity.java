/*
 * Shows one proverb lesson as swipeable flashcards. onCreate takes the lesson id and name from the
 * intent, fetches that lesson's entries with ModelProverb, and shares the resulting list with the
 * pager adapter. Each page turn speaks the new card's English text, and a "VOCA_GOTO_ITEM" extra
 * can open the pager at a matching card. A single onClick serves all buttons: the arrows page the
 * cards, some buttons open dialogs from VocabularyBaseActivity, and the test and game buttons
 * start other screens tagged with table number 7. The card buttons rely on pagerFlashCard, which
 * is set only inside onCreate's intent branch.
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
import minh095.vocabulary.ieltspractice.model.ModelProverb;
import minh095.vocabulary.ieltspractice.model.pojo.LessonVocabulary;
import minh095.vocabulary.ieltspractice.ui_update.AppActivity;
import minh095.vocabulary.ieltspractice.ui_update.view.SwipeOutViewPager;

import net.steamcrafted.materialiconlib.MaterialIconView;

public class ProverbVocabularyActivity extends VocabularyBaseActivity implements View.OnClickListener {

    private SwipeOutViewPager pagerFlashCard;
    private List<LessonVocabulary> vocabularyList = new ArrayList<>();
    private String lessonId = "";
    private String lessonName = "";
    /**
     * The pager raises no selection event for its opening page. This flag lets the first settled
     * scroll play that page's sound once, and is then cleared.
     */
    private boolean first = true;

    /**
     * Going below index 0 is clamped by ViewPager, so the first card stays in place.
     */
    private void goLeft() {
        pagerFlashCard.setCurrentItem(pagerFlashCard.getCurrentItem() - 1);
    }


    /**
     * Beyond the final card, ViewPager clamps the index and nothing moves.
     */
    private void goRight() {
        pagerFlashCard.setCurrentItem(pagerFlashCard.getCurrentItem() + 1);
    }

    private void setUpToolBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public LessonVocabulary getVocabulary(int position) {
        // Reads vocabularyList by raw position; an index outside its bounds throws
        // IndexOutOfBoundsException.
        return vocabularyList.get(position);
    }


    public void initComponents() {
        FloatingActionButton btnSubmitAll = findViewById(R.id.btnSubmitAll);
        MaterialIconView btnLeft = findViewById(R.id.btnLeft);
        MaterialIconView btnRight = findViewById(R.id.btnRight);
        MaterialIconView btnLeft1 = findViewById(R.id.btnLeft1);
        MaterialIconView btnRight1 = findViewById(R.id.btnRight1);

        btnRight.setOnClickListener(this);
        btnLeft.setOnClickListener(this);
        btnSubmitAll.setOnClickListener(this);
        btnRight1.setOnClickListener(this);
        btnLeft1.setOnClickListener(this);


    }


    @Override
    public void onBackPressed() {
        // When nothing sits beneath this screen in its task, back starts AppActivity with
        // CLEAR_TOP and finishes, so the user returns to the app's main screen instead of exiting.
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
        // An open alertDialog is dismissed first, so whatever the click opens next is not covered
        // by it.
        if (alertDialog != null)
            alertDialog.dismiss();
        switch (view.getId()) {
            case R.id.btnGameMini:
                Intent intent = new Intent(ProverbVocabularyActivity.this, RunTimeGame.class);
                Bundle bundle = new Bundle();
                // The game gets the lesson id under the "lesson_name" key, plus table 7 for
                // proverbs.
                bundle.putString("lesson_name", lessonId);
                bundle.putInt("VOCA_LESSON_TABLE", 7);
                intent.putExtras(bundle);
                startActivity(intent);
                break;

            case R.id.btnRememberVi:
            case R.id.btnRememberEn:
            case R.id.btnListenTestOne:
            case R.id.btnListenTestTwo:
            case R.id.btnWriteTest:
                int testNumber;
                // Later ternaries keep the earlier result unless their own id matches. For
                // btnWriteTest, lines one to four leave -1 and the last sets 4. Only an id outside
                // these five labels would keep -1.
                testNumber = view.getId() == R.id.btnRememberVi ? 0 : -1;
                testNumber = view.getId() == R.id.btnRememberEn ? 1 : testNumber;
                testNumber = view.getId() == R.id.btnListenTestOne ? 2 : testNumber;
                testNumber = view.getId() == R.id.btnListenTestTwo ? 3 : testNumber;
                testNumber = view.getId() == R.id.btnWriteTest ? 4 : testNumber;
                intent = new Intent(ProverbVocabularyActivity.this, VocabularyTestActivity.class);
                bundle = new Bundle();
                bundle.putInt("test_number", testNumber);
                bundle.putString("lesson_name", lessonName);
                bundle.putString("lesson_number", lessonId);
                bundle.putInt("VOCA_LESSON_TABLE", 7);
                intent.putExtras(bundle);
                startActivity(intent);
                break;


            case R.id.btnLeft:
                goLeft();
                break;

            case R.id.btnRight:
                goRight();
                break;


            case R.id.btnLeft1:
                // Sends only the current card's English text; the remaining three arguments are
                // null.
                showLearningWord(vocabularyList.get(pagerFlashCard.getCurrentItem()).getVocaEn(),
                        null, null, null);
                break;
            case R.id.btnRight1:
                showPracticeDialog(ProverbVocabularyActivity.this);
                break;


            case R.id.btnSubmitAll:
                LessonVocabulary vocabulary = vocabularyList.get(pagerFlashCard.getCurrentItem());
                // Adds the current card's Vietnamese text in the third argument, unlike btnLeft1.
                showLearningWord(vocabulary.getVocaEn(), null, vocabulary.getVocaVi(), null);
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

            // The fetched entries are copied into vocabularyList, the single list used by the
            // adapter, getVocabulary and the buttons.
            List<LessonVocabulary> lessonVocabularies = ModelProverb.getVocHasLessonCategory(lessonId);
            vocabularyList.addAll(lessonVocabularies);

            setTitle("Lesson " + lessonName);
            VocabularyPagerAdapter pagerAdapter = new VocabularyPagerAdapter(getSupportFragmentManager(), vocabularyList);

            pagerFlashCard = findViewById(R.id.viewPagerFlashCard);
            pagerFlashCard.setAdapter(pagerAdapter);
            pagerFlashCard.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {

                    // The position is an index into vocabularyList, the list the adapter was built
                    // from.
                    final LessonVocabulary vocabulary = vocabularyList.get(position);
                    if (vocabulary != null) {

                        final String word = vocabulary.getVocaEn();
                        if (!TextUtils.isEmpty(word))
                            playSound(word);

                    }


                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // Zero offset and zero pixels mark a page at rest. Because first is cleared at
                    // once, later resting scrolls do not play the sound again.
                    if (first && (positionOffset == 0) && positionOffsetPixels == 0) {
                        onPageSelected(position);
                        first = false;
                    }
                }


                @Override
                public void onPageScrollStateChanged(int state) {

                }


            });


            // jump to the requested word, if any
            String gotoItem = intent.getStringExtra("VOCA_GOTO_ITEM");
            // With no card whose English text equals the extra, the pager stays on card 0. Each
            // match calls setCurrentItem with the position that indexOf returns.
            if (!TextUtils.isEmpty(gotoItem)) {
                for (LessonVocabulary vocabulary : vocabularyList) {
                    if (gotoItem.equals(vocabulary.getVocaEn()))
                        pagerFlashCard.setCurrentItem(vocabularyList.indexOf(vocabulary));
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow is routed through onBackPressed, so it follows the same task-root rule as
        // the back key.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
