package minh095.vocabulary.ieltspractice.model;

import com.activeandroid.query.Select;

import java.util.ArrayList;
import java.util.List;

import minh095.vocabulary.ieltspractice.model.pojo.EssaysFull;

/**
 * Each method reads the EssaysFull table directly on every call; nothing is cached.
 */
public class ModelEssaysFull {
    public static List<EssaysFull> getAllEssays() {
        return new Select().from(EssaysFull.class).execute();
    }

    public static EssaysFull getEssayHasId(String id) {
        return new Select().from(EssaysFull.class).where("id = ?", id)
                .executeSingle();
    }

    /**
     * get all distinct types, in descending order
     */

    public static List<String> getAllType() {
        List<String> types = new ArrayList<String>();
        // Grouping by type returns one row per distinct type, and the DESC order makes the list
        // run from the highest type value down. An empty table gives an empty list.
        List<EssaysFull> items = new Select().from(EssaysFull.class).groupBy("type")
                .orderBy("type DESC").execute();
        for (EssaysFull essaysFull : items) {
            types.add(essaysFull.getType());
        }
        return types;
    }

    /**
     * get all items of category, only the liked ones if likedOnly is set
     */
    public static List<EssaysFull> getEssaysOfLesson(String type, boolean likedOnly) {
        // Liked rows are stored with liked = 1, so likedOnly narrows the type to favourites only.
        if (likedOnly) {
            return new Select().from(EssaysFull.class).where("type = ? and liked = 1", type)
                    .execute();
        } else {
            return new Select().from(EssaysFull.class).where("type = ?", type).execute();
        }
    }
}
