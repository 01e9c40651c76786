/*
 * Runs the home screen: onCreate sets up the toolbar and header, then initComponent fills a
 * two-column grid of tiles, and a tile's position decides the next screen. The test tiles open
 * LessonActivity with a type extra through openLessons. The vocabulary and settings tiles start
 * their own activities. The listening tile first asks for a category in a dialog built by
 * chooseListeningCategory. onRestart compares the stored dark-mode flag with the current setting
 * and rebuilds the screen when they differ.
 */
package minh095.vocabulary.ieltspractice.ui_update;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import minh095.vocabulary.ieltspractice.R;
import minh095.vocabulary.ieltspractice.activity.LessonActivity;
import minh095.vocabulary.ieltspractice.activity.SettingActivity;
import minh095.vocabulary.ieltspractice.activity.listen.ListeningNewActivity;
import minh095.vocabulary.ieltspractice.activity.vocabularies.VocabularyMenuActivity;
import minh095.vocabulary.ieltspractice.model.ModelListeningNew;
import minh095.vocabulary.ieltspractice.model.ModelListeningToefl;
import minh095.vocabulary.ieltspractice.util.AppUtils;

/**
 * The launcher: six main tiles, then the sub tiles.
 */
public class AppActivity extends BaseActivity {

    private void initComponent() {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // With 2 columns and includeEdge true, 8 dp becomes 16 px at density 2. Each tile then
        // gets 16 px at the outer edges and 8 px on each side of the middle, so the gap between
        // the columns is also 16 px.
        recyclerView.addItemDecoration(new SpacingItemDecoration(2, Tools.dpToPx(this, 8), true));
        // Turns off nested scrolling for the grid, so it does not take part in scrolling with a
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);

        // The order of the items fixes the position that onItemClick receives.
        List<AppCategoryItem> items = new ArrayList<>();
        items.add(new AppCategoryItem("Vocabulary", R.drawable.cat_vocabulary_book, ContextCompat.getColor(this, R.color.bmPrimaryColor)));
        items.add(new AppCategoryItem("Practice Tests", R.drawable.cat_practice_test, ContextCompat.getColor(this, R.color.green700)));
        items.add(new AppCategoryItem("Reading Tests", R.drawable.cat_reading_test, ContextCompat.getColor(this, R.color.colorOrange)));
        items.add(new AppCategoryItem("IELTS Tests", R.drawable.cat_ielts_test, ContextCompat.getColor(this, R.color.colorPrimaryDark)));
        items.add(new AppCategoryItem("Other Tests", R.drawable.cat_other_test, ContextCompat.getColor(this, R.color.colorQuestionFalse)));
        items.add(new AppCategoryItem("Listening", R.drawable.cat_listening, ContextCompat.getColor(this, R.color.colorAccent)));
        items.add(new AppCategoryItem("Settings", R.drawable.cat_setting, ContextCompat.getColor(this, R.color.colorGray)));

        AppCategoryAdapter adapter = new AppCategoryAdapter(this, items);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new AppCategoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, AppCategoryItem obj, int position) {
                // A position with no case here does nothing.
                switch (position) {
                    case 0:
                        startActivity(new Intent(AppActivity.this, VocabularyMenuActivity.class));
                        break;
                    case 1:
                        openLessons(LessonActivity.TYPE_PRACTICE);
                        break;
                    case 2:
                        openLessons(LessonActivity.TYPE_READING);
                        break;
                    case 3:
                        openLessons(LessonActivity.TYPE_IELTS);
                        break;
                    case 4:
                        openLessons(LessonActivity.TYPE_OTHER);
                        break;
                    case 5:
                        chooseListeningCategory();
                        break;
                    case 6:
                        startActivity(new Intent(AppActivity.this, SettingActivity.class));
                        break;
                }
            }
        });
    }

    /**
     * Sends only the lesson type, as the EXTRA_TYPE int extra.
     */
    private void openLessons(int type) {
        startActivity(new Intent(this, LessonActivity.class).putExtra(LessonActivity.EXTRA_TYPE, type));
    }

    /**
     * Offers every listening category: General (table Listening), each type of ListeningNew, then
     * each type of ListeningToefl, whose lists are opened with main_category true.
     */
    private void chooseListeningCategory() {
        // names and toefl are parallel lists: each toefl entry tells whether the name at the same
        // index is a ListeningToefl type. Both must grow together so that the dialog index matches
        // in each.
        final List<String> names = new ArrayList<>();
        final List<Boolean> toefl = new ArrayList<>();
        // General always comes first and is not TOEFL, so which = 0 opens it. With 3 ListeningNew
        // types, the first TOEFL type sits at index 4.
        names.add(ListeningNewActivity.GENERAL);
        toefl.add(false);
        for (String type : ModelListeningNew.getCategories()) {
            names.add(type);
            toefl.add(false);
        }
        for (String type : ModelListeningToefl.getCategories()) {
            names.add(type);
            toefl.add(true);
        }
        new AlertDialog.Builder(this).setTitle("Listening")
                .setItems(names.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The chosen name goes as CATEGORY and its flag as MAIN_CATEGORY, both
                        // picked by the same index which.
                        startActivity(new Intent(AppActivity.this, ListeningNewActivity.class)
                                .putExtra(ListeningNewActivity.CATEGORY, names.get(which))
                                .putExtra(ListeningNewActivity.MAIN_CATEGORY, toefl.get(which)));
                    }
                }).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voca_menu);
        // An empty title keeps the action bar from showing its default label, since tvTitle shows
        // the app name instead.
        setTitle("");
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ImageView imageIcon = findViewById(R.id.imageIcon);
        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText(R.string.app_name);
        imageIcon.setImageResource(R.drawable.logo_ielts);

        initComponent();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Dark mode may have been switched in Settings while this screen stayed open.
        if (AppUtils.isDarkMode(this) != isDarkMode) {
            // recreate rebuilds the activity and runs onCreate again, so the tiles and toolbar are
            // set up under the current setting.
            recreate();
        }
    }
}
