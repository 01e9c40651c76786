/*
 * Reads Sat vocabulary rows and builds a lesson list from them. Lessons have no table of their own
 * here: getCategories derives them from the groups of LessonNumber and caches the result in a
 * static field. The other methods filter or search the vocabulary rows directly.
 */
package minh095.vocabulary.ieltspractice.model;

import com.activeandroid.query.Select;
import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;

import java.util.ArrayList;
import java.util.List;

import minh095.vocabulary.ieltspractice.model.pojo.LessonVocabulary;
import minh095.vocabulary.ieltspractice.model.pojo.SatVocabulary;

public class ModelSat {

    /**
     * Filled on the first getCategories call and returned unchanged by every later call. If the
     * table is empty on that first call, an empty list stays cached.
     */
    private static List<KeyValue> categories;

    public static List<LessonVocabulary> getAll(){
        return new Select().from(SatVocabulary.class).execute();
    }

    /**
     * Uses a COUNT query, so the rows themselves are not loaded.
     */
    public static int getTotalRows(String lessonNumber){
        return new Select()
                .from(SatVocabulary.class)
                .where("LessonNumber = ?", lessonNumber)
                .count();
    }

    public static List<KeyValue> getCategories(){

        if (categories == null){
            categories = new ArrayList<>();

            List<SatVocabulary> vocs = new Select()
                    .from(SatVocabulary.class)
                    .groupBy("LessonNumber").execute();

            for (int i = 0 ; i < vocs.size() ; i++){
                SatVocabulary vocabulary = vocs.get(i);
                // Keys are positions, not LessonNumber values: three groups give the keys "1", "2"
                // and "3". The name is read from whichever row SQLite returns for that group.
                KeyValue keyValue = new KeyValue((i + 1)+"", vocabulary.getCategoryName());

                categories.add(keyValue);
            }
        }

        return categories;
    }

    public static List<LessonVocabulary> getVocHasLessonCategory(String lessonNumber){
        return new Select()
                .from(SatVocabulary.class)
                .where("LessonNumber = ?", lessonNumber)
                .execute();
    }

    public static LessonVocabulary getVocHasId(String id){
        return new Select()
                .from(SatVocabulary.class)
                .where("Id = ?", id)
                .executeSingle();
    }

    public static List<? extends SearchSuggestion> getListSearchSuggestion(String keyword){
        String request = "%" + keyword + "%";

        return new Select()
                .from(SatVocabulary.class)
                .where("VocaEn LIKE ?", request)
                .limit(10)
                .execute();
    }
}
