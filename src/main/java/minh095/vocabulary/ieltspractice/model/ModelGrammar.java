/*
 * Query helpers for grammar tables chosen at call time by a Grammar subclass, plus a fixed list of
 * grammar topic titles and an enum of section labels. The table queries go through ActiveAndroid
 * Select, while getGrammar builds an in-memory list without touching the database.
 */
package minh095.vocabulary.ieltspractice.model;

import com.activeandroid.query.Select;

import java.util.ArrayList;
import java.util.List;

import minh095.vocabulary.ieltspractice.model.pojo.Grammar;

public class ModelGrammar {
    /**
     * classtype selects the table to read. When likedOnly is set, only rows stored with liked = 1
     * come back.
     */
    public static List<Grammar> getAll(Class<? extends Grammar> classtype, boolean likedOnly) {
        if (likedOnly) {
            return new Select().from(classtype).where("liked = 1").execute();
        } else {
            return new Select().from(classtype).execute();
        }
    }

    /**
     * Returns the row of the given table whose id column equals id, or null from executeSingle
     * when none matches.
     */
    public static Grammar getItemHasId(String id, Class<? extends Grammar> classtype) {
        return new Select().from(classtype).where("id = ?", id)
                .executeSingle();
    }

    /**
     * Builds a new mutable list of 22 titles on each call, so a caller may change its copy without
     * affecting later calls. The order is the order of the add calls below.
     */
    public static List<String> getGrammar() {
        List<String> grammarType = new ArrayList<String>();
        grammarType.add("Regular Verbs");
        grammarType.add("Irregular Verbs");
        grammarType.add("The Indefinite Article : a/an");
        grammarType.add("The Definite Article : the");
        grammarType.add("Prepositions of Place : In/At/On");
        grammarType.add("Prepositions of Time : In/At/On");
        grammarType.add("Present Simple");
        grammarType.add("Present Continuous");
        grammarType.add("Present Perfect");
        grammarType.add("Present Perfect Continuous");
        grammarType.add("Past Simple");
        grammarType.add("Past Continuous");
        grammarType.add("Past Perfect");
        grammarType.add("Past Perfect Continuous");
        grammarType.add("Future Simple");
        grammarType.add("Future Continuous");
        grammarType.add("Future Perfect");
        grammarType.add("Future Perfect Continuous");
        grammarType.add("Personal Pronouns");
        grammarType.add("Possessive Adjectives");
        grammarType.add("Possessive Pronouns");
        grammarType.add("Reflexive Pronouns");

        return grammarType;
    }

    /**
     * Section labels. toString returns the display text instead of the constant name, e.g. EXP
     * prints as "Expressions". The trailing numbers give each constant's ordinal, so reordering
     * the constants changes those values.
     */
    public static enum TYPE {
        TENSES("Tenses"), //0
        RULES("Rules"),   //1
        EXP("Expressions"), //2
        TEST_1("Test 1"),   //3
        TEST_2("Test 2"),   //4
        USE("Usage");   //5

        /**
         * Display text, set once by the constructor.
         */
        private String stringValue;

        TYPE(String value) {
            stringValue = value;
        }

        @Override public String toString() {
            return stringValue;
        }
    }
}
