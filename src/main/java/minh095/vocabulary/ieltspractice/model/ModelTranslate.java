/*
 * Caches translations in the local database, keyed by language and by the lower-cased English
 * text. A lookup for "Hello" therefore finds the row saved for "hello".
 */
package minh095.vocabulary.ieltspractice.model;

import com.activeandroid.query.Select;

import minh095.vocabulary.ieltspractice.model.pojo.Translate;

public class ModelTranslate {

    /**
     * Saves a row only when none exists for the same text and language, so a repeated call keeps
     * the first translation. Both texts are lower-cased first.
     */
    public static void addTranslateText(String text_en, String text_tr, String lang){
        text_en = text_en.toLowerCase();

        if (!existsTranslateText(text_en, lang)){
            text_tr = text_tr.toLowerCase();

            Translate translate = new Translate();
            translate.setLang(lang);
            translate.setTextEn(text_en);
            translate.setTextTranslate(text_tr);
            translate.save();
        }
    }

    public static String getTranslateText(String text_en, String lang){
        text_en = text_en.toLowerCase();
        Translate selected = new Select()
                .from(Translate.class)
                .where("lang = ? AND text_en = ?", lang, text_en)
                .executeSingle();

        String translatedText = null;
        if (selected != null){
            translatedText = selected.getTextTranslate();
        }

        return translatedText;
    }

    /**
     * lang is compared as given; only the English text is lower-cased.
     */
    public static boolean existsTranslateText(String text_en, String lang){
        text_en = text_en.toLowerCase();
        return new Select()
                .from(Translate.class)
                .where("lang = ? AND text_en = ?", lang, text_en)
                .exists();
    }
}
