package minh095.vocabulary.ieltspractice.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;

import minh095.vocabulary.ieltspractice.R;
import minh095.vocabulary.ieltspractice.model.pojo.VocaQuestion;
import minh095.vocabulary.ieltspractice.model.pojo.VocaVocabularyBase;

/**
 * Builds players that are still preparing: callers set their listeners and start in onPrepared.
 * A word without a usable recording gives null, so the caller falls back to text to speech.
 */
public class GetSound {

    public static MediaPlayer getMediaCorrect(Context context) {
        return getSoundRaw(context, R.raw.sound_correct);
    }

    public static MediaPlayer getMediaWrong(Context context) {
        return getSoundRaw(context, R.raw.wrong);
    }

    public static MediaPlayer getSoundVocabulary(Context context, VocaQuestion question) {
        return getSoundPath(question.getVoicePath());
    }

    public static MediaPlayer getSoundVocabulary(Context context, VocaVocabularyBase vocabulary) {
        return getSoundPath(vocabulary.getPath());
    }

    public static MediaPlayer getSoundVocabulary(Context context, VocaQuestion.AnswerSet answerSet) {
        return getSoundPath(answerSet.getVoicePath());
    }

    private static MediaPlayer getSoundRaw(Context context, int rawId) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(context, Uri.parse("android.resource://" + context.getPackageName() + "/" + rawId));
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // A player that could not load stays silent: its prepared listener never fires.
        }
        return mediaPlayer;
    }

    private static MediaPlayer getSoundPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();
            return mediaPlayer;
        } catch (Exception e) {
            mediaPlayer.release();
            return null;
        }
    }
}
