/*
 * Maps the Idoms_Vocabulary table with the columns LessonVocabulary declares, adding none.
 */
package minh095.vocabulary.ieltspractice.model.pojo;

import com.activeandroid.annotation.Table;

@Table(name = "Idoms_Vocabulary")
public class IdomsVocabulary extends LessonVocabulary{
}
