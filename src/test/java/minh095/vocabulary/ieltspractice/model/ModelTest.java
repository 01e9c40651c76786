package minh095.vocabulary.ieltspractice.model;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import minh095.vocabulary.ieltspractice.model.pojo.QuestionQuery;

/** The model's queries over the sample database that the Application opens. */
@RunWith(RobolectricTestRunner.class)
public class ModelTest {

    @Test
    public void theLockScreenPickerAlwaysFindsAQuestion() {
        for (int i = 0; i < 400; i++) assertNotNull(QuestionQuery.getRandomQuestion());
    }
}
