/*
 * Maps the Grammar_Exp table onto the columns Grammar declares, adding none.
 */
package minh095.vocabulary.ieltspractice.model.pojo;

import com.activeandroid.annotation.Table;

@Table(name = "Grammar_Exp")
public class GrammarExp extends Grammar{

    public GrammarExp() {
        super();
    }
}
