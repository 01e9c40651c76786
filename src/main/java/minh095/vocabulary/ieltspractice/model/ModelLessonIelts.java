/*
 * Lesson queries for two IELTS categories kept in one table and told apart by cat_id, together
 * with the category ids, their display names and a key string.
 */
package minh095.vocabulary.ieltspractice.model;

import com.activeandroid.query.Select;

import java.util.List;

import minh095.vocabulary.ieltspractice.model.pojo.LessonIelts;

public class ModelLessonIelts {
  public static final int CAT_PART_1 = 1;
  public static final int CAT_PART_2 = 2;
  public static final String CAT_ID_KEY = "CAT_ID_KEY";

  public static List<LessonIelts> getAllLesson(int type) {
    // type is appended into the clause, so 1 gives cat_id = 1.
    return new Select().from(LessonIelts.class).where("cat_id = " + type).execute();
  }

  public static String getCatNameById(int currentCatId) {
    // Ids other than 1 and 2, including 0, map to an empty string.
    switch (currentCatId) {
      case CAT_PART_1:
        return "IELTS A";
      case CAT_PART_2:
        return "IELTS B";
      default:
        return "";
    }
  }

  public static LessonIelts getLessonOfNumber(int number, int catId) {
    // Both ints are appended into the clause, e.g. number 3 and catId 2 give lesson_number = 3 and
    // cat_id = 2.
    return new Select().from(LessonIelts.class)
            .where("lesson_number = " + number + " and cat_id = " + catId).executeSingle();
  }
}
