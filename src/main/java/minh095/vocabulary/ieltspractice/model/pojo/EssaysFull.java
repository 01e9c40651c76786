/*
 * Maps one row of the EssaysFull table: title, type, liked value and content. Only content changes
 * on read, passing through NativeUtils.getContent, while the other getters return the stored
 * values.
 */
package minh095.vocabulary.ieltspractice.model.pojo;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import jni.NativeUtils;

@Table(name = "EssaysFull")
public class EssaysFull extends Model {

    public static final String TITLE_KEY = "title";
    public static final String TYPE_KEY = "type";
    public static final String CONTENT_KEY = "content";

    @Column(name = TITLE_KEY)
    protected String title;

    @Column(name = "liked")
    protected int liked;

    @Column(name = TYPE_KEY)
    protected String type;

    @Column(name = CONTENT_KEY)
    protected String content;

    /**
     * There is no content setter, so content only comes from the database and is never handed out
     * in its stored form.
     */
    public String getContent() {
        return NativeUtils.getContent(content) ;
    }

    public int getLiked() {
        return liked;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setLiked(int liked) {
        this.liked = liked;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
