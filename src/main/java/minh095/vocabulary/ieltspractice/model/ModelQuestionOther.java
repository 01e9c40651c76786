package minh095.vocabulary.ieltspractice.model;

import com.activeandroid.query.Select;

import java.util.List;
import java.util.Random;

import minh095.vocabulary.ieltspractice.model.pojo.QuestionOther;

public class ModelQuestionOther {

    /**
     * Returns rows matching both the test number and the category id.
     */
    public static List<QuestionOther> getQuestionOfTest(int testNumber, int categoryIndex){
        return new Select()
                .from(QuestionOther.class)
                .where("test_number = " + testNumber + " and cat_id = " + categoryIndex).execute();
    }

    /**
     * Draws an id from 1 to rowCount and loads that row, or null if none has it.
     */
    public static QuestionOther getRandomQuestion(){
        Random random = new Random();
        int rowCount = new Select().from(QuestionOther.class).count();
        // nextInt throws on a non-positive bound, so at least one row is needed.
        int id = random.nextInt(rowCount) + 1;

        return new Select()
                .from(QuestionOther.class)
                .where("Id = " + id)
                .executeSingle();
    }
}
