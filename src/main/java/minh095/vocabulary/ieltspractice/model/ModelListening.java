/*
 * Queries the Listening table and hands rows back under the ListeningNew type: all rows, one row
 * by id, or the next row by id.
 */
package minh095.vocabulary.ieltspractice.model;

import com.activeandroid.query.Select;

import java.util.List;

import minh095.vocabulary.ieltspractice.model.pojo.Listening;
import minh095.vocabulary.ieltspractice.model.pojo.ListeningNew;

public class ModelListening {
  public static List<ListeningNew> getAll() {
    return new Select().from(Listening.class).execute();
  }

  public static ListeningNew getListeningHasId(String id) {
    return new Select().from(Listening.class).where("id = ?", id)
            .executeSingle();
  }

  public static ListeningNew getNext(String id) {
    // The next row is the one with the smallest id greater than the given one. After the last row,
    // executeSingle yields null.
    return new Select().from(Listening.class).where("id > ?", id).orderBy("id").limit(1)
            .executeSingle();
  }
}
