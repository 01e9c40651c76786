/*
 * Maps the Voca_gmat table onto LessonVocabulary, adding an Example column and overriding the
 * example and category-name accessors.
 */
package minh095.vocabulary.ieltspractice.model.pojo;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "Voca_gmat")
public class GMatVocabulary extends LessonVocabulary{

    public static final String VOCA_EXAMPLE = "Example";

    @Column(name = VOCA_EXAMPLE)
    protected String example;

    /**
     * The category name is read from and written to the LessonNumber column, and is held here as
     * text.
     */
    @Column(name = "LessonNumber")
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
