/*
 * Reads reading lessons: the whole table, or one by its lesson number.
 */
package minh095.vocabulary.ieltspractice.model;

import com.activeandroid.query.Select;

import java.util.List;

import minh095.vocabulary.ieltspractice.model.pojo.LessonRead;

public class ModelLessonRead {
  public static List<LessonRead> getAllLesson() {
    return new Select().from(LessonRead.class).execute();
  }

  public static LessonRead getLessonOfNumber(int number) {
    // The number is appended into the SQL text, and null comes back when no lesson has it.
    return new Select().from(LessonRead.class).where("lesson_number = " + number).executeSingle();
  }
}
