/*
 * Maps the ListeningNew table to listening items with a title, content, vocabulary, questions,
 * answers, a type and an audio file. Subclasses bind other tables and override getContent and
 * getAudio to change how the raw stored values are turned into what callers get. Content and audio
 * have no setters here, so they are filled only by loading from the table.
 */
package minh095.vocabulary.ieltspractice.model.pojo;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.io.Serializable;

import jni.NativeUtils;

/**
 * Listening fields defines
 */
@Table(name = "ListeningNew")
public class ListeningNew extends Model implements Serializable {
    private static final String NAME = "NAME";
    private static final String CONTENT = "CONTENT";
    private static final String VOC = "VOCA";
    private static final String QUESTION = "QUESTION";
    private static final String ANSWER = "ANS";
    private static final String TYPE = "TYPE";
    private static final String AUDIO = "AUDIO";

    /**
     * Protected so that subclass getters can read the raw stored value and transform it their own
     * way.
     */
    @Column(name = CONTENT)
    protected String content;

    @Column(name = AUDIO)
    protected String audio;

    @Column(name = NAME)
    private String title;

    @Column(name = VOC)
    private String voc;
    @Column(name = QUESTION)
    private String question;
    @Column(name = ANSWER)
    private String answer;

    @Column(name = TYPE)
    private String type;

    public String getAnswer() {
        return answer;
    }

    /**
     * Joins NativeUtils.getBaseUrl(), the segment "audio/" and the stored file name, so a stored
     * value x.mp3 gives the base followed by audio/x.mp3. Java concatenation turns a null audio
     * into the text "null".
     */
    public String getAudio() {
        return NativeUtils.getBaseUrl() + "audio/" + audio;
    }

    /**
     * Returns the stored text unchanged; subclasses override this to pass it through
     * NativeUtils.getContent.
     */
    public String getContent() {
        return content;
    }

    public String getQuestion() {
        return question;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getVoc() {
        return voc;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVoc(String voc) {
        this.voc = voc;
    }
}
