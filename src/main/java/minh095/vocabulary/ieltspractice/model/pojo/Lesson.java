/*
 * ActiveAndroid entity for the Lesson table, extending BaseLesson with a lesson number, a score
 * and a learn_at string. The lesson number can only be read here, while score and learn_at can
 * also be set.
 */
package minh095.vocabulary.ieltspractice.model.pojo;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "Lesson")
public class Lesson extends BaseLesson{
    @Column(name = "lesson_number")
    private int lessonNumber;

    @Column(name = "score")
    private int score;

    public String getLearnAt() {
        return learnAt;
    }

    public void setLearnAt(String learnAt) {
        this.learnAt = learnAt;
    }

    @Column(name = "learn_at")
    private String learnAt;

    public int getLessonNumber() {
        return lessonNumber;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

}
