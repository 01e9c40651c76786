/*
 * Maps rows of Voca_Vocabulary to vocabulary entries, adding an integer lesson number from the
 * LessonNumber column.
 */
package minh095.vocabulary.ieltspractice.model.pojo;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "Voca_Vocabulary")
public class VocaVocabulary extends VocaVocabularyBase {
    public static final String LESSON_NUMBER = "LessonNumber";
    @Column(name = LESSON_NUMBER)
    private int lessonNumber;

    public int getLessonNumber() {
        return lessonNumber;
    }

    public void setLessonNumber(int lessonNumber) {
        this.lessonNumber = lessonNumber;
    }
}
