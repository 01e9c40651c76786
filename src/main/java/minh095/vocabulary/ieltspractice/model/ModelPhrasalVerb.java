/*
 * Reads phrasal-verb words and their lessons from the local database through ActiveAndroid
 * queries. Word rows point to a lesson through the LessonNumber column. A lesson number taken from
 * getCategories or getCategoryHasId can therefore be passed to getTotalRows and
 * getVocHasLessonCategory. Search matches the VocaEn column.
 */
package minh095.vocabulary.ieltspractice.model;

import com.activeandroid.query.Select;
import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;

import java.util.List;

import minh095.vocabulary.ieltspractice.model.pojo.LessonCategory;
import minh095.vocabulary.ieltspractice.model.pojo.LessonVocabulary;
import minh095.vocabulary.ieltspractice.model.pojo.PhrasalVerbLesson;
import minh095.vocabulary.ieltspractice.model.pojo.PhrasalVerbVocabulary;

public class ModelPhrasalVerb {

    public static List<LessonVocabulary> getAll(){
        return new Select().from(PhrasalVerbVocabulary.class).execute();
    }

    /**
     * Loads every word row of the lesson and returns the list size, so a lesson number that
     * matches no row gives 0.
     */
    public static int getTotalRows(String lessonNumber){
        List<PhrasalVerbVocabulary> data = new Select()
                .from(PhrasalVerbVocabulary.class)
                .where("LessonNumber = ?", lessonNumber).execute();

        return data.size();
    }

    public static List<LessonVocabulary> getVocHasLessonCategory(String lessonNumber){
        return new Select()
                .from(PhrasalVerbVocabulary.class)
                .where("LessonNumber = ?", lessonNumber).execute();
    }

    public static List<LessonCategory> getCategories(){
        return new Select().from(PhrasalVerbLesson.class).execute();
    }

    public static LessonCategory getCategoryHasId(String id){
        return new Select()
                .from(PhrasalVerbLesson.class)
                .where("id = ?", id)
                .executeSingle();
    }

    public static LessonVocabulary getVocHasId(String id){
        return new Select()
                .from(PhrasalVerbVocabulary.class)
                .where("id = ?", id).executeSingle();
    }

    /**
     * Puts % on both sides so LIKE finds the keyword anywhere in VocaEn, and returns at most 10
     * rows. A % or _ typed in the keyword also acts as a wildcard; for example, "up" matches "give
     * up" and "upset".
     */
    public static List<? extends SearchSuggestion> getListSearchSuggestion(String keyword){
        String request = "%" + keyword + "%";

        return new Select()
                .from(PhrasalVerbVocabulary.class)
                .where("VocaEn LIKE ?", request)
                .limit(10)
                .execute();
    }
}
