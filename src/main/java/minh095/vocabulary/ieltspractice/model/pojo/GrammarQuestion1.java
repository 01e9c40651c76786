/*
 * Maps the Grammar_Question table onto the columns GrammarQuestion declares, adding none.
 */
package minh095.vocabulary.ieltspractice.model.pojo;

import com.activeandroid.annotation.Table;

@Table(name = "Grammar_Question")
public class GrammarQuestion1 extends GrammarQuestion{

    public GrammarQuestion1() {
        super();
    }
}
