/*
 * Creates a fragment that inflates the essay flash-card layout and holds the essay passed to its
 * factory method. No views are bound or filled here; the lifecycle overrides only call through to
 * the base fragment.
 */
package minh095.vocabulary.ieltspractice.fragment.essay;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import minh095.vocabulary.ieltspractice.R;
import minh095.vocabulary.ieltspractice.fragment.BaseFragment;
import minh095.vocabulary.ieltspractice.model.pojo.EssaysFull;

public class EssayFragmentFlashCard extends BaseFragment {

    /**
     * Set by newInstance directly on the instance rather than through an arguments Bundle.
     */
    public EssaysFull essaysFull;

    public EssayFragmentFlashCard() {

    }

    /**
     * Create a new instance of this fragment.
     *
     * @param essaysFull Essay Object
     * @return EssayFragmentFlashCard
     */
    public static EssayFragmentFlashCard newInstance(EssaysFull essaysFull) {
        // Use this factory instead of the empty constructor so that essaysFull is assigned before
        // the fragment is shown.
        EssayFragmentFlashCard fragment = new EssayFragmentFlashCard();
        fragment.essaysFull = essaysFull;
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Passing false leaves attaching the inflated view to the fragment manager.
        return inflater.inflate(R.layout.fragment_essay_flashcard, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
