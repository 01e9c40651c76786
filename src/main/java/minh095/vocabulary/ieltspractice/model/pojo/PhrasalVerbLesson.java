/*
 * Binds LessonCategory's fields to the PhrasalVerb_Lesson table and adds nothing else.
 */
package minh095.vocabulary.ieltspractice.model.pojo;

import com.activeandroid.annotation.Table;

@Table(name = "PhrasalVerb_Lesson")
public class PhrasalVerbLesson extends LessonCategory {

}
