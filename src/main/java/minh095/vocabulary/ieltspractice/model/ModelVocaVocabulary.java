/*
 * Runs ActiveAndroid queries on the VocaVocabulary table: all rows sorted by English word, the
 * first row matching a text in either language, and all rows of one lesson number.
 */
package minh095.vocabulary.ieltspractice.model;

import com.activeandroid.query.Select;

import java.util.List;

import minh095.vocabulary.ieltspractice.model.pojo.VocaVocabulary;

public class ModelVocaVocabulary {

    public static List<VocaVocabulary> getAllVocabulary(){
        return new Select().from(VocaVocabulary.class).orderBy("VocaEn ASC").execute();
    }

    /**
     * Matches the text against both the English and Vietnamese columns and returns the first hit;
     * with no match, list.get(0) throws IndexOutOfBoundsException.
     */
    public static VocaVocabulary getVocabularyFromQuestion(String question) {
        List<VocaVocabulary> list = new Select().from(VocaVocabulary.class)
                .where("VocaEn = ? or VocaVi = ?", question, question)
                .execute();
        return list.get(0);

    }

    public static List<VocaVocabulary> getVocabularyOfLesson(int lesson) {
        return new Select().from(VocaVocabulary.class)
                .where("LessonNumber = " + lesson).execute();
    }


}
