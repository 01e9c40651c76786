/*
 * Maps a grammar multiple-choice question whose answers sit in one string separated by ";;" and
 * whose correct answer is a 1-based position stored as text. getCorrectAnswer parses that position
 * and indexes the array from getAnswersArray. The class has no @Table, so subclasses name the
 * table.
 */
package minh095.vocabulary.ieltspractice.model.pojo;

import android.text.TextUtils;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;

import jni.NativeUtils;

public class GrammarQuestion extends Model {

    private static final String QUESTION = "question";
    private static final String HINT = "hint";
    private static final String CORRECT_ANSWER = "correctAnswer";
    private static final String ANSWERS = "answers";
    private static final String TOPIC_ID = "topicId";

    @Column(name = QUESTION)
    private String question;

    @Column(name = HINT)
    private String hint;

    @Column(name = CORRECT_ANSWER)
    private String correctAnswer;

    @Column(name = ANSWERS)
    private String answers;

    @Column(name = TOPIC_ID)
    private String topicId;

    public GrammarQuestion() {
    }

    public String getAnswers() {
        // Backticks become apostrophes and the result is written back into the field, so the
        // stored text itself changes on read.
        answers = answers.replace("`", "'");
        return answers;
    }

    public String[] getAnswersArray() {
        // String.split drops trailing empty pieces, and blank inner pieces become "-"; for
        // example, "a;;;;c" yields [a, -, c].
        String[] list = getAnswers().split(";;");
        for (int i = 0; i < list.length; i++) {
            String ans = list[i];
            if (ans.trim().equals("")) {
                list[i] = "-";
            }
        }
        return list;
    }

    public String getCorrectAnswer() {
        try {
            // "2" gives index 1, the second answer. "0" or a negative value returns "", and so
            // does any parse failure or out-of-range index, which the catch below handles.
            int index = Integer.parseInt(correctAnswer) - 1;
            if (index < 0) {
                return "";
            }
            return getAnswersArray()[index];
        } catch (Exception e) {
            return "";
        }
    }

    public int getCorrectIndex() {
        // Unlike getCorrectAnswer, this lets parse errors propagate, and "0" yields -1.
        return Integer.parseInt(correctAnswer) - 1;
    }

    public String getHint() {
        if (!TextUtils.isEmpty(hint)) {
            hint = hint.replace("`", "'");
        }
        return hint;
    }


    public String getQuestion() {
        return NativeUtils.getContent(question);
    }

    public String getTopicId() {
        return topicId;
    }

    public void setAnswers(String answers) {
        this.answers = answers;
    }

    public void setCorrectAnswer(String correctAnswer) {
        this.correctAnswer = correctAnswer;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }
}
