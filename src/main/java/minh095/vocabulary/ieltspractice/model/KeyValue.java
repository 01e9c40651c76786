package minh095.vocabulary.ieltspractice.model;

/**
 * A key and the value shown or used for it, e.g. a lesson number and its category name.
 */
public class KeyValue {
    private String key;
    private Object value;

    public KeyValue(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }
}
