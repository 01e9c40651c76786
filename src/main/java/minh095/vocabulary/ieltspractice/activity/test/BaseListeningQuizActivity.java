package minh095.vocabulary.ieltspractice.activity.test;

import minh095.vocabulary.ieltspractice.activity.BaseQuestionActivity;
import minh095.vocabulary.ieltspractice.model.pojo.ListenQuiz;

/**
 * Host of the ListeningQuizFragment pages: the questions and the answers they report.
 */
public abstract class BaseListeningQuizActivity extends BaseQuestionActivity {

    public abstract ListenQuiz getQuestion(int position);

    public abstract void setCorrect();

    public abstract void setIncorrect(String yourAnswer);

    @Override
    protected void resumeTesting() {
        // no clock runs here: Continue only closes the result
    }

}
