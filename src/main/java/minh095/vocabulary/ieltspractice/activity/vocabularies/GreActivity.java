/*
 * Lists the GRE lessons from ModelGre in a RecyclerView and lets the user open one in two ways: by
 * tapping a row, or by picking a word from the floating search bar's suggestions. Both paths send
 * the lesson key and name as strings to GreVocabularyActivity, started with request code 100. A
 * suggestion also sends its English word as VOCA_GOTO_ITEM. setUpToolbar sets the title before the
 * search hint reads it, and initComponent then fills the list. Each return with code 100 may show
 * an interstitial and then redraws the rows.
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
import minh095.vocabulary.ieltspractice.model.ModelGre;
import minh095.vocabulary.ieltspractice.model.pojo.LessonVocabulary;
import minh095.vocabulary.ieltspractice.ui_update.BaseActivity;
import minh095.vocabulary.ieltspractice.ui_update.Tools;
import minh095.vocabulary.ieltspractice.util.AppODealUtil;

public class GreActivity extends BaseActivity implements LessonRecyclerClick {
    /**
     * Lesson key/value pairs from ModelGre, indexed by tapped row positions and by suggestion
     * category numbers.
     */
    private List<KeyValue> lessons;
    private NoCategoryVocabularyAdapter lessonAdapter;
    private FloatingSearchView mSearchView;
    /**
     * Counts returns from lesson screens; only onActivityResult reads it, to decide on an
     * interstitial.
     */
    int showAds = 0;

    private void initComponent() {
        if (getIntent() != null) {
            RecyclerView recyclerView = findViewById( R.id.recyclerView );
            lessons = ModelGre.getCategories();
            recyclerView.setLayoutManager( new LinearLayoutManager( this ) );
            // The value 9 goes to the adapter unchanged.
            lessonAdapter = new NoCategoryVocabularyAdapter( this, lessons, this, 9 );
            recyclerView.setAdapter( lessonAdapter );
        }
    }

    private void setupSearchBar() {
        mSearchView = findViewById( R.id.floating_search_view );
        // Depends on the title set in setUpToolbar, so "GRE" gives the hint "Search gre ...".
        mSearchView.setSearchHint( "Search " + getTitle().toString().toLowerCase() + " ..." );

        mSearchView.setOnQueryChangeListener( new FloatingSearchView.OnQueryChangeListener() {
            @Override
            public void onSearchTextChanged(String oldQuery, String newQuery) {
                // Suggestions are cleared only when the text goes from non-empty to empty. Any
                // other change, including the first typed character, fetches new suggestions from
                // ModelGre.
                if (!oldQuery.equals( "" ) && newQuery.equals( "" )) {
                    mSearchView.clearSuggestions();
                } else {
                    //this will swap the data and
                    //render the collapse/expand animations as necessary
                    mSearchView.swapSuggestions( ModelGre.getListSearchSuggestion( newQuery ) );
                }
            }
        } );
        mSearchView.setOnSearchListener( new FloatingSearchView.OnSearchListener() {
            @Override
            public void onSearchAction(String query) {
            }

            @Override
            public void onSuggestionClicked(final SearchSuggestion searchSuggestion) {
                // Suggestions come from ModelGre.getListSearchSuggestion, and the cast expects
                // each to be a LessonVocabulary.
                final LessonVocabulary vocabulary = (LessonVocabulary) searchSuggestion;
                showLesson( vocabulary );
                Tools.hideSoftKeyboard( GreActivity.this );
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
        // Only request 100, which both showLesson methods use, is handled; other codes do nothing
        // here.
        switch (requestCode) {
            case 100:
                showAds++;
                int chiase = 1;
                // A divisor of 1 leaves remainder 0 for any count (for example 5 % 1 = 0), so the
                // interstitial is shown on every return.
                if (showAds % chiase == 0) {
                    AppODealUtil.showInterstitial( this );
                }
                // Rebinds all rows once the lesson screen returns.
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
        setTitle( "GRE" );
        Toolbar toolbar = findViewById( R.id.toolbar );
        setSupportActionBar( toolbar );
        setupSearchBar();
    }

    @Override
    public void showLesson(int item) {
        // item is the tapped adapter position. Key and value are sent as strings to match how the
        // lesson screen reads lesson_number and lesson_name.
        KeyValue lesson = lessons.get( item );
        if (lesson != null) {
            Intent intent = new Intent( this, GreVocabularyActivity.class );
            intent.putExtra( "lesson_number", String.valueOf( lesson.getKey() ) );
            intent.putExtra( "lesson_name", String.valueOf( lesson.getValue() ) );
            startActivityForResult( intent, 100 );
        }
    }

    public void showLesson(LessonVocabulary vocabulary) {
        // The category name must be a 1-based decimal lesson number: "2" selects lessons.get(1). A
        // non-numeric value makes parseInt throw NumberFormatException.
        KeyValue lesson = lessons.get( Integer.parseInt( vocabulary.getCategoryName() ) - 1 );
        if (lesson != null) {
            Intent intent = new Intent( this, GreVocabularyActivity.class );
            intent.putExtra( "lesson_number", String.valueOf( lesson.getKey() ) );
            intent.putExtra( "lesson_name", String.valueOf( lesson.getValue() ) );
            // The English word lets the lesson screen open on this card instead of the first one.
            intent.putExtra( "VOCA_GOTO_ITEM", vocabulary.getVocaEn() );
            startActivityForResult( intent, 100 );
        }
    }

}
