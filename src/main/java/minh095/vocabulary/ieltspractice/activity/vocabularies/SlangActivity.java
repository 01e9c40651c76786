/*
 * Lists slang lesson categories from ModelSlang and opens SlangVocabularyActivity for the chosen
 * one. A lesson opens either from a row tap, which the adapter routes to showLesson(int), or from
 * a word picked in the floating search view. The title is set before the search bar is wired,
 * because the hint is built from it, and the toolbar is set up before the list is built. Both ways
 * of opening a lesson use request code 100, whose return requests an interstitial and refreshes
 * the list. A searched word finds its lesson by matching category titles, not by lesson number.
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
import minh095.vocabulary.ieltspractice.adapter.vocabularies.LessonVocabularyAdapter;
import minh095.vocabulary.ieltspractice.model.ModelSlang;
import minh095.vocabulary.ieltspractice.model.pojo.LessonCategory;
import minh095.vocabulary.ieltspractice.model.pojo.LessonVocabulary;
import minh095.vocabulary.ieltspractice.ui_update.BaseActivity;
import minh095.vocabulary.ieltspractice.ui_update.Tools;
import minh095.vocabulary.ieltspractice.util.AppODealUtil;

public class SlangActivity extends BaseActivity implements LessonRecyclerClick {
    /**
     * Categories from ModelSlang; row positions index into this list, and its titles are matched
     * against search results.
     */
    private List<LessonCategory> lessons;
    private LessonVocabularyAdapter lessonAdapter;

    private FloatingSearchView mSearchView;

    /**
     * Counts returns from lesson screens in onActivityResult.
     */
    int showAds = 0;

    private void initComponent() {
        Intent intent = getIntent();
        if (intent != null) {
            RecyclerView recyclerView = findViewById(R.id.recyclerView);
            lessons = ModelSlang.getCategories();
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            // Row taps come back through showLesson(int); the 5 is passed to the adapter as given.
            lessonAdapter = new LessonVocabularyAdapter(this, lessons, this, 5);
            recyclerView.setAdapter(lessonAdapter);
        }
    }

    private void setupSearchBar() {
        mSearchView = findViewById(R.id.floating_search_view);
        mSearchView.setSearchHint("Search " + getTitle().toString().toLowerCase() + " ...");

        mSearchView.setOnQueryChangeListener(new FloatingSearchView.OnQueryChangeListener() {
            @Override
            public void onSearchTextChanged(String oldQuery, final String newQuery) {
                // Suggestions are cleared only when the text goes from non-empty to empty. Every
                // other change, including empty to empty, swaps in ModelSlang matches for the new
                // text.
                if (!oldQuery.equals("") && newQuery.equals("")) {
                    mSearchView.clearSuggestions();
                } else {
                    mSearchView.swapSuggestions(ModelSlang.getListSearchSuggestion(newQuery));
                }
            }
        });

        mSearchView.setOnSearchListener(new FloatingSearchView.OnSearchListener() {
            @Override
            public void onSearchAction(String currentQuery) {

            }

            @Override
            public void onSuggestionClicked(SearchSuggestion searchSuggestion) {
                // Suggestions from ModelSlang are cast back to LessonVocabulary; any other
                // suggestion type would throw ClassCastException.
                LessonVocabulary vocabulary = (LessonVocabulary) searchSuggestion;
                showLesson(vocabulary);
                Tools.hideSoftKeyboard(SlangActivity.this);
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
        // Only lesson screens started by either showLesson overload use request code 100.
        if (requestCode == 100) {
            showAds++;
            // Any int modulo 1 is zero, so an interstitial is requested after every return, and
            // the list is then redrawn.
            if (showAds % 1 == 0) {
                AppODealUtil.showInterstitial(this);
            }
            lessonAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idoms);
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
        // Must precede setupSearchBar; lowercased, this title gives the hint "Search slang ...".
        setTitle("SLANG");
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setupSearchBar();
    }

    @Override
    public void showLesson(int position) {
        // The position comes from the adapter; a position outside the list throws
        // IndexOutOfBoundsException.
        LessonCategory lesson = lessons.get(position);
        if (lesson != null) {
            Intent intent = new Intent(this, SlangVocabularyActivity.class);
            // The id is sent as a string under lesson_number and the title as lesson_name, for
            // SlangVocabularyActivity to read.
            intent.putExtra("lesson_number", String.valueOf(lesson.getId()));
            intent.putExtra("lesson_name", lesson.getTitle());
            startActivityForResult(intent, 100);
        }
    }

    public void showLesson(LessonVocabulary vocabulary) {
        LessonCategory lesson = null;
        // Finds the category whose title equals the word's category name ignoring case, so "Food"
        // matches "food". The first match wins, and when nothing matches no screen is opened.
        for (LessonCategory lessonCategory : lessons) {
            if (vocabulary.getCategoryName().toLowerCase().equals(lessonCategory.getTitle().toLowerCase())) {
                lesson = lessonCategory;
                break;
            }
        }
        if (lesson != null) {
            Intent intent = new Intent(this, SlangVocabularyActivity.class);
            intent.putExtra("lesson_number", String.valueOf(lesson.getId()));
            intent.putExtra("lesson_name", lesson.getTitle());
            // Asks the lesson screen to open on this word's card.
            intent.putExtra("VOCA_GOTO_ITEM", vocabulary.getVocaEn());
            startActivityForResult(intent, 100);
        }
    }
}
