/*
 * Binds ListeningNew's columns to the ListeningToefl table and reads audio and content through
 * NativeUtils.getContent instead of returning the raw values.
 */
package minh095.vocabulary.ieltspractice.model.pojo;

import com.activeandroid.annotation.Table;

import jni.NativeUtils;

@Table(name = "ListeningToefl")
public class ListeningToefl extends ListeningNew {
    @Override
    public String getAudio() {
        return NativeUtils.getContent(audio);
    }

    @Override
    public String getContent() {
        return NativeUtils.getContent(content);
    }
}
