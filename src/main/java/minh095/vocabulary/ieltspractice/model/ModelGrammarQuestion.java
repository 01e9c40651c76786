/*
 * Question queries over a table picked at call time by a GrammarQuestion subclass. They list all
 * questions, fetch one by id, step to the following one, or fetch the questions of a topic.
 */
package minh095.vocabulary.ieltspractice.model;

import com.activeandroid.query.Select;

import java.util.List;

import minh095.vocabulary.ieltspractice.model.pojo.GrammarQuestion;

public class ModelGrammarQuestion {
    /**
     * get all items
     */
    public static List<GrammarQuestion> getAll(Class<? extends GrammarQuestion> classtype) {
        return new Select().from(classtype).execute();
    }

    public static GrammarQuestion getQuestionHasId(String id,
            Class<? extends GrammarQuestion> classtype) {
        return new Select().from(classtype).where("id = ?", id).executeSingle();
    }

    public static GrammarQuestion getNext(String id, Class<? extends GrammarQuestion> classtype) {
        // Picks the row with the smallest id above the given one, so callers can walk the
        // questions in id order. Past the last row nothing matches and null comes back.
        return new Select().from(classtype).where("id > ?", id).orderBy("id").limit(1)
                .executeSingle();
    }

    public static List<GrammarQuestion> getTopicQuestions(String topicId,
            Class<? extends GrammarQuestion> classtype) {
        return new Select().from(classtype).where("topicId = ?", topicId).execute();
    }
}
