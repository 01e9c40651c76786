/*
 * Maps one row of the Essays_Pro_Content table: title, content, liked, an integer topic, words and
 * a text topicSub. Both content and words pass through NativeUtils.getContent on read; the other
 * fields are returned as stored.
 */
package minh095.vocabulary.ieltspractice.model.pojo;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import jni.NativeUtils;

@Table(name = "Essays_Pro_Content")
public class EssaysProContent extends Model {

    @Column(name = "title")
    protected String title;

    @Column(name = "content")
    protected String content;

    @Column(name = "liked")
    protected int liked;

    @Column(name = "topic")
    protected int topic;

    @Column(name = "words")
    protected String words;

    @Column(name = "topicSub")
    protected String topicSub;

    public String getContent() {
        return NativeUtils.getContent(content) ;
    }

    public int getLiked() {
        return liked;
    }

    public String getTitle() {
        return title;
    }

    public int getTopic() {
        return topic;
    }

    public String getTopicSub() {
        return topicSub;
    }

    /**
     * setWords stores its argument unchanged, but this getter passes it through
     * NativeUtils.getContent, so a value set there comes back transformed rather than as given.
     */
    public String getWords() {
        return NativeUtils.getContent(words);
    }

    public void setLiked(int liked) {
        this.liked = liked;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopic(int topic) {
        this.topic = topic;
    }

    public void setTopicSub(String topicSub) {
        this.topicSub = topicSub;
    }

    public void setWords(String words) {
        this.words = words;
    }
}
