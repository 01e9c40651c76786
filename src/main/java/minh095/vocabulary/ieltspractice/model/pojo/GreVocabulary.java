/*
 * Maps the Voca_gre table onto LessonVocabulary, adding an Example column and overriding the
 * example and category-name accessors.
 */
package minh095.vocabulary.ieltspractice.model.pojo;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "Voca_gre")
public class GreVocabulary extends LessonVocabulary {

    public static final String VOCA_EXAMPLE = "Example";

    /**
     * The category name is read from and written to the LessonNumber column, and is held here as
     * text.
     */
    @Column(name = "LessonNumber")
    private String categoryName;

    @Column(name = VOCA_EXAMPLE)
    protected String example;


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
