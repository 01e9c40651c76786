/*
 * Reads grammar topic rows from a table chosen by a GrammarTopic subclass and turns them into
 * KeyValue lists for two levels. Top-level categories come from the distinct topic values, and
 * sub-categories hold the topic rows of one category. getSubCategories reuses getTopicByType, so
 * both share the same topic = ? filter.
 */
package minh095.vocabulary.ieltspractice.model;

import com.activeandroid.query.Select;

import java.util.ArrayList;
import java.util.List;

import minh095.vocabulary.ieltspractice.model.pojo.GrammarTopic;

public class ModelGrammarTopic {
    public static List<GrammarTopic> getAll(Class<? extends GrammarTopic> classtype) {
        return new Select().from(classtype).execute();
    }

    public static List<KeyValue> getCategories(Class<? extends GrammarTopic> classtype) {
        // Grouping by topic gives one row per category, and that row's getType() supplies the
        // label.
        List<GrammarTopic> items = new Select().distinct().from(classtype).groupBy("topic")
                .execute();
        List<KeyValue> categories = new ArrayList<>();
        for (int position = 0; position < items.size(); position++) {
            GrammarTopic category = items.get(position);
            // Keys here are 0-based positions, unlike the 1-based keys of the vocabulary models:
            // the first group gets "0".
            KeyValue kv = new KeyValue(
                    String.valueOf((position)), category.getType());
            categories.add(kv);
        }
        return categories;
    }

    public static GrammarTopic getTopicHasId(String id, Class<? extends GrammarTopic> classtype) {
        return new Select().from(classtype).where("id = ?", id).executeSingle();
    }

    public static List<KeyValue> getSubCategories(String category,
            Class<? extends GrammarTopic> classtype) {
        List<GrammarTopic> items = getTopicByType(category, classtype);
        List<KeyValue> categories = new ArrayList<>();
        for (int position = 0; position < items.size(); position++) {
            GrammarTopic topic = items.get(position);
            // The key is the row's id as a string, and the value is the whole GrammarTopic row,
            // not a label.
            KeyValue kv = new KeyValue(
                    String.valueOf((topic.getId())), topic);
            categories.add(kv);
        }
        return categories;
    }

    public static List<GrammarTopic> getTopicByType(String type,
            Class<? extends GrammarTopic> classtype) {
        // The type argument is matched against the topic column.
        return new Select().from(classtype).where("topic = ?", type).execute();
    }
}
