/*
 * Declares the score, learn-at and lesson-number columns shared by lesson tables, with plain
 * getters and setters. The class is abstract and has no @Table, so each subclass names its own
 * table. The public constants are the column names, so queries against those tables can use them.
 */
package minh095.vocabulary.ieltspractice.model.pojo;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;

public abstract class BaseLesson extends Model{

    public static final String SCORE = "score";
    public static final String LEARN_AT = "learn_at";
    public static final String LESSON_NUMBER = "lesson_number";

    @Column(name = SCORE)
    protected int score;

    @Column(name = LEARN_AT)
    protected String learnAt;

    @Column(name = LESSON_NUMBER)
    protected int lessonNumber;

    public String getLearnAt() {
        return learnAt;
    }

    public int getLessonNumber() {
        return lessonNumber;
    }

    public int getScore() {
        return score;
    }

    public void setLearnAt(String learnAt) {
        this.learnAt = learnAt;
    }

    public void setLessonNumber(int lessonNumber) {
        this.lessonNumber = lessonNumber;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
