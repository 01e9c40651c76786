package minh095.vocabulary.ieltspractice.model.pojo;

import com.activeandroid.Model;
import com.activeandroid.annotation.Table;

/**
 * Table-mapped model that declares no columns beyond the Id that ActiveAndroid's Model provides.
 */
@Table(name = "Translate")
public class Translate extends Model {

    public Translate() {
    }

}
