/*
 * Builds the word popup from its layout and keeps its four text views, which setQuestion fills in
 * one call. For each part, setText applies the gravity, renders the text as HTML and hides the
 * view when the text is null or empty. Dark mode only recolours the dialog background.
 */
package minh095.vocabulary.ieltspractice.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import minh095.vocabulary.ieltspractice.R;
import minh095.vocabulary.ieltspractice.util.AppUtils;

/**
 * Word popup: the word, its phonetic, meaning and example; a part that is null or empty is hidden.
 * The speaker button reads the word aloud.
 */
public class DialogLearningWord extends Dialog {
    private final TextView tvWord, tvPhonetic, tvMeaning, tvExample;

    public DialogLearningWord(Context context, boolean darkMode) {
        super(context);
        // The no-title feature must be requested before setContentView adds the content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_learning_word);
        if (darkMode) {
            findViewById(R.id.layoutDialog).setBackgroundColor(ContextCompat.getColor(context, R.color.grey_800));
        }
        tvWord = findViewById(R.id.tvWord);
        tvPhonetic = findViewById(R.id.tvPhonetic);
        tvMeaning = findViewById(R.id.tvMeaning);
        tvExample = findViewById(R.id.tvExample);
        findViewById(R.id.btnSpeak).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Speaks the text the word view currently shows, which is the HTML-rendered form
                // and not the raw string passed to setQuestion.
                AppUtils.getAppInstance().playSound(tvWord.getText().toString());
            }
        });
        findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * All four views get the same gravity, and each call replaces what an earlier call showed.
     */
    public void setQuestion(String word, String phonetic, String meaning, String example, int gravity) {
        setText(tvWord, word, gravity);
        setText(tvPhonetic, phonetic, gravity);
        setText(tvMeaning, meaning, gravity);
        setText(tvExample, example, gravity);
    }

    private void setText(TextView textView, String text, int gravity) {
        textView.setGravity(gravity);
        // A hidden view still takes the gravity, and GONE also frees its space in the layout.
        if (text == null || text.isEmpty()) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(AppUtils.fromHtml(text));
        }
    }
}
