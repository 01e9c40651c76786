/*
 * Maps one row of the Essays_Pro_Topic table: a title, an integer topic and a totalContent count,
 * each read and written as stored.
 */
package minh095.vocabulary.ieltspractice.model.pojo;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "Essays_Pro_Topic")
public class EssaysProTopic extends Model {

    @Column(name = "title")
    protected String title;

    @Column(name = "topic")
    protected int topic;

    @Column(name = "totalContent")
    protected int totalContent;

    public boolean expanded = false;

    public String getTitle() {
        return title;
    }

    public int getTopic() {
        return topic;
    }

    public int getTotalContent() {
        return totalContent;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopic(int topic) {
        this.topic = topic;
    }

    public void setTotalContent(int totalContent) {
        this.totalContent = totalContent;
    }
}
