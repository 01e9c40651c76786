package minh095.vocabulary.ieltspractice.adapter.vocabularies;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import minh095.vocabulary.ieltspractice.fragment.vocabularies.VocabularyFragment;
import minh095.vocabulary.ieltspractice.model.pojo.LessonVocabulary;

/**
 * One flash card per word. A page gets only its index and the total; it reads its word from the
 * host activity.
 */
public class VocabularyPagerAdapter extends FragmentPagerAdapter {
    private List<LessonVocabulary> vocabularyList;

    public VocabularyPagerAdapter(FragmentManager manager, List<LessonVocabulary> vocabularyList) {
        super(manager);
        this.vocabularyList = vocabularyList;
    }

    @Override
    public int getCount() {
        return vocabularyList.size();
    }

    @Override
    public Fragment getItem(int position) {
        return VocabularyFragment.newInstance(position, vocabularyList.size());
    }
}
