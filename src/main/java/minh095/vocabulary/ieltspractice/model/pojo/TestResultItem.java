package minh095.vocabulary.ieltspractice.model.pojo;

/**
 * One answered question for the result review: the question, its options, the right answer and
 * the one the user chose.
 */
public class TestResultItem {
    public String question;
    public String correctAnswer;
    public String[] answers;
    public String yourAnswer;

    public String getQuestion() {
        return question;
    }

    public String getCorrectAnswer() {
        return correctAnswer;
    }

    public String getYourAnswer() {
        return yourAnswer;
    }
}
