package minh095.vocabulary.ieltspractice.model.pojo;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * Words of the proverbs lessons. The category name reads LessonNumber, the Id of the lesson.
 */
@Table(name = "Proverbs_Vocabulary")
public class ProverbVocabulary extends LessonVocabulary {
    @Column(name = CATEGORY_NUMBER)
    private String categoryName;

    @Override
    public String getCategoryName() {
        return categoryName;
    }

    @Override
    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
