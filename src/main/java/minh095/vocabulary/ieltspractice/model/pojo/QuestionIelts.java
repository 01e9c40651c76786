/*
 * Maps Test_IELTS rows to questions, adding the cat_id column as a String, while the IELTS lesson
 * type holds that same column name as an int.
 */
package minh095.vocabulary.ieltspractice.model.pojo;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "Test_IELTS")
public class QuestionIelts extends BaseQuestion {
    @Column(name = "cat_id")
    public String catId;

    public String getCatId() {
        return catId;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }
}
