/*
 * Idiom lookups backed by two tables: a lesson table for categories and a vocabulary table for
 * entries. Entries are tied to a lesson by the text in LessonName rather than by a number. Unlike
 * the other vocabulary models, categories are read straight from the lesson table on each call,
 * with no cache.
 */
package minh095.vocabulary.ieltspractice.model;

import com.activeandroid.query.Select;
import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;

import java.util.List;

import minh095.vocabulary.ieltspractice.model.pojo.IdomsLesson;
import minh095.vocabulary.ieltspractice.model.pojo.IdomsVocabulary;
import minh095.vocabulary.ieltspractice.model.pojo.LessonCategory;
import minh095.vocabulary.ieltspractice.model.pojo.LessonVocabulary;

public class ModelIdoms {

    public static List<LessonVocabulary> getAll() {
        return new Select().from(IdomsVocabulary.class).execute();
    }

    public static List<LessonCategory> getCategories() {
        return new Select().from(IdomsLesson.class).execute();
    }

    public static LessonCategory getCategoryHasId(String id) {
        return new Select().from(IdomsLesson.class).where("Id = ?", id)
                .executeSingle();
    }

    /**
     * Substring search on VocaEn by wrapping the query in %, capped at 10 rows.
     */
    public static List<? extends SearchSuggestion> getListSearchSuggestion(String query) {
        query = "%" + query + "%";
        return new Select().from(IdomsVocabulary.class).where("VocaEn LIKE ?", query).limit(10)
                .execute();
    }

    /**
     * category is compared with LessonName, so callers pass the lesson's name, not its id.
     */
    public static int getTotalRows(String category) {
        return new Select().from(IdomsVocabulary.class)
                .where("LessonName = ?", category).count();
    }

    public static LessonVocabulary getVocHasId(String id) {
        return new Select().from(IdomsVocabulary.class).where("Id = ?", id)
                .executeSingle();
    }

    public static List<LessonVocabulary> getVocHasLessonCategory(String category) {
        // Same LessonName text match as getTotalRows, so the count there equals the size of this
        // list.
        return new Select().from(IdomsVocabulary.class)
                .where("LessonName = ?", category).execute();
    }
}
