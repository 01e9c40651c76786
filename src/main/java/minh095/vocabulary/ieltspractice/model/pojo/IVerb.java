/*
 * Maps one row of the IVerbsFull table: a definition plus a verb's base, past simple, past
 * participle, gerund and third-person forms, all as text. Each getter and setter passes its field
 * through unchanged.
 */
package minh095.vocabulary.ieltspractice.model.pojo;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "IVerbsFull")
public class IVerb extends Model {

    private static final String DEFINITION = "definition";
    /**
     * Only the base-form column name is public, so code outside this class can refer to that
     * column by this constant.
     */
    public static final String BASE_FORM = "baseform";
    private static final String PAST_SIMPLE = "pastsimple";
    private static final String PAST_PART = "pastpart";
    private static final String GERUND = "gerund";
    private static final String PERSON_3RD = "person3rd";

    @Column(name = DEFINITION)
    private String definition;

    @Column(name = BASE_FORM)
    private String baseForm;

    @Column(name = PAST_SIMPLE)
    private String pastSimple;

    @Column(name = PAST_PART)
    private String pastPart;

    @Column(name = GERUND)
    private String gerund;

    @Column(name = PERSON_3RD)
    private String person3rd;

    public boolean expanded = false;

    public IVerb() {
    }

    public String getBaseForm() {
        return baseForm;
    }

    public String getDefinition() {
        return definition;
    }

    public String getGerund() {
        return gerund;
    }

    public String getPastPart() {
        return pastPart;
    }

    public String getPastSimple() {
        return pastSimple;
    }

    public String getPerson3rd() {
        return person3rd;
    }

    public void setBaseForm(String baseForm) {
        this.baseForm = baseForm;
    }

    public void setDefinition(String definition) {
        this.definition = definition;
    }

    public void setGerund(String gerund) {
        this.gerund = gerund;
    }

    public void setPastPart(String pastPart) {
        this.pastPart = pastPart;
    }

    public void setPastSimple(String pastSimple) {
        this.pastSimple = pastSimple;
    }

    public void setPerson3rd(String person3rd) {
        this.person3rd = person3rd;
    }
}
