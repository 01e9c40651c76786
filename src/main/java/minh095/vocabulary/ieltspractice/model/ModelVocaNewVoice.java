/*
 * Reads the Voca_New_Voice table: all words sorted by VocaEn, a word count per CateSub, and the
 * words of one CateSub. The queries mirror ModelVocaDbNew on a different table.
 */
package minh095.vocabulary.ieltspractice.model;

import android.database.Cursor;

import com.activeandroid.Cache;
import com.activeandroid.query.Select;

import java.util.ArrayList;
import java.util.List;

import minh095.vocabulary.ieltspractice.model.pojo.VocaCategory;
import minh095.vocabulary.ieltspractice.model.pojo.VocaNewVoice;

public class ModelVocaNewVoice {

    public static List<VocaNewVoice> getAllVocabulary(){
        return new Select()
                .from(VocaNewVoice.class)
                .orderBy("VocaEn ASC")
                .execute();
    }

    public static List<VocaCategory> getAllCateSub(){
        List<VocaCategory> list = new ArrayList<>();

        // Each result row is one CateSub with its word count in Total; for example, a subcategory
        // holding 12 rows gives Total 12. Rows come out in CateRoot order.
        Cursor c = Cache.openDatabase().rawQuery("SELECT CateRoot, " +
                        "CateSub, Count(id) as Total FROM Voca_New_Voice GROUP BY CateSub " +
                        "ORDER BY CateRoot ASC"
                , new String[]{});

        if (c.moveToFirst()){
            do {
                String cateRoot = c.getString(c.getColumnIndex("CateRoot"));
                String cateSub = c.getString(c.getColumnIndex("CateSub"));
                int total = c.getInt(c.getColumnIndex("Total"));

                VocaCategory vc = new VocaCategory(cateRoot, cateSub, total, false);
                list.add(vc);
            }
            while (c.moveToNext());
        }
        // The cursor is closed after reading, also when it held no rows.
        c.close();

        return list;
    }

    public static List<VocaNewVoice> getVocabularyOfLesson(String cateSub){
        return new Select()
                .from(VocaNewVoice.class)
                .where("CateSub = ?", cateSub)
                .execute();
    }
}
