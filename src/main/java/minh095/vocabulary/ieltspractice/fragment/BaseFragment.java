package minh095.vocabulary.ieltspractice.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import minh095.vocabulary.ieltspractice.ui_update.BaseActivity;

/**
 * Binds the subclass's views once its view exists, so subclasses must call super.onViewCreated
 * before using a bound field. The bindings are cleared when the view goes.
 */
public abstract class BaseFragment extends Fragment {
    private Unbinder unbinder;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Speaks the text through the host's text to speech. Nothing happens while detached.
     */
    public void playSoundText(String text) {
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null) {
            activity.playSound(text);
        }
    }
}
