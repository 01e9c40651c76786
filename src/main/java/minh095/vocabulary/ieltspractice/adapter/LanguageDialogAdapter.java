/*
 * Lists languages as rows with a flag, a name and a radio button for a single-choice dialog, and
 * records the language code of the row the user taps. Until the first tap, a row is checked when
 * its language code equals selectedValue, which is preset through setSelectedValue. After a tap,
 * the row whose position equals the static selectedPosition is checked instead. Each tap stores
 * the position and code, switches to position-based checking and redraws the list, and
 * getSelectedValue then returns the tapped code.
 */
package minh095.vocabulary.ieltspractice.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.haipq.android.flagkit.FlagImageView;

import java.util.List;

import minh095.vocabulary.ieltspractice.R;

public class LanguageDialogAdapter extends ArrayAdapter<LanguageDialogAdapter.Language> {
    /**
     * Static, so the tapped position is shared by every instance of this adapter and stays set
     * after an instance is discarded.
     */
    private static int selectedPosition = 0;
    public String langCode;
    /**
     * True until the first tap; while true, check marks follow selectedValue rather than
     * selectedPosition.
     */
    private boolean firstTime = true;
    private Context context;
    private List<Language> myObjs;
    private int resId;
    /**
     * Language code of the chosen language: the preset one before any tap, the tapped row's one
     * afterwards.
     */
    private String selectedValue;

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
    }

    public LanguageDialogAdapter(Context context, int resource, List<Language> list) {
        super(context, resource, list);
        this.context = context;
        this.myObjs = list;
        this.resId = resource;
    }

    public int getCount() {
        return this.myObjs.size();
    }

    /**
     * Any exception, such as an out-of-range position, returns the first language; on an empty
     * list the fallback throws.
     */
    public Language getItem(int position) {
        try {
            return this.myObjs.get(position);
        } catch (Exception e) {
            return this.myObjs.get(0);
        }
    }

    public long getItemId(int position) {
        return position;
    }

    public String getSelectedValue() {
        return this.selectedValue;
    }

    public View getView(final int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(this.resId, viewGroup, false);
        }
        TextView textView = view.findViewById(R.id.text1);
        RadioButton radioButton = view.findViewById(R.id.radioLang);
        FlagImageView flagImageView = view.findViewById(R.id.flagView);
        final Language item = getItem(position);
        if (this.firstTime) {
            // With no preset code, no row starts checked.
            if (TextUtils.isEmpty(this.selectedValue)) {
                radioButton.setChecked(false);
            } else if (item.langCode.equals(this.selectedValue)) {
                radioButton.setChecked(true);
            } else {
                radioButton.setChecked(false);
            }
        } else if (selectedPosition == position) {
            radioButton.setChecked(true);
        } else {
            radioButton.setChecked(false);
        }
        flagImageView.setCountryCode(item.countryCode);
        textView.setText(item.name);
        // The radio button takes no clicks itself, so taps reach the row's listener and the check
        // state changes only through it.
        radioButton.setClickable(false);
        // A new listener is set on every bind so that a recycled view reports its current position
        // and item, not those of its earlier row.
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                LanguageDialogAdapter.selectedPosition = position;
                // Redraws every row so the previously checked one is unchecked and the tapped one
                // is checked.
                LanguageDialogAdapter.this.notifyDataSetChanged();
                LanguageDialogAdapter.this.selectedValue = item.langCode;
                LanguageDialogAdapter.this.firstTime = false;
            }
        });
        return view;
    }

    public void setSelectedValue(String selectedValue) {
        this.selectedValue = selectedValue;
    }
}
