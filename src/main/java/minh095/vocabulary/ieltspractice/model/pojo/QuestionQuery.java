/*
 * Static helpers that read questions: all questions for one test number, or a single question
 * picked at random by row Id.
 */
package minh095.vocabulary.ieltspractice.model.pojo;

import com.activeandroid.query.Select;

import java.util.List;
import java.util.Random;

public class QuestionQuery {

       public static List<QuestionORM> getQuestionsByTest(int testNumber){
            return new Select()
                    .from(QuestionORM.class)
                    .where("test_number = "+ "\"" + testNumber + "\"")
                    .execute();
        }
    public static QuestionORM getRandomQuestion() {
        Random random = new Random();
        // Counts rows by loading all of them, then picks an Id from 1 to that count; for example,
        // 40 rows give an Id from 1 to 40. An empty table makes nextInt(0) throw
        // IllegalArgumentException.
        int index = random.nextInt(( new Select().from(QuestionORM.class).execute().size() ))+1;
        return new Select()
                .from(QuestionORM.class)
                .where("Id = "+ "\"" + index + "\"")
                .executeSingle();
    }
}
