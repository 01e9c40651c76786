/*
 * Backs a ViewPager of new-style flashcards with one VocaFragmentNewFlashCard per vocabulary
 * entry, and the page count follows the list size.
 */
package minh095.vocabulary.ieltspractice.adapter.voca;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import minh095.vocabulary.ieltspractice.fragment.voca.VocaFragmentNewFlashCard;
import minh095.vocabulary.ieltspractice.model.pojo.VocaVocabularyBase;

public class VocaNewFlashcardPagerAdapter extends FragmentPagerAdapter {
    private List<VocaVocabularyBase> vocabularyList;

    public VocaNewFlashcardPagerAdapter(FragmentManager manager, List<VocaVocabularyBase> vocabularyList) {
        super(manager);
        this.vocabularyList = vocabularyList;
    }

    @Override
    public int getCount() {
        return vocabularyList.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Each page gets only its index and the list size, not the VocaVocabularyBase entry.
        // FragmentPagerAdapter calls this just once per position while that fragment is kept.
        return VocaFragmentNewFlashCard.newInstance(position, vocabularyList.size());
    }
}
