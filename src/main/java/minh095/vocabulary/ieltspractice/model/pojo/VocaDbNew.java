/*
 * Maps rows of Voca_DbNew to vocabulary entries. Besides the base word columns, each entry has a
 * root category and a sub category, both stored as text.
 */
package minh095.vocabulary.ieltspractice.model.pojo;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.io.Serializable;

@Table(name = "Voca_DbNew")
public class VocaDbNew extends VocaVocabularyBase implements Serializable {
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
