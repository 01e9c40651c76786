/*
 * Reads irregular-verb rows through ActiveAndroid: the whole table, or one row by id.
 */
package minh095.vocabulary.ieltspractice.model;

import com.activeandroid.query.Select;

import java.util.List;

import minh095.vocabulary.ieltspractice.model.pojo.IVerb;

public class ModelIVerb {
  public static List<IVerb> getAll() {
    return new Select().from(IVerb.class).execute();
  }

  public static IVerb getItemHasId(String id) {
    // The baseform ordering only matters if several rows share the id. With a single match it has
    // no effect.
    return new Select().from(IVerb.class).where("id = ?", id).orderBy("baseform ASC")
            .executeSingle();
  }
}
