package minh095.vocabulary.ieltspractice.model.pojo;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;

/**
 * A lesson of a word list that is keyed by lesson (idioms, slang, phrasal verbs, proverbs).
 */
public abstract class LessonCategory extends Model {
    public static final String TITLE = "title";

    @Column(name = TITLE)
    private String title;

    public String getTitle() {
        return title;
    }
}
