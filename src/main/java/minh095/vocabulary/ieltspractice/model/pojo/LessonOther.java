/*
 * Maps rows of Test_Other_Lesson to lessons with the same two extra columns as the IELTS lesson
 * type: an integer category id and a total question count.
 */
package minh095.vocabulary.ieltspractice.model.pojo;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "Test_Other_Lesson")
public class LessonOther extends BaseLesson {
    public static final String CAT_ID = "cat_id";
    @Column(name = CAT_ID)
    private int catId;
    @Column(name = "total_ques")
    private int totalQues;

    public int getCatId() {
        return catId;
    }

    public int getTotalQues() {
        return totalQues;
    }

    public void setCatId(int catId) {
        this.catId = catId;
    }

    public void setTotalQues(int totalQues) {
        this.totalQues = totalQues;
    }
}
