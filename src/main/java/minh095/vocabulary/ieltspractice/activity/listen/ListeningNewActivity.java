/*
 * Shows a searchable list of listening topics for one category. onCreate resolves the category,
 * loads the topics from one of three models, and gives them and the category to
 * ListeningNewTopicAdapter. Each change in the search box passes the text to the adapter and runs
 * its filter. When a screen started with request code 100 returns, an interstitial ad is shown.
 */
package minh095.vocabulary.ieltspractice.activity.listen;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import minh095.vocabulary.ieltspractice.R;
import minh095.vocabulary.ieltspractice.adapter.listening.ListeningNewTopicAdapter;
import minh095.vocabulary.ieltspractice.model.ModelListening;
import minh095.vocabulary.ieltspractice.model.ModelListeningNew;
import minh095.vocabulary.ieltspractice.model.ModelListeningToefl;
import minh095.vocabulary.ieltspractice.model.pojo.ListeningNew;
import minh095.vocabulary.ieltspractice.ui_update.BaseActivity;
import minh095.vocabulary.ieltspractice.util.AppODealUtil;

/**
 * Lists the listening topics of one category, filtered by the search box, and opens
 * ListeningQuizActivity for a topic. The category comes in the CATEGORY extra: with MAIN_CATEGORY
 * true it is a TYPE of ListeningToefl, otherwise GENERAL (the Listening table, also the default)
 * or a TYPE of ListeningNew.
 */
public class ListeningNewActivity extends BaseActivity {

    /**
     * Extra keys read by onCreate. If MAIN_CATEGORY is absent, it counts as false.
     */
    public static final String CATEGORY = "category";
    public static final String MAIN_CATEGORY = "main_category";
    /**
     * Both the default category and the value that selects the full Listening table. The category
     * string also becomes the screen title.
     */
    public static final String GENERAL = "General";

    private ListeningNewTopicAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listening_new);
        setSupportActionBar(findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        Intent intent = getIntent();
        String category = intent.getStringExtra(CATEGORY);
        // A missing category falls back to GENERAL, so the branch below and the title never see
        // null.
        if (category == null) {
            category = GENERAL;
        }
        List<ListeningNew> items;
        // The same branch as ListeningQuizActivity, which loads this list again from the extras the
        // adapter hands on.
        if (intent.getBooleanExtra(MAIN_CATEGORY, false)) {
            // MAIN_CATEGORY is checked first: when it is true, even "General" is looked up as a
            // TOEFL type.
            items = ModelListeningToefl.getItemsByCategory(category);
        } else if (category.equals(GENERAL)) {
            items = ModelListening.getAll();
        } else {
            items = ModelListeningNew.getItemsByCategory(category);
        }
        // The title is the category string as passed; for example, GENERAL shows "General".
        setTitle(category);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ListeningNewTopicAdapter(this, items);
        adapter.setCategory(category);
        recyclerView.setAdapter(adapter);

        EditText searchText = findViewById(R.id.searchText);
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is stored on the adapter before the filter runs, so both work with the
                // same query.
                adapter.setSearchText(s.toString());
                // Each keystroke starts a new filter pass. android.widget.Filter does the work off
                // the main thread, publishes results on it, and a newer request replaces one still
                // pending.
                adapter.getFilter().filter(s.toString());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only returns from request code 100 show an ad, and only after the result has gone to the
        // superclass.
        if (requestCode == 100) {
            AppODealUtil.showInterstitial(this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up acts as Back, and the item still goes on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
