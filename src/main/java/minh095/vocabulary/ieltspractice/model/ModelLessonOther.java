/*
 * Lesson queries for three practice categories that share one table and are told apart by cat_id,
 * plus the category ids, a key string and a mapping from id to display name.
 */
package minh095.vocabulary.ieltspractice.model;

import com.activeandroid.query.Select;

import java.util.List;

import minh095.vocabulary.ieltspractice.model.pojo.LessonOther;

public class ModelLessonOther {
  public static final int CAT_SENTENCE = 1;
  public static final int CAT_INCORRECT_WORD = 2;
  public static final int CAT_SYNONYMS = 3;
  public static final String CAT_ID_KEY = "CAT_ID_KEY";

  public static List<LessonOther> getAllLesson(int type) {
    // The category id is appended into the SQL, e.g. CAT_SYNONYMS gives cat_id = 3.
    return new Select().from(LessonOther.class).where("cat_id = " + type).execute();
  }

  public static String getCatNameById(int currentCatId) {
    // Any id outside 1 to 3 falls to the default and yields an empty name.
    switch (currentCatId) {
      case CAT_SENTENCE:
        return "Sentence";
      case CAT_INCORRECT_WORD:
        return "Incorrect Word";
      case CAT_SYNONYMS:
        return "Synonyms";
      default:
        return "";
    }
  }

  public static LessonOther getLessonOfNumber(int number, int catId) {
    // A lesson number is only unique within its category, so both columns are matched. Number 4
    // with catId 1 gives lesson_number = 4 and cat_id = 1.
    return new Select().from(LessonOther.class)
            .where("lesson_number = " + number + " and cat_id = " + catId).executeSingle();
  }
}
