/*
 * Holds the title, content and liked columns shared by grammar tables. It has no @Table, so
 * subclasses supply the table name. Content passes through NativeUtils.getContent on read and has
 * no setter.
 */
package minh095.vocabulary.ieltspractice.model.pojo;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;

import jni.NativeUtils;

public class Grammar extends Model{

    private static final String NAME = "title";
    private static final String CONTENT = "content";

    @Column(name = NAME)
    private String title;

    @Column(name = CONTENT)
    private String content;

    @Column(name = "liked")
    private int liked;

    public Grammar() {
    }

    public String getContent() {
        return NativeUtils.getContent(content);
    }

    public int getLiked() {
        return liked;
    }

    public String getTitle() {
        return title;
    }

    public void setLiked(int liked) {
        this.liked = liked;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
