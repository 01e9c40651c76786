/*
 * A text label paired with an on/off flag, both fixed by the constructor since no setters exist.
 */
package minh095.vocabulary.ieltspractice.model.pojo;

public class LabeledFlag {
    private String text;
    private boolean isEnabled;

    public LabeledFlag(String text,boolean isEnabled) {
        this.text = text;
        this.isEnabled = isEnabled;
    }

    public String getText() {
        return text;
    }

    public boolean isEnabled() { return isEnabled; }
}
