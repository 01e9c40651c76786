/*
 * Maps the Idoms_Lesson table with the columns LessonCategory declares, adding none.
 */
package minh095.vocabulary.ieltspractice.model.pojo;

import com.activeandroid.annotation.Table;

@Table(name = "Idoms_Lesson")
public class IdomsLesson extends LessonCategory {
}
