/*
 * Static read helpers over the Lesson table that return either all rows or the row whose
 * lesson_number equals the given integer.
 */
package minh095.vocabulary.ieltspractice.model.pojo;

import com.activeandroid.query.Select;

import java.util.List;

public class LessonQuery {

    public static List<Lesson> getAllLessons(){
        return new Select().from(Lesson.class).execute();
    }

    public static Lesson getLessonByNumber(int number){
        return new Select().from(Lesson.class).where("lesson_number = "+number).executeSingle();
    }
}
