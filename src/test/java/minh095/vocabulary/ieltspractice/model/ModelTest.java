package minh095.vocabulary.ieltspractice.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import minh095.vocabulary.ieltspractice.model.pojo.BaseLesson;
import minh095.vocabulary.ieltspractice.model.pojo.BaseQuestion;
import minh095.vocabulary.ieltspractice.model.pojo.LessonCategory;
import minh095.vocabulary.ieltspractice.model.pojo.LessonVocabulary;
import minh095.vocabulary.ieltspractice.model.pojo.ListenQuiz;
import minh095.vocabulary.ieltspractice.model.pojo.ListeningNew;
import minh095.vocabulary.ieltspractice.model.pojo.QuestionQuery;

/** The model's queries over the sample database that the Application opens. */
@RunWith(RobolectricTestRunner.class)
public class ModelTest {

    private static void assertAnswerIsAnOption(List<? extends BaseQuestion> questions) {
        assertTrue(questions.size() > 0);
        for (BaseQuestion q : questions) {
            assertTrue(q.getQuestion(), Arrays.asList(q.getOption1(), q.getOption2(), q.getOption3(),
                    q.getOption4()).contains(q.getAnswer()));
        }
    }

    @Test
    public void vocabularyListsReturnTheWordsOfEachLesson() {
        // lessons keyed by title, by Id and by LessonNumber, as the list screens hand them on
        LessonCategory idioms = ModelIdoms.getCategories().get(0);
        assertTrue(ModelIdoms.getVocHasLessonCategory(idioms.getTitle()).size() >= 4);
        List<LessonCategory> phrasal = ModelPhrasalVerb.getCategories();
        LessonCategory second = phrasal.get(1);
        List<LessonVocabulary> words = ModelPhrasalVerb.getVocHasLessonCategory(String.valueOf(second.getId()));
        assertTrue(words.size() >= 4);
        // a search tap opens lesson getCategoryName() - 1 of the list
        assertEquals(second, phrasal.get(Integer.parseInt(words.get(0).getCategoryName()) - 1));
        List<KeyValue> groups = ModelGMat.getCategories();
        assertEquals("2", groups.get(1).getKey());
        assertEquals("2", String.valueOf(groups.get(1).getValue()));
        assertTrue(ModelGMat.getVocHasLessonCategory("2").size() >= 4);
        assertTrue(ModelIeltsVoca.getListSearchSuggestion("POLL").size() > 0);
        assertTrue(ModelIVerb.getAll().size() > 0);
    }

    @Test
    public void testsReturnQuestionsWhoseAnswerIsAnOption() {
        assertEquals(10, ModelQuestion.getQuestionOfTest(1).size());
        assertAnswerIsAnOption(ModelQuestion.getQuestionOfTest(1));
        assertAnswerIsAnOption(ModelQuestionIelts.getQuestionOfTest(2, 2));
        assertAnswerIsAnOption(ModelQuestionOther.getQuestionOfTest(1, 3));
        assertAnswerIsAnOption(ModelQuestionRead.getQuestionOfTest(2));
        assertNotNull(ModelLessonRead.getLessonOfNumber(2).getContent());
        assertEquals(3, ModelLessonOther.getLessonOfNumber(2, 3).getTotalQues());
        // the random pickers (lock-screen quiz) always find a row
        for (int i = 0; i < 40; i++) {
            assertNotNull(QuestionQuery.getRandomQuestion().getCorrectAnswer());
        }
    }

    @Test
    public void listeningItemsAndQuizzesOfEachKind() {
        String type = ModelListeningNew.getCategories()[0];
        List<ListeningNew> items = ModelListeningNew.getItemsByCategory(type);
        String id = String.valueOf(items.get(1).getId());
        // the player finds the opened item in its list
        assertEquals(1, items.indexOf(ModelListeningNew.getListeningHasId(id)));
        List<ListenQuiz> quizzes = ModelListeningNew.getListeningQuizzes(id);
        assertEquals(2, quizzes.size());
        assertEquals(quizzes.get(0).getOption3(), quizzes.get(0).getAnswer());
        String toefl = String.valueOf(ModelListeningToefl.getItemsByCategory(ModelListeningToefl.getCategories()[1]).get(0).getId());
        assertEquals(2, ModelListeningToefl.getListeningQuizzes(toefl).size());
        ListeningNew general = ModelListening.getAll().get(0);
        assertTrue(general.getAudio().startsWith("http"));
        assertTrue(general.getContent().length() > 0);
    }

    @Test
    public void savedScoreIsReadBack() {
        BaseLesson lesson = ModelLesson.getLessonOfNumber(2);
        lesson.setScore(7);
        lesson.setLearnAt("today");
        lesson.save();
        List<BaseLesson> all = ModelLesson.getAllLesson();
        assertEquals(2, all.size());
        assertEquals(7, all.get(1).getScore());
        assertEquals("today", all.get(1).getLearnAt());
        assertEquals(0, all.get(0).getScore());
    }

    @Test
    public void translationsAreFoundAgainIgnoringCase() {
        assertEquals("đi", ModelTranslate.getTranslateText("Go", "vi"));
        ModelTranslate.addTranslateText("Don't Worry", "Đừng lo", "vi");
        assertEquals("đừng lo", ModelTranslate.getTranslateText("don't worry", "vi"));
    }
}
