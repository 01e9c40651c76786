package minh095.vocabulary.ieltspractice.ui_update;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import minh095.vocabulary.ieltspractice.R;
import minh095.vocabulary.ieltspractice.activity.vocabularies.VocabularyMenuActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    private static RecyclerView grid(Activity activity) {
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        grid.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 800, 3000);
        return grid;
    }

    private static String title(RecyclerView grid, int position) {
        return ((TextView) grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void launcherShowsTheTiles() {
        RecyclerView grid = grid(Robolectric.buildActivity(AppActivity.class).setup().get());
        String[] titles = {"Vocabulary", "Practice Tests", "Reading Tests", "IELTS Tests", "Other Tests", "Listening", "Settings"};
        assertEquals(titles.length, grid.getAdapter().getItemCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], title(grid, i));
        }
    }

    @Test
    public void vocabularyTileOpensTheNineCategories() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        grid(activity).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lyt_parent).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VocabularyMenuActivity.class.getName(), next.getComponent().getClassName());
        RecyclerView menu = grid(Robolectric.buildActivity(VocabularyMenuActivity.class, next).setup().get());
        String[] titles = {"Idoms", "Slangs", "Phrasal Verbs", "Proverbs", "Irregular Verbs", "GMAT", "GRE", "SAT", "IELTS"};
        assertEquals(titles.length, menu.getAdapter().getItemCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], title(menu, i));
        }
    }
}
