/*
 * Maps the Grammar1_Topic table onto the columns GrammarTopic declares, adding none.
 */
package minh095.vocabulary.ieltspractice.model.pojo;

import com.activeandroid.annotation.Table;

@Table(name = "Grammar1_Topic")
public class GrammarTopic2 extends GrammarTopic{

    public GrammarTopic2() {
        super();
    }
}
