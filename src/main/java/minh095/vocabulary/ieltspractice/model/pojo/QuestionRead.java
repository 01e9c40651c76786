/*
 * Binds BaseQuestion's fields to the Test_Reading table with no extra columns.
 */
package minh095.vocabulary.ieltspractice.model.pojo;

import com.activeandroid.annotation.Table;

@Table(name = "Test_Reading")
public class QuestionRead extends BaseQuestion {
}
