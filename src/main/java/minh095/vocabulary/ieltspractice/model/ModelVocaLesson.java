/*
 * Reads lesson rows, either all of them or the one whose Id equals the given number.
 * getLessonByNumber writes that number into the SQL text.
 */
package minh095.vocabulary.ieltspractice.model;

import com.activeandroid.query.Select;

import java.util.List;

import minh095.vocabulary.ieltspractice.model.pojo.VocaLesson;

public class ModelVocaLesson {

    public static List<VocaLesson> getAllLesson(){
        return new Select().from(VocaLesson.class).execute();
    }

    public static VocaLesson getLessonByNumber(int number){
        return new Select()
                .from(VocaLesson.class)
                .where("Id = " + number)
                .executeSingle();
    }
}
