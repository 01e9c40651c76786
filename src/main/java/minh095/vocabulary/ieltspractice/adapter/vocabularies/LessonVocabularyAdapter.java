package minh095.vocabulary.ieltspractice.adapter.vocabularies;

import android.content.Context;

import java.util.List;

import minh095.vocabulary.ieltspractice.adapter.LessonRecyclerClick;
import minh095.vocabulary.ieltspractice.model.ModelIdoms;
import minh095.vocabulary.ieltspractice.model.ModelPhrasalVerb;
import minh095.vocabulary.ieltspractice.model.ModelProverb;
import minh095.vocabulary.ieltspractice.model.ModelSlang;
import minh095.vocabulary.ieltspractice.model.pojo.LessonCategory;

/**
 * Lesson rows of the idiom, slang, phrasal verb and proverb lists, each with its word count. The
 * table code (4 to 7, as in VOCA_LESSON_TABLE) picks the model that counts the words: idioms and
 * slang by lesson title, phrasal verbs and proverbs by lesson id.
 */
public class LessonVocabularyAdapter extends LessonRowAdapter<LessonCategory> {

    public LessonVocabularyAdapter(Context context, List<LessonCategory> lessonList, LessonRecyclerClick lessonRecyclerClick, int tableCode) {
        super(lessonList, lessonRecyclerClick, tableCode);
    }

    @Override
    protected String getTitle(LessonCategory lesson) {
        return lesson.getTitle();
    }

    @Override
    protected int getTotalRows(LessonCategory lesson) {
        switch (tableCode) {
            case 4:
                return ModelIdoms.getTotalRows(lesson.getTitle());
            case 5:
                return ModelSlang.getTotalRows(lesson.getTitle());
            case 6:
                return ModelPhrasalVerb.getTotalRows(String.valueOf(lesson.getId()));
            case 7:
                return ModelProverb.getTotalRows(String.valueOf(lesson.getId()));
        }
        return 0;
    }
}
