/*
 * Lists idiom categories in a RecyclerView under a floating search bar over single idioms. It
 * opens IdomsVocabularyActivity for a tapped category or a chosen idiom suggestion. onCreate sets
 * the title before setupSearchBar builds its hint from it, then fills lessons from ModelIdoms; the
 * adapter and both showLesson methods share that list. Every launch uses request code 100, and
 * onActivityResult answers that code by showing an interstitial ad and redrawing the list.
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
import minh095.vocabulary.ieltspractice.model.ModelIdoms;
import minh095.vocabulary.ieltspractice.model.pojo.LessonCategory;
import minh095.vocabulary.ieltspractice.model.pojo.LessonVocabulary;
import minh095.vocabulary.ieltspractice.ui_update.BaseActivity;
import minh095.vocabulary.ieltspractice.ui_update.Tools;
import minh095.vocabulary.ieltspractice.util.AppODealUtil;

public class IdomsActivity extends BaseActivity implements LessonRecyclerClick {

    private List<LessonCategory> lessons;
    private FloatingSearchView mSearchView;

    private LessonVocabularyAdapter lessonAdapter;

    private void initComponent() {
        Intent intent = getIntent();
        if (intent != null) {
            RecyclerView lessonList = findViewById(R.id.recyclerView);
            lessons = ModelIdoms.getCategories();
            lessonList.setLayoutManager(new LinearLayoutManager(this));
            lessonAdapter = new LessonVocabularyAdapter(this, lessons, this, 4);
            lessonList.setAdapter(lessonAdapter);
        }
    }

    private void setupSearchBar() {
        mSearchView = findViewById(R.id.floating_search_view);
        // Built from the title set just before in setUpToolbar; with "IDOMS" the hint reads
        // "Search idoms ...".
        mSearchView.setSearchHint("Search " + getTitle().toString().toLowerCase() + " ...");

        mSearchView.setOnQueryChangeListener(new FloatingSearchView.OnQueryChangeListener() {
            @Override
            public void onSearchTextChanged(String oldQuery, String newQuery) {

                //get suggestions based on newQuery
                if (!oldQuery.equals("") && newQuery.equals("")) {
                    mSearchView.clearSuggestions();
                } else {
                   mSearchView.swapSuggestions(ModelIdoms.getListSearchSuggestion(newQuery));
                }
            }
        });

        mSearchView.setOnSearchListener(new FloatingSearchView.OnSearchListener() {
            @Override
            public void onSearchAction(String currentQuery) {

            }

            @Override
            public void onSuggestionClicked(SearchSuggestion searchSuggestion) {
                // Suggestions are cast back to LessonVocabulary, so getListSearchSuggestion must
                // return that type or this click throws ClassCastException.
                LessonVocabulary suggestItem = (LessonVocabulary)searchSuggestion;
                showLesson(suggestItem);
                Tools.hideSoftKeyboard(IdomsActivity.this);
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
        if (requestCode == 100) {
            showAds++;
            // Any int modulo 1 is 0, so an interstitial is requested after every return with code
            // 100. notifyDataSetChanged then redraws the rows.
            if (showAds % 1 == 0) {
                AppODealUtil.showInterstitial(this);
            }
            lessonAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Counts returns from lesson screens started with request code 100.
     */
    int showAds = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phrasalverb);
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
        setTitle("IDOMS");
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setupSearchBar();
    }

    /**
     * Implements LessonRecyclerClick, whose instance the adapter receives. The position indexes
     * lessons, and the category id goes as a string under lesson_number.
     */
    @Override
    public void showLesson(int position) {
        LessonCategory lesson = lessons.get(position);

        if (lesson != null) {

            Intent intent = new Intent(this, IdomsVocabularyActivity.class);
            intent.putExtra("lesson_number", String.valueOf(lesson.getId()));
            intent.putExtra("lesson_name", lesson.getTitle());
            startActivityForResult(intent, 100);
        }
    }

    /**
     * Finds the idiom's category by comparing lowercased names, so "Animals" matches "animals".
     * The first match wins, and nothing opens when none matches. The idiom's English text goes as
     * VOCA_GOTO_ITEM so the lesson screen opens on that card.
     */
    public void showLesson(LessonVocabulary vocabulary) {
        LessonCategory category = null;
        for (LessonCategory categoryItem : lessons){
            if (vocabulary.getCategoryName().toLowerCase().equals(categoryItem.getTitle().toLowerCase())){
                category = categoryItem;
                break;
            }
        }

        if (category != null) {
            Intent intent = new Intent(this, IdomsVocabularyActivity.class);
            intent.putExtra("lesson_number", String.valueOf(category.getId()));
            intent.putExtra("lesson_name", category.getTitle());
            intent.putExtra("VOCA_GOTO_ITEM", vocabulary.getVocaEn());
            startActivityForResult(intent, 100);
        }
    }
}
