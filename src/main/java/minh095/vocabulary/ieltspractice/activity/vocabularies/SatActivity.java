/*
 * Lists SAT lessons from ModelSat in a RecyclerView and opens SatVocabularyActivity for the chosen
 * lesson. A lesson opens either from a row tap, which the adapter routes back to showLesson(int)
 * as the LessonRecyclerClick callback, or from a word picked in the floating search view. onCreate
 * must set up the toolbar before initComponent, and the title must be set before the search bar,
 * because the search hint is built from the title. Each lesson screen starts with request code
 * 100, and its return requests an interstitial and refreshes the list.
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
import minh095.vocabulary.ieltspractice.model.ModelSat;
import minh095.vocabulary.ieltspractice.model.pojo.LessonVocabulary;
import minh095.vocabulary.ieltspractice.ui_update.BaseActivity;
import minh095.vocabulary.ieltspractice.ui_update.Tools;
import minh095.vocabulary.ieltspractice.util.AppODealUtil;

public class SatActivity extends BaseActivity implements LessonRecyclerClick {

    /**
     * Lesson keys and names from ModelSat; adapter row positions are indexes into this list, and
     * both showLesson overloads read from it.
     */
    private List<KeyValue> lessons;
    private NoCategoryVocabularyAdapter lessonAdapter;

    private FloatingSearchView mSearchView;
    /**
     * Counts returns from lesson screens in onActivityResult.
     */
    int showAds = 0;

    private void initComponent() {

        Intent intent = getIntent();
        if (intent != null) {
            RecyclerView recyclerView = findViewById(R.id.recyclerView);
            lessons = ModelSat.getCategories();
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            // Row taps come back through this activity's showLesson(int); the 10 is passed to the
            // adapter as given.
            lessonAdapter = new NoCategoryVocabularyAdapter(this, lessons, this, 10);
            recyclerView.setAdapter(lessonAdapter);
        }
    }

    private void setupSearchBar() {
        mSearchView = findViewById(R.id.floating_search_view);
        mSearchView.setSearchHint("Search " + getTitle().toString().toLowerCase() + " ...");

        mSearchView.setOnQueryChangeListener(new FloatingSearchView.OnQueryChangeListener() {
            @Override
            public void onSearchTextChanged(String oldQuery, final String newQuery) {
                // Suggestions are cleared only when the query goes from non-empty to empty. Any
                // other change, including empty to empty, replaces them with ModelSat matches for
                // the new text.
                if (!oldQuery.equals("") && newQuery.equals("")) {
                    mSearchView.clearSuggestions();
                } else {
                    mSearchView.swapSuggestions(ModelSat.getListSearchSuggestion(newQuery));
                }
            }
        });

        mSearchView.setOnSearchListener(new FloatingSearchView.OnSearchListener() {
            @Override
            public void onSearchAction(String currentQuery) {

            }

            @Override
            public void onSuggestionClicked(SearchSuggestion searchSuggestion) {
                // Suggestions built by ModelSat.getListSearchSuggestion are cast back to
                // LessonVocabulary; a suggestion of any other type would throw ClassCastException.
                LessonVocabulary vocabulary = (LessonVocabulary) searchSuggestion;
                showLesson(vocabulary);
                Tools.hideSoftKeyboard(SatActivity.this);
            }
        });
        mSearchView.setOnHomeActionClickListener(new FloatingSearchView.OnHomeActionClickListener() {
            @Override
            public void onHomeClicked() {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code both showLesson overloads use, so only returns from
        // SatVocabularyActivity reach this branch.
        if (requestCode == 100) {
            showAds++;
            // Every int is divisible by 1, so the interstitial is requested on each return, and
            // the adapter is then redrawn after the lesson screen closes.
            if (showAds % 1 == 0) {
                AppODealUtil.showInterstitial(this);
            }
            lessonAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sat);
        setUpToolbar();
        initComponent();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    public void setUpToolbar() {
        // Set before setupSearchBar, which lowercases the title into the hint, giving "Search sat
        // ...".
        setTitle("SAT");
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setupSearchBar();
    }

    @Override
    public void showLesson(int position) {
        // The position comes from the adapter; one outside the list throws
        // IndexOutOfBoundsException. Key and value are sent as strings, which
        // SatVocabularyActivity reads back as lesson_number and lesson_name.
        KeyValue lesson = lessons.get(position);
        if (lesson != null) {
            Intent intent = new Intent(this, SatVocabularyActivity.class);
            intent.putExtra("lesson_number", String.valueOf(lesson.getKey()));
            intent.putExtra("lesson_name", String.valueOf(lesson.getValue()));
            startActivityForResult(intent, 100);
        }
    }

    public void showLesson(LessonVocabulary vocabulary) {
        // The suggestion's category name is taken as a one-based lesson number, so "3" selects
        // index 2. A name that is not a decimal integer makes parseInt throw
        // NumberFormatException.
        KeyValue lesson = lessons.get(Integer.parseInt(vocabulary.getCategoryName()) - 1);
        if (lesson != null) {
            Intent intent = new Intent(this, SatVocabularyActivity.class);
            intent.putExtra("lesson_number", String.valueOf(lesson.getKey()));
            intent.putExtra("lesson_name", String.valueOf(lesson.getValue()));
            // Tells the lesson screen which word's flash card to open on.
            intent.putExtra("VOCA_GOTO_ITEM", vocabulary.getVocaEn());
            startActivityForResult(intent, 100);
        }
    }


}
