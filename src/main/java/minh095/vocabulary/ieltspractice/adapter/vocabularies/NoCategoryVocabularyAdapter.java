package minh095.vocabulary.ieltspractice.adapter.vocabularies;

import android.content.Context;

import java.util.List;

import minh095.vocabulary.ieltspractice.adapter.LessonRecyclerClick;
import minh095.vocabulary.ieltspractice.model.KeyValue;
import minh095.vocabulary.ieltspractice.model.ModelGMat;
import minh095.vocabulary.ieltspractice.model.ModelGre;
import minh095.vocabulary.ieltspractice.model.ModelIeltsVoca;
import minh095.vocabulary.ieltspractice.model.ModelSat;

/**
 * Lesson rows of the GMAT, GRE, SAT and IELTS lists. Each row is a KeyValue whose key is the
 * lesson's key ("1".."N") and whose value is its lesson number. The table code (8 to 11, as in
 * VOCA_LESSON_TABLE) picks the model that counts the words of the key.
 */
public class NoCategoryVocabularyAdapter extends LessonRowAdapter<KeyValue> {

    public NoCategoryVocabularyAdapter(Context context, List<KeyValue> lessonList, LessonRecyclerClick lessonRecyclerClick, int tableCode) {
        super(lessonList, lessonRecyclerClick, tableCode);
    }

    @Override
    protected String getTitle(KeyValue lesson) {
        return "Lesson " + lesson.getValue();
    }

    @Override
    protected int getTotalRows(KeyValue lesson) {
        switch (tableCode) {
            case 8:
                return ModelGMat.getTotalRows(lesson.getKey());
            case 9:
                return ModelGre.getTotalRows(lesson.getKey());
            case 10:
                return ModelSat.getTotalRows(lesson.getKey());
            case 11:
                return ModelIeltsVoca.getTotalRows(lesson.getKey());
        }
        return 0;
    }
}
