/*
 * Holds one answer option of a listening exercise and a flag marking it correct; it has no table
 * mapping and is kept in memory only.
 */
package minh095.vocabulary.ieltspractice.model.pojo;

public class ListenAnswer {
    private String result;
    private boolean isTrue;

    public ListenAnswer(String result, boolean isTrue) {
        this.result = result;
        this.isTrue = isTrue;
    }

    public String getResult() {
        return result;
    }

    public boolean isTrue() {
        return isTrue;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setTrue(boolean aTrue) {
        isTrue = aTrue;
    }
}
