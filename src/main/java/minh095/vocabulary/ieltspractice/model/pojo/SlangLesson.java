/*
 * Binds LessonCategory's fields to the Slang_Lesson table and adds nothing else.
 */
package minh095.vocabulary.ieltspractice.model.pojo;

import com.activeandroid.annotation.Table;

@Table(name = "Slang_Lesson")
public class SlangLesson extends LessonCategory {
}
