/*
 * Lists the IELTS vocabulary categories from ModelIeltsVoca in a RecyclerView and opens
 * IeltsVocabularyActivity for a chosen category. A category is chosen either by tapping a row,
 * through showLesson(int), or by tapping a search suggestion, through
 * showLesson(LessonVocabulary). onCreate sets the layout, then the toolbar, then the list; the
 * title must be set before the search bar reads it for its hint. Both launch paths start the
 * lesson screen with request code 100, and onActivityResult reacts to that code by counting the
 * return, showing an interstitial and rebinding the list rows.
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
import minh095.vocabulary.ieltspractice.model.ModelIeltsVoca;
import minh095.vocabulary.ieltspractice.model.pojo.LessonVocabulary;
import minh095.vocabulary.ieltspractice.ui_update.BaseActivity;
import minh095.vocabulary.ieltspractice.ui_update.Tools;
import minh095.vocabulary.ieltspractice.util.AppODealUtil;

public class IeltsActivity extends BaseActivity implements LessonRecyclerClick {
    /**
     * Category list shared by the adapter and both showLesson overloads; row positions and parsed
     * suggestion categories index into it.
     */
    private List<KeyValue> lessons;
    private NoCategoryVocabularyAdapter lessonAdapter;
    private FloatingSearchView mSearchView;
    /**
     * Count of returns from lesson screens, read only in onActivityResult.
     */
    int showAds = 0;

    private void initComponent() {
        if (getIntent() != null) {
            RecyclerView recyclerView = findViewById(R.id.recyclerView);
            lessons = ModelIeltsVoca.getCategories();
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            lessonAdapter = new NoCategoryVocabularyAdapter(this, lessons, this, 11);
            recyclerView.setAdapter(lessonAdapter);
        }
    }

    private void setupSearchBar() {
        mSearchView = findViewById(R.id.floating_search_view);
        mSearchView.setSearchHint("Search " + getTitle().toString().toLowerCase() + " ...");
        mSearchView.setOnQueryChangeListener(new FloatingSearchView.OnQueryChangeListener() {
            @Override
            public void onSearchTextChanged(String oldQuery, final String newQuery) {
                // Suggestions are cleared only when a non-empty query becomes empty. Every other
                // change, including an empty query that stays empty, replaces the list with
                // ModelIeltsVoca matches for the new text.
                if (!oldQuery.equals("") && newQuery.equals("")) {
                    mSearchView.clearSuggestions();
                } else {
                    mSearchView.swapSuggestions(ModelIeltsVoca.getListSearchSuggestion(newQuery));
                }
            }
        });
        mSearchView.setOnSearchListener(new FloatingSearchView.OnSearchListener() {
            @Override
            public void onSuggestionClicked(SearchSuggestion searchSuggestion) {
                // The cast holds only while ModelIeltsVoca returns LessonVocabulary suggestions;
                // any other SearchSuggestion type throws ClassCastException here.
                LessonVocabulary vocabulary = (LessonVocabulary) searchSuggestion;
                IeltsActivity.this.showLesson(vocabulary);
                Tools.hideSoftKeyboard(IeltsActivity.this);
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

        // Both showLesson overloads launch with code 100, so only returns from a lesson screen
        // reach this block.
        if (requestCode == 100) {
            showAds++;
            // Any integer modulo 1 is zero, so every return with code 100 shows the interstitial.
            if (showAds % 1 == 0) {
                AppODealUtil.showInterstitial(IeltsActivity.this);
            }
            // Rebinds every row once the lesson screen has closed.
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
        // The up arrow triggers back navigation and then still falls through to the superclass
        // handler.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    public void setUpToolbar() {
        // The title is set before setupSearchBar runs because that method builds its hint from
        // getTitle(), giving "Search ielts ...".
        setTitle("IELTS");
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setupSearchBar();
    }

    @Override
    public void showLesson(int position) {
        // An out-of-range position throws IndexOutOfBoundsException, and a null entry launches
        // nothing.
        KeyValue category = lessons.get(position);
        if (category != null) {
            Intent intent = new Intent(this, IeltsVocabularyActivity.class);
            intent.putExtra("lesson_number", String.valueOf(category.getKey()));
            intent.putExtra("lesson_name", String.valueOf(category.getValue()));
            startActivityForResult(intent, 100);
        }
    }

    public void showLesson(LessonVocabulary vocabulary) {
        // The suggestion's category name must be a 1-based number. For example, "3" selects
        // lessons.get(2), a non-numeric name throws NumberFormatException, and a number outside
        // 1..size throws IndexOutOfBoundsException.
        KeyValue category = lessons.get(Integer.parseInt(vocabulary.getCategoryName()) - 1);
        if (category != null) {
            Intent intent = new Intent(this, IeltsVocabularyActivity.class);
            intent.putExtra("lesson_number", String.valueOf(category.getKey()));
            intent.putExtra("lesson_name", String.valueOf(category.getValue()));
            // This extra names the English word that the lesson screen scrolls to after it opens.
            intent.putExtra("VOCA_GOTO_ITEM", vocabulary.getVocaEn());
            startActivityForResult(intent, 100);
        }
    }

}
