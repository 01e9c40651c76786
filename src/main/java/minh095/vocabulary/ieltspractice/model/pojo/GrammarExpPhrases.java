/*
 * Maps one row of the Grammar_Exp_Phrases table: an explanation, a sentence and a topic id kept as
 * text. Each value is returned and set unchanged.
 */
package minh095.vocabulary.ieltspractice.model.pojo;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "Grammar_Exp_Phrases")
public class GrammarExpPhrases extends Model{

    /**
     * Holds the column name exactly as the table spells it; the explanation field stays mapped
     * only while this string matches the table.
     */
    private static final String EXPLANATION = "explaination";
    private static final String SENTENCE = "sentence";
    private static final String TOPIC_ID = "TopicId";

    @Column(name = EXPLANATION)
    private String explanation;

    @Column(name = SENTENCE)
    private String sentence;

    @Column(name = TOPIC_ID)
    private String topicId;

    public GrammarExpPhrases() {
    }

    public String getExplanation() {
        return explanation;
    }

    public String getSentence() {
        return sentence;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setExplanation(String explanation) {
        this.explanation = explanation;
    }

    public void setSentence(String sentence) {
        this.sentence = sentence;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

}
