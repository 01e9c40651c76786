/*
 * Robolectric tests of the launcher grid and the vocabulary menu. The launcher must show seven
 * tiles in a fixed order. Tiles 1 to 4 open LessonActivity with a type of 0 to 3, and the last
 * tile opens settings. The Listening tile opens a category dialog instead of a screen, and tile 0
 * leads to a menu of nine categories.
 */
package minh095.vocabulary.ieltspractice.ui_update;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import minh095.vocabulary.ieltspractice.R;
import minh095.vocabulary.ieltspractice.activity.LessonActivity;
import minh095.vocabulary.ieltspractice.activity.SettingActivity;
import minh095.vocabulary.ieltspractice.activity.listen.ListeningNewActivity;
import minh095.vocabulary.ieltspractice.activity.vocabularies.VocabularyMenuActivity;
import minh095.vocabulary.ieltspractice.model.ModelListeningNew;
import minh095.vocabulary.ieltspractice.model.ModelListeningToefl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    /**
     * Measures and lays out the grid at 800 by 3000 pixels so a view holder exists for every tile;
     * findViewHolderForAdapterPosition gives null for rows not laid out, which would make title
     * and tap throw.
     */
    private static RecyclerView grid(Activity activity) {
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        grid.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 800, 3000);
        return grid;
    }

    private static String title(RecyclerView grid, int position) {
        return ((TextView) grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.title)).getText().toString();
    }

    /**
     * Lays out the grid again, clicks the tile and returns the next recorded activity start, or
     * null if the click started none.
     */
    private static Intent tap(AppActivity activity, int position) {
        grid(activity).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.lyt_parent).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void launcherShowsTheTilesAndEachOpensItsScreen() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        RecyclerView grid = grid(activity);
        String[] titles = {"Vocabulary", "Practice Tests", "Reading Tests", "IELTS Tests", "Other Tests", "Listening", "Settings"};
        assertEquals(titles.length, grid.getAdapter().getItemCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], title(grid, i));
        }
        // The tile at position type + 1 must pass type, so "Practice Tests" at 1 gives 0 and
        // "Other Tests" at 4 gives 3; the default -1 means the extra is missing.
        for (int type = 0; type < 4; type++) {
            Intent lessons = tap(activity, type + 1);
            assertEquals(LessonActivity.class.getName(), lessons.getComponent().getClassName());
            assertEquals(type, lessons.getIntExtra(LessonActivity.EXTRA_TYPE, -1));
        }
        assertEquals(SettingActivity.class.getName(), tap(activity, 6).getComponent().getClassName());

        // Listening offers General, then each ListeningNew and each ListeningToefl category
        assertNull(tap(activity, 5));
        // The Listening tile starts nothing and shows a dialog whose list holds the categories.
        ListView categories = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // last counts both category arrays, so the list has last + 1 rows and position last is the
        // final ListeningToefl category.
        int last = ModelListeningNew.getCategories().length + ModelListeningToefl.getCategories().length;
        assertEquals(last + 1, categories.getAdapter().getCount());
        categories.performItemClick(null, last, last);
        Intent listening = shadowOf(activity).getNextStartedActivity();
        assertEquals(ListeningNewActivity.class.getName(), listening.getComponent().getClassName());
        // Choosing that row must open ListeningNewActivity with MAIN_CATEGORY set to true.
        assertTrue(listening.getBooleanExtra(ListeningNewActivity.MAIN_CATEGORY, false));
    }

    @Test
    public void vocabularyTileOpensTheNineCategories() {
        Intent next = tap(Robolectric.buildActivity(AppActivity.class).setup().get(), 0);
        assertEquals(VocabularyMenuActivity.class.getName(), next.getComponent().getClassName());
        // The menu is built from the intent the Vocabulary tile started.
        RecyclerView menu = grid(Robolectric.buildActivity(VocabularyMenuActivity.class, next).setup().get());
        String[] titles = {"Idoms", "Slangs", "Phrasal Verbs", "Proverbs", "Irregular Verbs", "GMAT", "GRE", "SAT", "IELTS"};
        assertEquals(titles.length, menu.getAdapter().getItemCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], title(menu, i));
        }
    }
}
