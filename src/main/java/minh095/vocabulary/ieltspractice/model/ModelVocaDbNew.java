/*
 * Reads the Voca_DbNew table: the full word list in VocaEn order, a per-subcategory summary built
 * with raw SQL, the words of one subcategory, and a single word matched by its text.
 */
package minh095.vocabulary.ieltspractice.model;

import android.database.Cursor;

import com.activeandroid.Cache;
import com.activeandroid.query.Select;

import java.util.ArrayList;
import java.util.List;

import minh095.vocabulary.ieltspractice.model.pojo.VocaCategory;
import minh095.vocabulary.ieltspractice.model.pojo.VocaDbNew;

public class ModelVocaDbNew {

    public static List<VocaDbNew> getAllVocabulary(){
        return new Select()
                .from(VocaDbNew.class)
                .orderBy("VocaEn ASC")
                .execute();
    }

    public static List<VocaCategory> getAllCateSub(){
        List<VocaCategory> list = new ArrayList<>();

        // Groups by CateSub so that Total is the number of rows in each subcategory. CateRoot
        // comes from a row of that group, and the groups are ordered by CateRoot.
        Cursor c = Cache.openDatabase().rawQuery("SELECT CateRoot, " +
                        "CateSub, Count(id) as Total FROM Voca_DbNew GROUP BY CateSub " +
                        "ORDER BY CateRoot ASC"
                , new String[]{});

        // moveToFirst is false on an empty result, so the loop is skipped and an empty list is
        // returned.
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
        c.close();

        return list;
    }

    public static List<VocaDbNew> getVocabularyOfLesson(String cateSub){
        return new Select()
                .from(VocaDbNew.class)
                .where("CateSub = ?", cateSub)
                .execute();
    }

    public static VocaDbNew getVocabularyFromQuestion(String question){
        List<VocaDbNew> list = new Select()
                .from(VocaDbNew.class)
                .where("VocaEn = ? or VocaVi = ?", question, question)
                .execute();

        // Throws IndexOutOfBoundsException when neither VocaEn nor VocaVi matches. With several
        // matches, only the first is returned.
        return list.get(0);
    }
}
