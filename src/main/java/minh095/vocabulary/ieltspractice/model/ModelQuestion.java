/*
 * Loads the questions of one test, or one random question from the QuestionIelts rows.
 */
package minh095.vocabulary.ieltspractice.model;

import com.activeandroid.query.Select;

import java.util.List;

import minh095.vocabulary.ieltspractice.model.pojo.BaseQuestion;
import minh095.vocabulary.ieltspractice.model.pojo.QuestionIelts;
import minh095.vocabulary.ieltspractice.model.pojo.QuestionORM;

public class ModelQuestion {

    /**
     * The test number is written into the SQL text inside double quotes rather than bound as an
     * argument.
     */
    public static List<QuestionORM> getQuestionOfTest(int testNumber){
        return new Select()
                .from(QuestionORM.class)
                .where("test_number = \"" + testNumber + "\"").execute();
    }

    /**
     * ORDER BY RANDOM() shuffles the rows and executeSingle keeps one, so no row count is needed.
     */
    public static BaseQuestion getRandomQuestion(){
        return new Select()
                .from(QuestionIelts.class)
                .orderBy("RANDOM()")
                .executeSingle();
    }
}
