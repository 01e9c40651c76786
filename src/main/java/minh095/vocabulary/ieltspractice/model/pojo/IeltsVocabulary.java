/*
 * Maps rows of the Voca_ielts table to lesson vocabulary entries, adding an example column and its
 * own category value to the inherited word columns.
 */
package minh095.vocabulary.ieltspractice.model.pojo;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "Voca_ielts")
public class IeltsVocabulary extends LessonVocabulary {
    public static final String VOCA_EXAMPLE = "VocaExample";
    @Column(name = VOCA_EXAMPLE)
    protected String example;
    /**
     * Bound to the column named by CATEGORY_NUMBER; the overrides below make category reads and
     * writes use this field, not the one inherited from LessonVocabulary.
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
