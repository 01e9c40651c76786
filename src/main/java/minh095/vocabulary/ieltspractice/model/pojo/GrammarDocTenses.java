/*
 * Maps the Grammar_Doc_Tenses table onto the columns Grammar declares, adding none.
 */
package minh095.vocabulary.ieltspractice.model.pojo;

import com.activeandroid.annotation.Table;

@Table(name = "Grammar_Doc_Tenses")
public class GrammarDocTenses extends Grammar{

    public GrammarDocTenses() {
        super();
    }
}
