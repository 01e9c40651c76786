package minh095.vocabulary.ieltspractice.model;

import com.activeandroid.query.Select;

import java.util.List;
import java.util.Random;

import minh095.vocabulary.ieltspractice.model.pojo.QuestionIelts;

public class ModelQuestionIelts {

    /**
     * Returns rows matching both the test number and the category id.
     */
    public static List<QuestionIelts> getQuestionOfTest(int testNumber, int categoryIndex){
        return new Select()
                .from(QuestionIelts.class)
                .where("test_number = " + testNumber + " and cat_id = " + categoryIndex).execute();
    }

    /**
     * Draws an id from 1 to rowCount and loads that row, or null if no row has it. Example: 10
     * rows give ids 1 to 10.
     */
    public static QuestionIelts getRandomQuestion(){
        Random random = new Random();
        int rowCount = new Select().from(QuestionIelts.class).count();
        // nextInt throws when its bound is not positive, so at least one row is needed.
        int id = random.nextInt(rowCount) + 1;

        return new Select()
                .from(QuestionIelts.class)
                .where("Id = " + id)
                .executeSingle();
    }
}
