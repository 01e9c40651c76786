/*
 * Maps rows of Voca_Sat to lesson vocabulary, with its example read from a column named "Example"
 * and its own category value.
 */
package minh095.vocabulary.ieltspractice.model.pojo;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "Voca_Sat")
public class SatVocabulary extends LessonVocabulary {
    public static final String VOCA_EXAMPLE = "Example";
    @Column(name = VOCA_EXAMPLE)
    protected String example;
    /**
     * Bound to the column named by CATEGORY_NUMBER; the overrides below make category access use
     * this field, not the inherited one.
     */
    @Column(name = CATEGORY_NUMBER)
    private String categoryName;

    @Override
    public String getCategoryName() {
        return categoryName;
    }

    @Override
    public String getExample() {
        return example;
    }

    @Override
    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    @Override
    public void setExample(String example) {
        this.example = example;
    }
}
