/*
 * Maps the Grammar_Doc_Use table onto the columns Grammar declares, adding none.
 */
package minh095.vocabulary.ieltspractice.model.pojo;

import com.activeandroid.annotation.Table;

@Table(name = "Grammar_Doc_Use")
public class GrammarDocUse extends Grammar {

    public GrammarDocUse() {
        super();
    }
}
