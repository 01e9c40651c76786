/*
 * Holds one listening question in memory. A caller fills it through the setters and reads the
 * question, answer and four options back through the getters. Unlike BaseQuestion it does not
 * extend Model, so nothing here reaches the database.
 */
package minh095.vocabulary.ieltspractice.model.pojo;

/**
 * One question of a listening quiz, built from a listening item's JSON and not stored.
 */
public class ListenQuiz {
    /**
     * Until they are set, id and totalAnswer are 0 and every text field is null, Java's defaults.
     */
    private int id;
    private String testNumber;
    private int totalAnswer;
    private String question;
    private String answer;
    private String option1;
    private String option2;
    private String option3;
    private String option4;

    public int getId() {
        return id;
    }

    /**
     * The id is a plain int chosen by the caller, and nothing here keeps ids unique.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setTestNumber(String testNumber) {
        this.testNumber = testNumber;
    }

    public void setTotalAnswer(int totalAnswer) {
        this.totalAnswer = totalAnswer;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getOption1() {
        return option1;
    }

    public void setOption1(String option1) {
        this.option1 = option1;
    }

    public String getOption2() {
        return option2;
    }

    public void setOption2(String option2) {
        this.option2 = option2;
    }

    public String getOption3() {
        return option3;
    }

    public void setOption3(String option3) {
        this.option3 = option3;
    }

    public String getOption4() {
        return option4;
    }

    public void setOption4(String option4) {
        this.option4 = option4;
    }
}
