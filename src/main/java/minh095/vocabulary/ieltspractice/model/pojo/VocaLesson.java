/*
 * Maps rows of Voca_Lesson to vocabulary lessons: an English name, a learned-at text value and a
 * word total, plus a practice flag that is kept in memory only. The image address is built from
 * the English name.
 */
package minh095.vocabulary.ieltspractice.model.pojo;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.io.Serializable;

@Table(name = "Voca_Lesson")
public class VocaLesson extends Model implements Serializable {
    public static final String LEARN_AT = "LearnAt";
    public static final String LESSON_NAME_EN = "LessonNameEn";
    @Column(name = LESSON_NAME_EN)
    private String lessonNameEn;
    @Column(name = LEARN_AT)
    private String learnAt;
    @Column(name = "TotalWords")
    private int total;
    private boolean checkPractice = false;

    /**
     * Lowercases lessonNameEn and replaces spaces with underscores, so "Daily Life" ends in
     * daily_life.jpg. A null name throws NullPointerException, and there is no setter for it, so
     * it comes only from the table.
     */
    public String getImageUrl() {
        return "https://vocab-data.example/data_appen//vocabulary/cat_image/JPG_128/" + lessonNameEn.toLowerCase().replace(" ", "_").trim() + ".jpg";
    }

    public String getLearnAt() {
        return learnAt;
    }

    public String getLessonNameEn() {
        return lessonNameEn;
    }

    public int getTotal() {
        return total;
    }

    public boolean isCheckPractice() {
        return checkPractice;
    }

    public void setCheckPractice(boolean checkPractice) {
        this.checkPractice = checkPractice;
    }

    public void setLearnAt(String learnAt) {
        this.learnAt = learnAt;
    }
}
