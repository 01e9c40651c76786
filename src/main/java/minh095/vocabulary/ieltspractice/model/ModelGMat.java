/*
 * Read-only lookups over the GMAT vocabulary table through ActiveAndroid, returning rows as the
 * shared LessonVocabulary and SearchSuggestion types. Lesson categories are built once and kept in
 * a static list, so later calls return that same list even if the table changes afterwards.
 */
package minh095.vocabulary.ieltspractice.model;

import com.activeandroid.query.Select;
import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;

import java.util.ArrayList;
import java.util.List;

import minh095.vocabulary.ieltspractice.model.pojo.GMatVocabulary;
import minh095.vocabulary.ieltspractice.model.pojo.LessonVocabulary;

public class ModelGMat {
    /**
     * Cache filled by the first getCategories call; it stays null until then.
     */
    private static List<KeyValue> categories;

    public static List<LessonVocabulary> getAll() {
        return new Select().from(GMatVocabulary.class).execute();
    }

    public static List<KeyValue> getCategories() {
        if (categories == null) {
            categories = new ArrayList<KeyValue>();
            // Grouping by LessonNumber yields one row per lesson. With no order clause, the row
            // order the database returns decides which key each category gets.
            List<GMatVocabulary> items = new Select().from(GMatVocabulary.class)
                    .groupBy("LessonNumber").execute();
            for (int position = 0; position < items.size(); position++) {
                // Keys are 1-based positions, not the stored LessonNumber values: the third
                // grouped row gets key "3".
                KeyValue kv = new KeyValue(
                        String.valueOf((position + 1)), items.get(position).getCategoryName());
                categories.add(kv);
            }
        }
        return categories;
    }

    public static List<? extends SearchSuggestion> getListSearchSuggestion(String query) {
        // Wrapping in % turns LIKE into a substring match, e.g. "ab" becomes "%ab%"; a % or _
        // inside the query also acts as a wildcard. At most 10 rows come back.
        query = "%" + query + "%";
        return new Select().from(GMatVocabulary.class).where("VocaEn LIKE ?", query).limit(10)
                .execute();
    }

    /**
     * Counts rows whose LessonNumber equals category, which is bound as a string.
     */
    public static int getTotalRows(String category) {
        return new Select().from(GMatVocabulary.class)
                .where("LessonNumber = ?", category).count();
    }

    public static LessonVocabulary getVocHasId(String id) {
        return new Select().from(GMatVocabulary.class).where("Id = ?", id)
                .executeSingle();
    }

    public static List<LessonVocabulary> getVocHasLessonCategory(String lesson) {
        return new Select().from(GMatVocabulary.class).where("LessonNumber = ?", lesson)
                .execute();
    }
}
