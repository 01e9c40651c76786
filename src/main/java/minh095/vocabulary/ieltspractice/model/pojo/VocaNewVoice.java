/*
 * Maps rows of Voca_New_Voice to vocabulary entries with the base word columns plus a root
 * category and a sub category, both stored as text.
 */
package minh095.vocabulary.ieltspractice.model.pojo;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "Voca_New_Voice")
public class VocaNewVoice extends VocaVocabularyBase {
    public static final String CATE_ROOT = "CateRoot";
    public static final String CATE_SUB = "CateSub";

    @Column(name = CATE_SUB)
    private String cateSub;
    @Column(name = CATE_ROOT)
    private String cateRoot;

    public String getCateRoot() {
        return cateRoot;
    }

    public String getCateSub() {
        return cateSub;
    }

    public void setCateRoot(String cateRoot) {
        this.cateRoot = cateRoot;
    }

    public void setCateSub(String cateSub) {
        this.cateSub = cateSub;
    }
}
