/*
 * Reads slang words and slang lessons from the database. Unlike the other lesson models, words are
 * tied to a lesson by the LessonName column. getTotalRows and getVocHasLessonCategory therefore
 * take a lesson name, while getCategoryHasId and getVocHasId look rows up by id.
 */
package minh095.vocabulary.ieltspractice.model;

import com.activeandroid.query.Select;
import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;

import java.util.List;

import minh095.vocabulary.ieltspractice.model.pojo.LessonCategory;
import minh095.vocabulary.ieltspractice.model.pojo.LessonVocabulary;
import minh095.vocabulary.ieltspractice.model.pojo.SlangLesson;
import minh095.vocabulary.ieltspractice.model.pojo.SlangVocabulary;

public class ModelSlang {

    public static List<LessonVocabulary> getAll(){
        return new Select().from(SlangVocabulary.class).execute();
    }

    /**
     * Loads every row with that lesson name and returns the list size, so an unknown name gives 0.
     */
    public static int getTotalRows(String lessonName){
        return new Select()
                .from(SlangVocabulary.class)
                .where("LessonName = ?", lessonName)
                .execute().size();
    }

    public static List<LessonVocabulary> getVocHasLessonCategory(String lessonName){
        return new Select()
                .from(SlangVocabulary.class)
                .where("LessonName = ?", lessonName)
                .execute();
    }

    public static List<LessonCategory> getCategories(){
        return new Select()
                .from(SlangLesson.class)
                .execute();
    }

    public static LessonCategory getCategoryHasId(String id){
        return new Select()
                .from(SlangLesson.class)
                .where("id = ?", id)
                .executeSingle();
    }

    public static LessonVocabulary getVocHasId(String id){
        return new Select()
                .from(SlangVocabulary.class)
                .where("id = ?", id)
                .executeSingle();
    }

    /**
     * Adds % on both sides so LIKE finds the keyword anywhere in VocaEn, and returns at most 10
     * suggestions.
     */
    public static List<? extends SearchSuggestion> getListSearchSuggestion(String keyword){
        String request = "%" + keyword + "%";

        return new Select()
                .from(SlangVocabulary.class)
                .where("VocaEn LIKE ?", request)
                .limit(10)
                .execute();
    }
}
