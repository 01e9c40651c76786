/*
 * Maps the Grammar_Doc_Rules table onto the columns Grammar declares, adding none.
 */
package minh095.vocabulary.ieltspractice.model.pojo;

import com.activeandroid.annotation.Table;

@Table(name = "Grammar_Doc_Rules")
public class GrammarDocRules extends Grammar {

    public GrammarDocRules() {
        super();
    }
}
