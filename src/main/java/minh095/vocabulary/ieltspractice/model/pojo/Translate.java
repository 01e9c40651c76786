/*
 * ActiveAndroid entity holding a language value, the English text and its translated text as three
 * columns. The translation is the only field with a getter, while the language and English text
 * are only written, through setters, before the row is saved.
 */
package minh095.vocabulary.ieltspractice.model.pojo;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * A cached translation: the English text and its translation into one language.
 */
@Table(name = "Translate")
public class Translate extends Model {
    @Column(name = "lang")
    private String lang;

    @Column(name = "text_en")
    private String textEn;

    @Column(name = "text_translate")
    private String textTranslate;

    /**
     * ActiveAndroid builds instances through this no-argument constructor when it loads rows.
     */
    public Translate() {
    }

    public String getTextTranslate() {
        return textTranslate;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setTextEn(String textEn) {
        this.textEn = textEn;
    }

    public void setTextTranslate(String textTranslate) {
        this.textTranslate = textTranslate;
    }

}
