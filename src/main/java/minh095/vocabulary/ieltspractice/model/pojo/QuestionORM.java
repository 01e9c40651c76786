package minh095.vocabulary.ieltspractice.model.pojo;

import com.activeandroid.annotation.Table;

/**
 * Questions of the practice tests in the Question table, their test_number a lesson_number of the
 * Lesson table. Answers A to D are the four options.
 */
@Table(name = "Question")
public class QuestionORM extends BaseQuestion {

    public String getAnswerA() {
        return option1;
    }

    public String getAnswerB() {
        return option2;
    }

    public String getAnswerC() {
        return option3;
    }

    public String getAnswerD() {
        return option4;
    }

    public String getCorrectAnswer() {
        return answer;
    }
}
