/*
 * Lists the proverb lesson categories in a RecyclerView, with a floating search bar whose
 * suggestions are single proverb entries. Tapping a row calls showLesson(int), and tapping a
 * suggestion calls showLesson(LessonVocabulary). Both open ProverbVocabularyActivity with request
 * code 100, and the suggestion route also passes the entry to jump to. When that screen returns,
 * an interstitial ad is requested and the list redraws. The lessons list is shared by the adapter
 * and both showLesson methods.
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
import minh095.vocabulary.ieltspractice.model.ModelProverb;
import minh095.vocabulary.ieltspractice.model.pojo.LessonCategory;
import minh095.vocabulary.ieltspractice.model.pojo.LessonVocabulary;
import minh095.vocabulary.ieltspractice.ui_update.BaseActivity;
import minh095.vocabulary.ieltspractice.ui_update.Tools;
import minh095.vocabulary.ieltspractice.util.AppODealUtil;

public class ProverbActivity extends BaseActivity implements LessonRecyclerClick {

    private List<LessonCategory> lessons;
    /**
     * Counts returns from lesson screens (request code 100).
     */
    int showAds = 0;
    private LessonVocabularyAdapter lessonAdapter;
    private FloatingSearchView mSearchView;

    private void initComponent() {
        Intent intent = getIntent();
        if (intent != null) {
            RecyclerView recyclerView = findViewById(R.id.recyclerView);
            lessons = ModelProverb.getCategories();
            recyclerView.setLayoutManager(new LinearLayoutManager(this));

            // The 7 matches the table number that the proverb lesson screen passes on as
            // VOCA_LESSON_TABLE.
            lessonAdapter = new LessonVocabularyAdapter(this, lessons, this, 7);
            recyclerView.setAdapter(lessonAdapter);

        }
    }


    private void setupSearchBar() {
        mSearchView = findViewById(R.id.floating_search_view);  // khởi tạo thanh search và thiết lập hint
        // The hint is built from the title, so it depends on setUpToolbar setting "PROVERBS"
        // first; it then reads "Search proverbs ...".
        mSearchView.setSearchHint("Search " + getTitle().toString().toLowerCase() + " ...");


        //lắng nghe sự tiến triển của việc thay đổi chuỗi vơi searchview
        mSearchView.setOnQueryChangeListener(new FloatingSearchView.OnQueryChangeListener() {
            @Override
            public void onSearchTextChanged(String oldQuery, String newQuery) {
                //get suggestions based on newQuery

                if (!oldQuery.equals("") && newQuery.equals("")) {
                    mSearchView.clearSuggestions();
                } else {

                    mSearchView.swapSuggestions(ModelProverb.getListSearchSuggestion(newQuery));

                }
            }
        });


        // đánh dấu hoặc lắng nghe vệc chon các mục nhánh
        mSearchView.setOnSearchListener(new FloatingSearchView.OnSearchListener() {
            @Override
            public void onSuggestionClicked(SearchSuggestion searchSuggestion) {
                // This relies on every suggestion being a LessonVocabulary; any other
                // SearchSuggestion would throw ClassCastException here.
                LessonVocabulary vocabulary = (LessonVocabulary) searchSuggestion;
                showLesson(vocabulary);
                Tools.hideSoftKeyboard(ProverbActivity.this);
            }

            // Submitting from the keyboard does nothing; only a tapped suggestion opens a lesson.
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
        // Other request codes are ignored.
        if (requestCode == 100) {
            showAds++;
            // Any int modulo 1 is 0, so this test always passes: for showAds of 1, 2 or 3 the
            // remainder is 0, and an interstitial is requested after every return.
            if (showAds % 1 == 0)
                AppODealUtil.showInterstitial(ProverbActivity.this);
            // Rebinds every row once the lesson screen has closed.
            lessonAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proverb);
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

    /**
     * setupSearchBar is called only after setTitle, which the search hint needs.
     */
    public void setUpToolbar() {
        setTitle("PROVERBS");
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        setupSearchBar();
    }

    @Override
    public void showLesson(int position) {
        // The position comes from the adapter, which was built over this same lessons list, so it
        // indexes that list directly.
        LessonCategory lesson = lessons.get(position);
        if (lesson != null) {

            Intent intent = new Intent(ProverbActivity.this, ProverbVocabularyActivity.class);
            // The id is sent as a string; the lesson screen reads it as "lesson_number" to load
            // its proverbs.
            intent.putExtra("lesson_number", String.valueOf(lesson.getId()));
            intent.putExtra("lesson_name", lesson.getTitle());
            startActivityForResult(intent, 100);

        }
    }

    public void showLesson(LessonVocabulary vocabulary) {
        // Treats the entry's category name as a 1-based lesson number: "3" selects lessons.get(2).
        // This assumes lessons are ordered by that number from 1. Text that is not a number throws
        // NumberFormatException, and a number outside the list throws IndexOutOfBoundsException.
        LessonCategory lesson = lessons.get(Integer.parseInt(vocabulary.getCategoryName()) - 1);
        if (lesson != null) {

            Intent intent = new Intent(ProverbActivity.this, ProverbVocabularyActivity.class);
            intent.putExtra("lesson_number", String.valueOf(lesson.getId()));
            intent.putExtra("lesson_name", lesson.getTitle());
            // The lesson screen compares this English text with each card to choose its starting
            // page.
            intent.putExtra("VOCA_GOTO_ITEM", vocabulary.getVocaEn());
            startActivityForResult(intent, 100);

        }
    }
}
