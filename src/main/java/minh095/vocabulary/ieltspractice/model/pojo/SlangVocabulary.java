/*
 * Binds LessonVocabulary to Slang_Vocabulary with no extra columns, so the inherited lesson name
 * column supplies its category.
 */
package minh095.vocabulary.ieltspractice.model.pojo;

import com.activeandroid.annotation.Table;

@Table(name = "Slang_Vocabulary")
public class SlangVocabulary extends LessonVocabulary {
}
