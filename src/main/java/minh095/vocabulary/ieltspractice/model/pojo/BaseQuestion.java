/*
 * Maps a four-option question onto table columns through ActiveAndroid's Column annotations.
 * Subclasses supply the table and read the protected fields directly, as QuestionORM does for its
 * answer A to D getters.
 */
package minh095.vocabulary.ieltspractice.model.pojo;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;

/**
 * A test question with four options, stored with the test_number of its lesson. The answer is
 * the text of one of the options.
 */
public abstract class BaseQuestion extends Model {
    /**
     * These public constants are the exact column names used by the annotations below.
     */
    public static final String QUESTION = "question";
    public static final String ANSWER = "answer";
    public static final String OPTION_1 = "option1";
    public static final String OPTION_2 = "option2";
    public static final String OPTION_3 = "option3";
    public static final String OPTION_4 = "option4";

    /**
     * Each getter returns the stored column text as it is, with no trimming or check.
     */
    @Column(name = QUESTION)
    protected String question;
    @Column(name = ANSWER)
    protected String answer;
    @Column(name = OPTION_1)
    protected String option1;
    @Column(name = OPTION_2)
    protected String option2;
    @Column(name = OPTION_3)
    protected String option3;
    @Column(name = OPTION_4)
    protected String option4;

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public String getOption1() {
        return option1;
    }

    public String getOption2() {
        return option2;
    }

    public String getOption3() {
        return option3;
    }

    public String getOption4() {
        return option4;
    }
}
