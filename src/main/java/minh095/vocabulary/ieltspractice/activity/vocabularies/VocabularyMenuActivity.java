/*
 * Shows a two-column grid of nine vocabulary categories and opens the matching category screen
 * when one is tapped. Each screen opens with request code 100. When it returns, onActivityResult
 * may show an interstitial ad. The order in which items are added fixes the position each item
 * gets, and the click switch relies on that same order.
 */
package minh095.vocabulary.ieltspractice.activity.vocabularies;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import minh095.vocabulary.ieltspractice.R;
import minh095.vocabulary.ieltspractice.ui_update.AppCategoryItem;
import minh095.vocabulary.ieltspractice.ui_update.BaseActivity;
import minh095.vocabulary.ieltspractice.ui_update.SpacingItemDecoration;
import minh095.vocabulary.ieltspractice.ui_update.SubCategoryAdapter;
import minh095.vocabulary.ieltspractice.ui_update.Tools;
import minh095.vocabulary.ieltspractice.util.AppODealUtil;

public class VocabularyMenuActivity extends BaseActivity {
    /**
     * Counts returns from category screens and is used to pace interstitial ads.
     */
    int showAdsCount = 0;

    private void initComponent() {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // Two columns with 8 dp spacing; the spacing decoration is also given the column count 2.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.addItemDecoration(new SpacingItemDecoration(2, Tools.dpToPx(this, 8), true));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        // The position of each item here must match its case in the click switch below; for
        // example, "Slangs" is added second, so it sits at position 1 and opens SlangActivity.
        List<AppCategoryItem> items = new ArrayList<>();
        items.add(new AppCategoryItem("Idoms", R.drawable.cat_idoms, ContextCompat.getColor(this, R.color.bmPrimaryColor)));
        items.add(new AppCategoryItem("Slangs", R.drawable.cat_slang, ContextCompat.getColor(this, R.color.bmPrimaryColor)));
        items.add(new AppCategoryItem("Phrasal Verbs", R.drawable.cat_phrasal_verb, ContextCompat.getColor(this, R.color.bmPrimaryColor)));
        items.add(new AppCategoryItem("Proverbs", R.drawable.cat_proverb, ContextCompat.getColor(this, R.color.bmPrimaryColor)));
        items.add(new AppCategoryItem("Irregular Verbs", R.drawable.cat_irregular_verbs, ContextCompat.getColor(this, R.color.bmPrimaryColor)));
        items.add(new AppCategoryItem("GMAT", R.drawable.cat_gmat, ContextCompat.getColor(this, R.color.bmPrimaryColor)));
        items.add(new AppCategoryItem("GRE", R.drawable.cat_gre, ContextCompat.getColor(this, R.color.bmPrimaryColor)));
        items.add(new AppCategoryItem("SAT", R.drawable.cat_sat, ContextCompat.getColor(this, R.color.bmPrimaryColor)));
        items.add(new AppCategoryItem("IELTS", R.drawable.cat_abc, ContextCompat.getColor(this, R.color.bmPrimaryColor)));

        MoreMenu menu = new MoreMenu(this, items);

        // Set on the adapter before it is attached to the RecyclerView.
        menu.rootCount = 8;

        recyclerView.setAdapter(menu);

        menu.setOnItemClickListener(new SubCategoryAdapter.OnItemClickListener() {
            // Uses the adapter position, not the item object, to choose the screen; positions 0 to
            // 8 cover all nine items.
            public void onItemClick(View v, AppCategoryItem obj, int position) {
                Intent goIntent;
                switch (position) {
                    case 0:
                        goIntent = new Intent(VocabularyMenuActivity.this, IdomsActivity.class);
                        // Request code 100 is the only code onActivityResult reacts to.
                        startActivityForResult(goIntent, 100);
                        break;
                    case 1:
                        goIntent = new Intent(VocabularyMenuActivity.this, SlangActivity.class);
                        startActivityForResult(goIntent, 100);
                        break;
                    case 2:
                        goIntent = new Intent(VocabularyMenuActivity.this, PhrasalVerbActivity.class);
                        startActivityForResult(goIntent, 100);
                        break;
                    case 3:
                        goIntent = new Intent(VocabularyMenuActivity.this, ProverbActivity.class);
                        startActivityForResult(goIntent, 100);
                        break;
                    case 4:
                        goIntent = new Intent(VocabularyMenuActivity.this, IVerbActivity.class);
                        startActivityForResult(goIntent, 100);
                        break;
                    case 5:
                        goIntent = new Intent(VocabularyMenuActivity.this, GMatActivity.class);
                        startActivityForResult(goIntent, 100);
                        break;
                    case 6:
                        goIntent = new Intent(VocabularyMenuActivity.this, GreActivity.class);
                        startActivityForResult(goIntent, 100);
                        break;
                    case 7:
                        goIntent = new Intent(VocabularyMenuActivity.this, SatActivity.class);
                        startActivityForResult(goIntent, 100);
                        break;
                    case 8:
                        goIntent = new Intent(VocabularyMenuActivity.this, IeltsActivity.class);
                        startActivityForResult(goIntent, 100);
                        break;
                }
            }
        });
    }

    private void showNativeAds() {
        AppODealUtil.showRandomNativeAdLarge(this, this.findViewById(R.id.frameNativeAdsInList), VocabularyMenuActivity.this.getString(R.string.facebook_native_ad_all), true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any integer modulo 1 is 0, so each return with request code 100 increments the counter
        // and shows an interstitial.
        if (requestCode == 100 && ++showAdsCount % 1 == 0) {
            AppODealUtil.showInterstitial(VocabularyMenuActivity.this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voca_menu);
        // Empties the toolbar title because the heading text is shown in tvTitle below instead.
        setTitle("");

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(true);

        ImageView imageIcon = findViewById(R.id.imageIcon);
        TextView tvTitle = findViewById(R.id.tvTitle);

        tvTitle.setText("MIX Learning");
        imageIcon.setImageResource(R.drawable.cat_vocabulary_book);

        initComponent();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Adds nothing to SubCategoryAdapter and only passes the context and items to its constructor.
     */
    private class MoreMenu extends SubCategoryAdapter {
        public MoreMenu(Context context, List<AppCategoryItem> moreDataModelList) {
            super(context, moreDataModelList);
        }
    }
}
