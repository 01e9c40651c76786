/*
 * Holds the columns shared by grammar topic tables: title, type, total question count, score and
 * learn-at text, all with plain accessors. It has no @Table, so subclasses supply the table. It
 * does not extend BaseLesson, and its learn-at column name differs from the one there.
 */
package minh095.vocabulary.ieltspractice.model.pojo;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;

public class GrammarTopic extends Model {

    private static final String TITLE = "title";
    private static final String TYPE = "topic";
    private static final String TOTAL_QUES = "totalQues";
    private static final String SCORE = "score";
    private static final String LEARN_AT = "learnAt";

    @Column(name = TITLE)
    private String title;

    /**
     * The type field is stored in the column named "topic", not "type".
     */
    @Column(name = TYPE)
    private String type;

    @Column(name = TOTAL_QUES)
    private int totalQues;

    @Column(name = SCORE)
    private int score;

    @Column(name = LEARN_AT)
    private String learnAt;


    public GrammarTopic() {
    }

    public String getLearnAt() {
        return learnAt;
    }

    public int getScore() {
        return score;
    }

    public String getTitle() {
        return title;
    }

    public int getTotalQues() {
        return totalQues;
    }

    public String getType() {
        return type;
    }

    public void setLearnAt(String learnAt) {
        this.learnAt = learnAt;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalQues(int totalQues) {
        this.totalQues = totalQues;
    }

    public void setType(String type) {
        this.type = type;
    }
}
