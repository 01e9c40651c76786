/*
 * Tests of the model's queries. Four random question pickers must return a question on each of 400
 * draws. Question builders given fewer words than they need for options must still return full
 * answer sets. Those builders run on another thread with a 30-second limit.
 */
package minh095.vocabulary.ieltspractice.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import minh095.vocabulary.ieltspractice.model.pojo.QuestionQuery;
import minh095.vocabulary.ieltspractice.model.pojo.VocaQuestion;
import minh095.vocabulary.ieltspractice.model.pojo.VocaVocabularyBase;

/** The model's queries over the sample database that the Application opens. */
@RunWith(RobolectricTestRunner.class)
public class ModelTest {

    @Test
    public void theRandomPickersAlwaysFindAQuestion() {
        // Draws are random, so 400 rounds make it far more likely that a rare empty pick would
        // show up.
        for (int i = 0; i < 400; i++) {
            assertNotNull(QuestionQuery.getRandomQuestion());
            assertNotNull(ModelQuestionOther.getRandomQuestion());
            assertNotNull(ModelQuestionRead.getRandomQuestion());
            assertNotNull(ModelQuestionIelts.getRandomQuestion());
        }
    }

    @Test
    public void aLessonOfFewerWordsThanOptionsStillGivesFullQuestions() throws Exception {
        String lesson = ModelIdoms.getCategories().get(0).getTitle();
        // subList(0, 3) needs a lesson of at least three words; the copy widens the list to the
        // base type the builder takes.
        List<VocaVocabularyBase> three = new ArrayList<VocaVocabularyBase>(ModelIdoms.getVocHasLessonCategory(lesson).subList(0, 3));
        // built on another thread, so that a builder that never ends fails the test instead of hanging it
        CompletableFuture<ArrayList<VocaQuestion>> four = CompletableFuture.supplyAsync(() -> ModelVocaQuestion.getVietnameseQuestion(three));
        // get with a timeout throws a TimeoutException after 30 seconds, which fails the test.
        for (VocaQuestion question : four.get(30, TimeUnit.SECONDS)) {
            assertEquals(4, question.getAnswerSet().size());
        }
        CompletableFuture<ArrayList<VocaQuestion>> two = CompletableFuture.supplyAsync(() -> ModelVocaQuestion.getGameQuestion(three.subList(0, 1)));
        // The game builder given a single word must still make two options; get(0) assumes it
        // returns at least one question.
        assertEquals(2, two.get(30, TimeUnit.SECONDS).get(0).getAnswerSet().size());
    }
}
