/*
 * Maps one row of the Essays_Pro_Words table: a word, its define text and an integer liked value.
 * Unlike the essay content classes, every getter returns the stored value unchanged.
 */
package minh095.vocabulary.ieltspractice.model.pojo;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "Essays_Pro_Words")
public class EssaysProWords extends Model {

    @Column(name = "word")
    protected String word;

    @Column(name="define")
    protected String define;

    @Column(name = "liked")
    protected int liked;

    public String getDefine() {
        return define;
    }

    public int getLiked() {
        return liked;
    }

    public String getWord() {
        return word;
    }

    public void setDefine(String define) {
        this.define = define;
    }

    public void setLiked(int liked) {
        this.liked = liked;
    }

    public void setWord(String word) {
        this.word = word;
    }

}
