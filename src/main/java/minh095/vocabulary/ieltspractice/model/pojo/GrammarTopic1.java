/*
 * Maps the Grammar_Topic table onto the columns GrammarTopic declares, adding none.
 */
package minh095.vocabulary.ieltspractice.model.pojo;

import com.activeandroid.annotation.Table;

@Table(name = "Grammar_Topic")
public class GrammarTopic1 extends GrammarTopic{

    public GrammarTopic1() {
        super();
    }
}
