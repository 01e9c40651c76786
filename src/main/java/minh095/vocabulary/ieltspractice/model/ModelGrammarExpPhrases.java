/*
 * Reads expression-and-phrase rows through ActiveAndroid: the whole table, the rows of one topic
 * matched on TopicId, or a single row by id.
 */
package minh095.vocabulary.ieltspractice.model;

import com.activeandroid.query.Select;

import java.util.List;

import minh095.vocabulary.ieltspractice.model.pojo.GrammarExpPhrases;

public class ModelGrammarExpPhrases {
    /**
     * get all items
     */
    public static List<GrammarExpPhrases> getAll() {
        return new Select().from(GrammarExpPhrases.class).execute();
    }

    /**
     * get all items of topic
     */
    public static List<GrammarExpPhrases> getExpByTopicId(String id) {
        return new Select().from(GrammarExpPhrases.class).where("TopicId = ?", id)
                .execute();
    }

    /**
     * Returns null from executeSingle when no row has this id.
     */
    public static GrammarExpPhrases getExpHasId(String id) {
        return new Select().from(GrammarExpPhrases.class).where("id = ?", id)
                .executeSingle();
    }
}
