/*
 * Base for vocabulary tables grouped by lesson: it adds a lesson name column and lets each entry
 * act as a search suggestion. getBody supplies the suggestion text from the stored English word,
 * and the parcel hooks come from the suggestion contract.
 */
package minh095.vocabulary.ieltspractice.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.activeandroid.annotation.Column;
import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;

public abstract class LessonVocabulary extends VocaVocabularyBase implements SearchSuggestion {
    public static final String CATEGORY_NAME = "LessonName";
    public static final String CATEGORY_NUMBER = "LessonNumber";
    public static final Parcelable.Creator<LessonVocabulary> CREATOR = null;

    @Column(name = CATEGORY_NAME)
    private String categoryName;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getBody() {
        return vocaEn;
    }

    public String getCategoryName() {
        return categoryName;
    }

    /**
     * Returns the stored English text as is, skipping the NativeUtils.getContent pass that
     * VocaVocabularyBase applies; getBody returns the same raw value.
     */
    @Override
    public String getVocaEn() {
        return vocaEn;
    }

    @Override
    public String getVocaVi() {
        return vocaVi;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {

    }
}
