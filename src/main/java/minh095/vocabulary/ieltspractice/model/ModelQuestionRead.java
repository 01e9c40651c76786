package minh095.vocabulary.ieltspractice.model;

import com.activeandroid.query.Select;

import java.util.List;
import java.util.Random;

import minh095.vocabulary.ieltspractice.model.pojo.QuestionRead;

public class ModelQuestionRead {

    /**
     * Returns all questions of one test number.
     */
    public static List<QuestionRead> getQuestionOfTest(int testNumber){
        return new Select()
                .from(QuestionRead.class)
                .where("test_number = ?", testNumber)
                .execute();
    }

    /**
     * Counts by loading every row, then draws an id from 1 to rowCount. At least one row is
     * needed.
     */
    public static QuestionRead getRandomQuestion(){
        Random random = new Random();
        int rowCount = new Select().from(QuestionRead.class).execute().size();
        int id = random.nextInt(rowCount) + 1;

        return new Select()
                .from(QuestionRead.class)
                .where("Id = ?", id)
                .executeSingle();
    }
}
