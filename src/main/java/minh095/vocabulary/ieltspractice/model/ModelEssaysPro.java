/*
 * Static read-only queries over three ActiveAndroid tables: essay contents, essay topics and a
 * word list. Each method builds a new Select and returns either a list or a single row from
 * executeSingle.
 */
package minh095.vocabulary.ieltspractice.model;

import com.activeandroid.query.Select;

import java.util.List;

import minh095.vocabulary.ieltspractice.model.pojo.EssaysProContent;
import minh095.vocabulary.ieltspractice.model.pojo.EssaysProTopic;
import minh095.vocabulary.ieltspractice.model.pojo.EssaysProWords;

public class ModelEssaysPro {
    public static EssaysProContent getEssayHasTopicId(String topicSub) {
        // Matches on the topicSub column. If several rows share the value, only the first row the
        // query yields is returned, and null when none matches.
        return new Select().from(EssaysProContent.class).where("topicSub = ?", topicSub)
                .executeSingle();
    }

    public static List<EssaysProContent> getEssaysByTopicId(int topic) {
        return new Select().from(EssaysProContent.class).where("topic = ?", topic).execute();
    }

    public static List<EssaysProContent> getEssaysFavorite() {
        // Favourites are rows stored with liked = 1. The filter is a fixed literal, so no argument
        // is bound.
        return new Select().from(EssaysProContent.class).where("liked = 1").execute();
    }

    public static List<EssaysProTopic> getListTopic() {
        return new Select().from(EssaysProTopic.class).execute();
    }

    public static EssaysProWords getWord(String word) {
        return new Select().from(EssaysProWords.class).where("word = ?", word).executeSingle();
    }
}
