/*
 * Maps the Grammar1_Question table onto the columns GrammarQuestion declares, adding none.
 */
package minh095.vocabulary.ieltspractice.model.pojo;

import com.activeandroid.annotation.Table;

@Table(name = "Grammar1_Question")
public class GrammarQuestion2 extends GrammarQuestion{
    public GrammarQuestion2() {
        super();
    }
}
