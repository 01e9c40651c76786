/*
 * Backs a ViewPager of vocabulary flashcards with one VocaFragmentFlashCard per word, and each
 * card is given its word and a position label.
 */
package minh095.vocabulary.ieltspractice.adapter.voca;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import minh095.vocabulary.ieltspractice.fragment.voca.VocaFragmentFlashCard;
import minh095.vocabulary.ieltspractice.model.pojo.VocaVocabulary;

public class VocaFlashcardPagerAdapter extends FragmentPagerAdapter {
    private List<VocaVocabulary> vocabularyList;

    public VocaFlashcardPagerAdapter(FragmentManager manager, List<VocaVocabulary> vocabularyList) {
        super(manager);
        this.vocabularyList = vocabularyList;
    }

    @Override
    public int getCount() {
        return vocabularyList.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The label is one-based: position 0 in a list of 20 words gives "1/20", and the last
        // gives "20/20".
        String posVocabulary = (position + 1) + "/" + vocabularyList.size();
        return VocaFragmentFlashCard.newInstance(vocabularyList.get(position), posVocabulary);
    }
}
