/*
 * Maps rows of Test_Reading_Lesson to reading lessons, adding the lesson's text content and total
 * question count to BaseLesson's fields.
 */
package minh095.vocabulary.ieltspractice.model.pojo;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "Test_Reading_Lesson")
public class LessonRead extends BaseLesson {
    public static final String CONTENT = "content";
    @Column(name = CONTENT)
    private String content;
    @Column(name = "total_ques")
    private int totalQues;

    public String getContent() {
        return content;
    }

    public int getTotalQues() {
        return totalQues;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTotalQues(int totalQues) {
        this.totalQues = totalQues;
    }
}
