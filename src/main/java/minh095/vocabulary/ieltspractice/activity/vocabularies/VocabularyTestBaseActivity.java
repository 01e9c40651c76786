package minh095.vocabulary.ieltspractice.activity.vocabularies;

import java.util.List;

import minh095.vocabulary.ieltspractice.activity.BaseQuestionActivity;
import minh095.vocabulary.ieltspractice.model.pojo.VocaVocabularyBase;

/**
 * @desc A class describes all of methods needed to test vocabulary
 */
public abstract class VocabularyTestBaseActivity extends BaseQuestionActivity {
    /**
     * Receives the current question number as text for the title.
     */
    public abstract void setTitleCurrentNumber(String currentNumber);

    /**
     * Vocabulary items the test is built from.
     */
    public abstract List<VocaVocabularyBase> getListVocabulary();
}
