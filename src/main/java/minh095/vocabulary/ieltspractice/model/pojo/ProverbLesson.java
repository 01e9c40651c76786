/*
 * Binds LessonCategory's fields to the Proverbs_Lesson table and adds nothing else.
 */
package minh095.vocabulary.ieltspractice.model.pojo;

import com.activeandroid.annotation.Table;

@Table(name = "Proverbs_Lesson")
public class ProverbLesson extends LessonCategory {

}
