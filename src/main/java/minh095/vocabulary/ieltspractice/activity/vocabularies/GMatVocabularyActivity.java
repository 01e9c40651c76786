/*
 * Shows the words of one GMAT lesson as swipeable flash cards and launches tests, a mini game and
 * learning dialogs for them. onCreate reads the lesson number and name sent by GMatActivity and
 * loads that lesson's words from ModelGMat into vocabularyList. It then hands the list to the
 * pager adapter, whose page listener plays the selected word's sound. If a VOCA_GOTO_ITEM word
 * arrives, the pager moves to that word. A single click handler serves every button and uses the
 * current pager position to pick the word a dialog shows.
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
import minh095.vocabulary.ieltspractice.model.ModelGMat;
import minh095.vocabulary.ieltspractice.model.pojo.LessonVocabulary;
import minh095.vocabulary.ieltspractice.ui_update.AppActivity;
import minh095.vocabulary.ieltspractice.ui_update.view.SwipeOutViewPager;

import net.steamcrafted.materialiconlib.MaterialIconView;

public class GMatVocabularyActivity extends VocabularyBaseActivity implements View.OnClickListener {

    /**
     * Assigned only inside onCreate's intent branch; the navigation buttons and word dialogs read
     * its current item.
     */
    private SwipeOutViewPager pagerFlashCard;
    /**
     * Filled once in onCreate and shared by the pager adapter, getVocabulary and onClick, so a
     * pager position indexes it directly.
     */
    private List<LessonVocabulary> vocabularyList = new ArrayList<>();
    /**
     * Both are replaced from the intent in onCreate, and getStringExtra returns null if an extra
     * is missing.
     */
    private String lessonId = "";
    private String lessonName = "";
    private boolean first = true;

    private void goLeft() {
        pagerFlashCard.setCurrentItem( pagerFlashCard.getCurrentItem() - 1 );
    }

    private void goRight() {
        pagerFlashCard.setCurrentItem( pagerFlashCard.getCurrentItem() + 1 );
    }

    private void setUpToolBar() {
        Toolbar toolbar = findViewById( R.id.toolbar );
        setSupportActionBar( toolbar );
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Shows the up arrow; its android.R.id.home click is routed by onOptionsItemSelected
            // to onBackPressed.
            actionBar.setDisplayHomeAsUpEnabled( true );
        }
    }

    @Override
    public LessonVocabulary getVocabulary(int position) {
        // position must be a valid index into vocabularyList, from 0 to size - 1.
        return vocabularyList.get( position );
    }

    public void initComponents() {
        // This activity is the one listener for all five views, and onClick tells them apart by
        // id.
        FloatingActionButton btnSubmitAll = findViewById( R.id.btnSubmitAll );
        MaterialIconView btnLeft = findViewById( R.id.btnLeft );
        MaterialIconView btnRight = findViewById( R.id.btnRight );
        MaterialIconView btnLeft1 = findViewById( R.id.btnLeft1 );
        MaterialIconView btnRight1 = findViewById( R.id.btnRight1 );
        btnRight.setOnClickListener( this );
        btnLeft.setOnClickListener( this );
        btnSubmitAll.setOnClickListener( this );
        btnRight1.setOnClickListener( this );
        btnLeft1.setOnClickListener( this );
    }

    @Override
    public void onBackPressed() {
        // When this screen is the only activity in its task, back starts AppActivity with
        // CLEAR_TOP and finishes this screen instead of closing the task.
        if (isTaskRoot()) {
            Intent intent = new Intent( this, AppActivity.class );
            intent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
            startActivity( intent );
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // alertDialog is inherited. It is dismissed before any action, so the dialog closes
        // whichever button was pressed.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        switch (v.getId()) {
            case R.id.btnRememberVi:
            case R.id.btnRememberEn:
            case R.id.btnListenTestOne:
            case R.id.btnListenTestTwo:
            case R.id.btnWriteTest:
                // Every id in this group sets one of 0 to 4, so -1 is only the starting value; for
                // example, btnListenTestTwo gives test_number 3.
                int testNumber = -1;
                if (v.getId() == R.id.btnRememberVi) {
                    testNumber = 0;
                }
                if (v.getId() == R.id.btnRememberEn) {
                    testNumber = 1;
                }
                if (v.getId() == R.id.btnListenTestOne) {
                    testNumber = 2;
                }
                if (v.getId() == R.id.btnListenTestTwo) {
                    testNumber = 3;
                }
                if (v.getId() == R.id.btnWriteTest) {
                    testNumber = 4;
                }
                Intent intentWriteAndReply = new Intent( this, VocabularyTestActivity.class );
                Bundle bundle = new Bundle();
                bundle.putInt( "test_number", testNumber );
                bundle.putString( "lesson_name", lessonName );
                bundle.putString( "lesson_number", lessonId );
                // The same 8 that GMatActivity passes to its lesson list adapter.
                bundle.putInt( "VOCA_LESSON_TABLE", 8 );
                intentWriteAndReply.putExtras( bundle );
                startActivity( intentWriteAndReply );
                break;
            case R.id.btnGameMini:
                Intent intent = new Intent( this, RunTimeGame.class );
                Bundle bundleGame = new Bundle();
                bundleGame.putString( "lesson_name", lessonId );
                // The game gets the lesson id and the same value 8 as the tests.
                bundleGame.putInt( "VOCA_LESSON_TABLE", 8 );
                intent.putExtras( bundleGame );
                startActivity( intent );
                break;
            case R.id.btnLeft:
                goLeft();
                break;
            case R.id.btnRight:
                goRight();
                break;
            case R.id.btnLeft1:
                // Uses the card now shown; the pager and vocabularyList share positions, so
                // getCurrentItem indexes the list.
                LessonVocabulary shownVocabulary = vocabularyList.get( pagerFlashCard.getCurrentItem() );
                showLearningWord( shownVocabulary.getVocaEn(), null, null, null );
                break;
            case R.id.btnRight1:
                showPracticeDialog( this );
                break;
            case R.id.btnSubmitAll:
                LessonVocabulary vocabulary = vocabularyList.get( pagerFlashCard.getCurrentItem() );
                // Unlike btnLeft1, this also passes getVocaVi as the third argument.
                showLearningWord( vocabulary.getVocaEn(), null, vocabulary.getVocaVi(), null );
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        // The layout must be set before setUpToolBar and initComponents look up their views.
        setContentView( R.layout.activity_vocabulary_item );
        setUpToolBar();
        initComponents();
        Intent intent = getIntent();
        if (intent != null) {
            lessonName = intent.getStringExtra( "lesson_name" );
            lessonId = intent.getStringExtra( "lesson_number" );
            // lessonId is the String.valueOf(key) that GMatActivity put under lesson_number.
            vocabularyList.addAll( ModelGMat.getVocHasLessonCategory( lessonId ) );
            setTitle( "Lesson " + lessonName );
            VocabularyPagerAdapter adapter = new VocabularyPagerAdapter( getSupportFragmentManager(), vocabularyList );
            pagerFlashCard = findViewById( R.id.viewPagerFlashCard );
            pagerFlashCard.setAdapter( adapter );
            pagerFlashCard.addOnPageChangeListener( new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // The page shown first gets no onPageSelected call, so play its sound on the first settled scroll
                    if (first && positionOffset == 0.f && positionOffsetPixels == 0) {
                        onPageSelected( position );
                        // Cleared so the shown card's sound plays only once, not on every later
                        // settled scroll.
                        first = false;
                    }
                }

                @Override
                public void onPageSelected(int position) {
                    // position comes from the pager, which displays vocabularyList, so it indexes
                    // the same list.
                    LessonVocabulary vocabulary = vocabularyList.get( position );
                    if (vocabulary != null) {
                        String voc = vocabulary.getVocaEn();
                        // Entries with an empty English word play no sound.
                        if (!TextUtils.isEmpty( voc )) {
                            playSound( voc );
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            } );
            // GMatActivity sets this only when a search suggestion was picked.
            String gotoItem = intent.getStringExtra( "VOCA_GOTO_ITEM" );
            if (!TextUtils.isEmpty( gotoItem )) {
                // The loop does not stop at a match, so each entry with an equal English word
                // moves the pager again.
                for (LessonVocabulary vocabulary : vocabularyList) {
                    if (gotoItem.equals( vocabulary.getVocaEn() )) {
                        pagerFlashCard.setCurrentItem( vocabularyList.indexOf( vocabulary ) );
                    }
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow goes through onBackPressed, so the task-root check applies to it too.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected( item );
    }
}
