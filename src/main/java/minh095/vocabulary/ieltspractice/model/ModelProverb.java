/*
 * Reads proverb words and proverb lessons from the local database. Word rows are tied to a lesson
 * by the LessonNumber column, so lesson lookups and word lookups meet on that value. getVocHasId
 * and getCategoryHasId fetch a single row by id, and search matches the VocaEn column.
 */
package minh095.vocabulary.ieltspractice.model;

import com.activeandroid.query.Select;
import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;

import java.util.List;

import minh095.vocabulary.ieltspractice.model.pojo.LessonCategory;
import minh095.vocabulary.ieltspractice.model.pojo.LessonVocabulary;
import minh095.vocabulary.ieltspractice.model.pojo.ProverbLesson;
import minh095.vocabulary.ieltspractice.model.pojo.ProverbVocabulary;

public class ModelProverb {

    public static List<LessonVocabulary> getAll(){
        return new Select().from(ProverbVocabulary.class).execute();
    }

    /**
     * Counts by loading all rows with that LessonNumber and taking their size, so an unknown
     * lesson gives 0.
     */
    public static int getTotalRows(String lessonNumber){
        List<ProverbVocabulary> data = new Select()
                .from(ProverbVocabulary.class)
                .where("LessonNumber = ?", lessonNumber).execute();

        return data.size();
    }

    public static List<LessonVocabulary> getVocHasLessonCategory(String lessonNumber){
        return new Select()
                .from(ProverbVocabulary.class)
                .where("LessonNumber = ?", lessonNumber).execute();
    }

    public static List<LessonCategory> getCategories(){
        return new Select().from(ProverbLesson.class).execute();
    }

    public static LessonCategory getCategoryHasId(String id){
        return new Select()
                .from(ProverbLesson.class)
                .where("id = ?", id)
                .executeSingle();
    }

    public static LessonVocabulary getVocHasId(String id){
        return new Select()
                .from(ProverbVocabulary.class)
                .where("id = ?", id).executeSingle();
    }

    /**
     * Wraps the keyword in % so LIKE matches it anywhere in VocaEn, and caps suggestions at 10
     * rows. A % or _ inside the keyword also matches as a wildcard.
     */
    public static List<? extends SearchSuggestion> getListSearchSuggestion(String keyword){
        String request = "%" + keyword + "%";

        return new Select()
                .from(ProverbVocabulary.class)
                .where("VocaEn LIKE ?", request)
                .limit(10)
                .execute();
    }
}
