/*
 * Feeds a spinner with languages, each row showing a flag and a name in white text. getView draws
 * the closed spinner face and getDropDownView draws each row of the open list. getSelectedIndex
 * returns a language's index and also stores that language's name and country code. The next
 * getView call then shows the stored language instead of the row at its position. It clears the
 * stored name afterwards, so later calls fall back to the position.
 */
package minh095.vocabulary.ieltspractice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.haipq.android.flagkit.FlagImageView;

import java.util.List;

import minh095.vocabulary.ieltspractice.R;

public class LanguageArrayAdapter extends ArrayAdapter<LanguageArrayAdapter.Language> {
    /**
     * Together with defaultValue, holds the language that the next getView call shows; a null,
     * empty or blank defaultValue means none is pending.
     */
    private String defaultCode;
    private String defaultValue;
    private Context context;
    /**
     * The list passed in, shared with ArrayAdapter; getCount, getItem and getSelectedIndex read it
     * directly.
     */
    private List<Language> myObjs;

    public LanguageArrayAdapter(Context context, int resource, List<Language> list) {
        super(context, resource, list);
        this.context = context;
        this.myObjs = list;
    }

    public List<Language> getAllItems() {
        return this.myObjs;
    }

    public int getCount() {
        return this.myObjs.size();
    }

    /**
     * Inflates a fresh row on every call and ignores the passed view, so dropdown rows are never
     * recycled.
     */
    public View getDropDownView(int position, View view, ViewGroup viewGroup) {
        view = LayoutInflater.from(this.context).inflate(R.layout.layout_spinner_item, viewGroup, false);
        TextView textView = view.findViewById(R.id.text1);
        Language item = getItem(position);
        textView.setTextColor(ContextCompat.getColor(this.context, R.color.colorWhite));
        textView.setText(item.name);
        FlagImageView flagImageView = view.findViewById(R.id.flagView);
        flagImageView.setCountryCode(item.countryCode);
        return view;
    }

    /**
     * Any exception from the list, such as a position past the end, falls back to the first
     * language; on an empty list the fallback itself throws.
     */
    public Language getItem(int position) {
        try {
            return this.myObjs.get(position);
        } catch (Exception unused) {
            return this.myObjs.get(0);
        }
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * indexOf relies on Language.equals, so a different object with the same three fields is
     * found; it returns -1 when absent, but the pending label is stored either way.
     */
    public int getSelectedIndex(Language language) {
        this.defaultValue = language.name;
        this.defaultCode = language.countryCode;
        return this.myObjs.indexOf(language);
    }

    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.layout_spinner_menu, viewGroup, false);
        }
        TextView textView = view.findViewById(R.id.text1);
        textView.setTextColor(ContextCompat.getColor(this.context, R.color.colorWhite));
        Language item = getItem(position);
        FlagImageView flagImageView = view.findViewById(R.id.flagView);
        // Nothing pending, so the row at the given position is drawn.
        if (this.defaultValue == null || this.defaultValue.isEmpty() || this.defaultValue.trim().length() <= 0) {
            flagImageView.setCountryCode(item.countryCode);
            textView.setText(item.name);
        } else {
            textView.setText(this.defaultValue);
            flagImageView.setCountryCode(this.defaultCode);
            // Clearing the name makes the override one-shot: only the first getView after
            // getSelectedIndex shows it, whatever position it is asked for.
            this.defaultValue = "";
        }
        return view;
    }

    public static class Language {
        String countryCode;
        String langCode;
        String name;

        public Language() {
        }

        public Language(String name, String langCode, String countryCode) {
            this.name = name;
            this.langCode = langCode;
            this.countryCode = countryCode;
        }

        /**
         * Two languages are equal when name, language code and country code all match; a null
         * field in the compared object throws.
         */
        public boolean equals(Object obj) {
            if (obj instanceof Language) {
                Language language = (Language) obj;
                if (language.name.equals(this.name) && language.langCode.equals(this.langCode) && language.countryCode.equals(this.countryCode)) {
                    return true;
                }
            }
            return false;
        }

        public String getCountryCode() {
            return this.countryCode;
        }

        public String getLangCode() {
            return this.langCode;
        }

        public String getName() {
            return this.name;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        public void setLangCode(String langCode) {
            this.langCode = langCode;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
