/*
 * Maps the Listening table as a ListeningNew variant with lowercase column names and an extra
 * favorite value. Content and audio are stored as given and run through NativeUtils.getContent
 * when read. This replaces the base audio getter, which builds a URL instead. The vocabulary and
 * question getters return the constant "0" and read no stored value.
 */
package minh095.vocabulary.ieltspractice.model.pojo;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import jni.NativeUtils;

@Table(name = "Listening")
public class Listening extends ListeningNew {
    private static final String NAME = "title";
    private static final String CONTENT = "content";
    private static final String AUDIO = "audio";
    private static final String FAVORITE = "favorite";
    /**
     * These private fields share their names with ListeningNew's fields; the overrides below read
     * these, not the inherited ones.
     */
    @Column(name = CONTENT)
    private String content;
    @Column(name = AUDIO)
    private String audio;
    @Column(name = NAME)
    private String title;
    /**
     * Stored as a plain int; the shown code puts no range on it.
     */
    @Column(name = FAVORITE)
    private int favorite;
    public int getFavorite() {
        return favorite;
    }
    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }
    @Override
    public String getTitle() {
        return title;
    }
    @Override
    public void setTitle(String title) {
        this.title = title;
    }
    @Override
    public String getContent() {
        return NativeUtils.getContent(content);
    }
    public void setContent(String content) {
        this.content = content;
    }
    @Override
    public String getAudio() {
        return NativeUtils.getContent(audio);
    }
    public void setAudio(String audio) {
        this.audio = audio;
    }
    @Override
    public String getVoc() {
        return "0";
    }
    @Override
    public String getQuestion() {
        return "0";
    }
}
