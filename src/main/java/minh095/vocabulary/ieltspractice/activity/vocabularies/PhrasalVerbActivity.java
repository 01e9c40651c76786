/*
 * Lists phrasal-verb lesson categories from ModelPhrasalVerb in a RecyclerView and opens
 * PhrasalVerbVocabularyActivity for the chosen one. A lesson is chosen either from a row tap,
 * through showLesson(int), or from a search suggestion, through showLesson(LessonVocabulary).
 * onCreate sets the layout, then the toolbar, which sets the title that setupSearchBar uses for
 * its hint, and only then builds the list. Lessons are launched with request code 100, and
 * onActivityResult counts those returns, shows an interstitial and rebinds the rows.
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
import minh095.vocabulary.ieltspractice.model.ModelPhrasalVerb;
import minh095.vocabulary.ieltspractice.model.pojo.LessonCategory;
import minh095.vocabulary.ieltspractice.model.pojo.LessonVocabulary;
import minh095.vocabulary.ieltspractice.ui_update.BaseActivity;
import minh095.vocabulary.ieltspractice.ui_update.Tools;
import minh095.vocabulary.ieltspractice.util.AppODealUtil;

public class PhrasalVerbActivity extends BaseActivity implements LessonRecyclerClick {

    /**
     * LessonCategory list shared by the adapter and both showLesson overloads; positions and
     * parsed suggestion categories index into it.
     */
    private List<LessonCategory> lessons;
    private LessonVocabularyAdapter lessonAdapter;
    private FloatingSearchView mSearchView;
    /**
     * Number of returns from lesson screens, used only in onActivityResult.
     */
    int showAds = 0;

    private void initComponent() {
        if (getIntent() != null) {
            RecyclerView recyclerView = findViewById(R.id.recyclerView);
            lessons = ModelPhrasalVerb.getCategories();
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            lessonAdapter = new LessonVocabularyAdapter(this, lessons, this, 6);
            recyclerView.setAdapter(lessonAdapter);
        }
    }

    private void setupSearchBar() {
        mSearchView = findViewById(R.id.floating_search_view);
        mSearchView.setSearchHint("Search " + getTitle().toString().toLowerCase() + " ...");
        mSearchView.setOnQueryChangeListener(new FloatingSearchView.OnQueryChangeListener() {
            @Override
            public void onSearchTextChanged(String oldQuery, final String newQuery) {
                // A non-empty query that becomes empty clears the suggestions. Any other change,
                // an empty query staying empty included, swaps in ModelPhrasalVerb matches for the
                // new text.
                if (!oldQuery.equals("") && newQuery.equals("")) {
                    mSearchView.clearSuggestions();
                } else {
                    mSearchView.swapSuggestions(ModelPhrasalVerb.getListSearchSuggestion(newQuery));
                }
            }
        });
        mSearchView.setOnSearchListener(new FloatingSearchView.OnSearchListener() {
            @Override
            public void onSuggestionClicked(SearchSuggestion searchSuggestion) {
                // This relies on ModelPhrasalVerb supplying LessonVocabulary suggestions; another
                // SearchSuggestion type throws ClassCastException.
                LessonVocabulary vocabulary = (LessonVocabulary) searchSuggestion;
                PhrasalVerbActivity.this.showLesson(vocabulary);
                Tools.hideSoftKeyboard(PhrasalVerbActivity.this);
            }

            @Override
            public void onSearchAction(String currentQuery) {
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

        // 100 is the request code both showLesson overloads use, so only returns from the lesson
        // screen are handled here.
        if (requestCode == 100) {
            showAds++;
            // Every integer modulo 1 is zero, so the interstitial appears on each such return.
            if (showAds % 1 == 0) {
                AppODealUtil.showInterstitial(PhrasalVerbActivity.this);
            }
            // Rebinds all rows after the lesson screen returns.
            lessonAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phrasalverb);
        setUpToolbar();
        initComponent();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow runs back navigation and still passes the item on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    public void setUpToolbar() {
        // Must precede setupSearchBar, which lower-cases the title into the hint "Search phrasal
        // verbs ...".
        setTitle("PHRASAL VERBS");
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setupSearchBar();
    }

    @Override
    public void showLesson(int position) {
        // The position comes from the adapter; an out-of-range value throws, and a null entry
        // launches nothing.
        LessonCategory category = lessons.get(position);
        if (category != null) {
            Intent intent = new Intent(this, PhrasalVerbVocabularyActivity.class);
            // The category id and title travel as strings, which the vocabulary screen reads back
            // as lesson_number and lesson_name.
            intent.putExtra("lesson_number", String.valueOf(category.getId()));
            intent.putExtra("lesson_name", category.getTitle());
            startActivityForResult(intent, 100);
        }
    }

    public void showLesson(LessonVocabulary vocabulary) {
        // The category name must be a 1-based number. For example, "2" picks lessons.get(1),
        // non-numeric text throws NumberFormatException, and a value outside 1..size throws
        // IndexOutOfBoundsException.
        LessonCategory category = lessons.get(Integer.parseInt(vocabulary.getCategoryName()) - 1);
        if (category != null) {
            Intent intent = new Intent(this, PhrasalVerbVocabularyActivity.class);
            intent.putExtra("lesson_number", String.valueOf(category.getId()));
            intent.putExtra("lesson_name", category.getTitle());
            // Carries the chosen English word so the lesson screen can scroll to it.
            intent.putExtra("VOCA_GOTO_ITEM", vocabulary.getVocaEn());
            startActivityForResult(intent, 100);
        }
    }

}
