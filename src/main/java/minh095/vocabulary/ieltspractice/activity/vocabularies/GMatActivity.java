/*
 * Lists the GMAT lessons from ModelGMat in a RecyclerView and lets the user open one in two ways:
 * by tapping a row, or by picking a word from the floating search bar's suggestions. Both paths
 * build an intent with the lesson key and name as strings and start GMatVocabularyActivity with
 * request code 100. A picked suggestion also passes its English word, so that screen can open on
 * it. onCreate must run setUpToolbar before initComponent, because the search hint reads the title
 * set there. Each return with code 100 may show an interstitial ad and then redraws the list.
 */
package minh095.vocabulary.ieltspractice.activity.vocabularies;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;

import java.util.List;

import minh095.vocabulary.ieltspractice.R;
import minh095.vocabulary.ieltspractice.adapter.LessonRecyclerClick;
import minh095.vocabulary.ieltspractice.adapter.vocabularies.NoCategoryVocabularyAdapter;
import minh095.vocabulary.ieltspractice.model.KeyValue;
import minh095.vocabulary.ieltspractice.model.ModelGMat;
import minh095.vocabulary.ieltspractice.model.pojo.LessonVocabulary;
import minh095.vocabulary.ieltspractice.ui_update.BaseActivity;
import minh095.vocabulary.ieltspractice.ui_update.Tools;
import minh095.vocabulary.ieltspractice.util.AppODealUtil;

public class GMatActivity extends BaseActivity implements LessonRecyclerClick {
    /**
     * Lesson key/value pairs from ModelGMat; both tapped row positions and suggestion category
     * numbers index into this list.
     */
    private List<KeyValue> lessons;
    private NoCategoryVocabularyAdapter lessonAdapter;
    private FloatingSearchView mSearchView;
    /**
     * Counts returns from lesson screens and is read only by onActivityResult when it decides on
     * an interstitial.
     */
    int showAds = 0;

    private void initComponent() {
        if (getIntent() != null) {
            RecyclerView recyclerView = findViewById( R.id.recyclerView );
            lessons = ModelGMat.getCategories();
            recyclerView.setLayoutManager( new LinearLayoutManager( this ) );
            // The value 8 goes to the adapter unchanged; GMatVocabularyActivity sends the same 8
            // as VOCA_LESSON_TABLE.
            lessonAdapter = new NoCategoryVocabularyAdapter( this, lessons, this, 8 );
            recyclerView.setAdapter( lessonAdapter );
        }
    }

    private void setupSearchBar() {
        mSearchView = findViewById( R.id.floating_search_view );
        // Reads the title that setUpToolbar set just before, so "GMAT" gives the hint "Search gmat
        // ...".
        mSearchView.setSearchHint( "Search " + getTitle().toString().toLowerCase() + " ..." );

        mSearchView.setOnQueryChangeListener( new FloatingSearchView.OnQueryChangeListener() {
            @Override
            public void onSearchTextChanged(String oldQuery, String newQuery) {
                // Suggestions are cleared only when the text goes from non-empty to empty. Every
                // other change, including typing the first character, refetches suggestions for
                // the new query.
                if (!oldQuery.equals( "" ) && newQuery.equals( "" )) {
                    mSearchView.clearSuggestions();
                } else {
                    //this will swap the data and
                    //render the collapse/expand animations as necessary
                    mSearchView.swapSuggestions( ModelGMat.getListSearchSuggestion( newQuery ) );
                }
            }
        } );
        mSearchView.setOnSearchListener( new FloatingSearchView.OnSearchListener() {
            @Override
            public void onSearchAction(String query) {
            }

            @Override
            public void onSuggestionClicked(final SearchSuggestion searchSuggestion) {
                // Suggestions come from ModelGMat.getListSearchSuggestion, and the cast expects
                // each one to be a LessonVocabulary.
                final LessonVocabulary vocabulary = (LessonVocabulary) searchSuggestion;
                showLesson( vocabulary );
                Tools.hideSoftKeyboard( GMatActivity.this );
            }
        } );
        mSearchView.setOnHomeActionClickListener( new FloatingSearchView.OnHomeActionClickListener() {
            @Override
            public void onHomeClicked() {
                onBackPressed();
            }
        } );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult( requestCode, resultCode, data );
        // Only request 100, which both showLesson methods use, is handled; any other code is
        // ignored here.
        switch (requestCode) {
            case 100:
                showAds++;
                int chiase = 1;
                // With a divisor of 1 every count leaves remainder 0 (for example 3 % 1 = 0), so
                // the interstitial is shown on every return.
                if (showAds % chiase == 0) {
                    AppODealUtil.showInterstitial( this );
                }
                // Rebinds every row after the user comes back from a lesson.
                lessonAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_phrasalverb );
        setUpToolbar();
        initComponent();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected( item );
    }

    public void setUpToolbar() {
        setTitle( "GMAT" );
        Toolbar toolbar = findViewById( R.id.toolbar );
        setSupportActionBar( toolbar );
        setupSearchBar();
    }

    @Override
    public void showLesson(int item) {
        // item is the tapped adapter position. Key and value are turned into strings because
        // GMatVocabularyActivity reads them with getStringExtra.
        KeyValue lesson = lessons.get( item );
        if (lesson != null) {
            Intent intent = new Intent( this, GMatVocabularyActivity.class );
            intent.putExtra( "lesson_number", String.valueOf( lesson.getKey() ) );
            intent.putExtra( "lesson_name", String.valueOf( lesson.getValue() ) );
            startActivityForResult( intent, 100 );
        }
    }

    public void showLesson(LessonVocabulary vocabulary) {
        // The category name must be a 1-based decimal lesson number: "3" selects lessons.get(2). A
        // non-numeric value makes parseInt throw NumberFormatException.
        KeyValue lesson = lessons.get( Integer.parseInt( vocabulary.getCategoryName() ) - 1 );
        if (lesson != null) {
            Intent intent = new Intent( this, GMatVocabularyActivity.class );
            intent.putExtra( "lesson_number", String.valueOf( lesson.getKey() ) );
            intent.putExtra( "lesson_name", String.valueOf( lesson.getValue() ) );
            // Lets GMatVocabularyActivity move its pager to this English word instead of opening
            // on the first card.
            intent.putExtra( "VOCA_GOTO_ITEM", vocabulary.getVocaEn() );
            startActivityForResult( intent, 100 );
        }
    }

}
