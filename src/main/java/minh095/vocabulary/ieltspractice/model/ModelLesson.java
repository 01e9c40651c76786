/*
 * Reads lesson rows: all of them, or the one whose lesson_number matches.
 */
package minh095.vocabulary.ieltspractice.model;

import com.activeandroid.query.Select;

import java.util.List;

import minh095.vocabulary.ieltspractice.model.pojo.BaseLesson;
import minh095.vocabulary.ieltspractice.model.pojo.Lesson;

public class ModelLesson {
  public static List<BaseLesson> getAllLesson() {
    return new Select().from(Lesson.class).execute();
  }

  public static Lesson getLessonOfNumber(int number) {
    // The int is concatenated into the SQL text, giving a clause such as lesson_number = 5. When
    // no row matches, null comes back.
    return new Select().from(Lesson.class).where("lesson_number = " + number).executeSingle();
  }
}
