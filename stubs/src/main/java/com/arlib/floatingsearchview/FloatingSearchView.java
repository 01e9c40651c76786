/*
 * Stand-in for the FloatingSearchView library view (com.github.arimorty:floatingsearchview), whose
 * served build needs the old support library. Own code written from the app's calls: a home
 * button, a query field and a list of suggestion rows under it, with the listeners the screens set.
 */
package com.arlib.floatingsearchview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;

import java.util.List;

public class FloatingSearchView extends LinearLayout {

    public interface OnQueryChangeListener {
        void onSearchTextChanged(String oldQuery, String newQuery);
    }

    public interface OnSearchListener {
        void onSuggestionClicked(SearchSuggestion searchSuggestion);

        void onSearchAction(String currentQuery);
    }

    public interface OnHomeActionClickListener {
        void onHomeClicked();
    }

    private final EditText queryView;
    private final LinearLayout suggestionsView;
    private OnQueryChangeListener queryChangeListener;
    private OnSearchListener searchListener;
    private OnHomeActionClickListener homeActionClickListener;
    private String oldQuery = "";

    /**
     * The attrs go only to LinearLayout, so no floatingSearch_ XML attribute (such as
     * floatingSearch_searchHint) is read, unlike the library view. A hint has to come from
     * setSearchHint.
     */
    public FloatingSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        TextView homeView = new TextView(context);
        // The home action is a fixed text arrow, not the library's icon chosen by its left-action
        // mode.
        homeView.setText("\u2190");
        homeView.setTextSize(22);
        homeView.setPadding(24, 8, 24, 8);
        homeView.setContentDescription("home");
        homeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (homeActionClickListener != null) {
                    homeActionClickListener.onHomeClicked();
                }
            }
        });
        bar.addView(homeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        queryView = new EditText(context);
        queryView.setSingleLine(true);
        queryView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        queryView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String newQuery = s.toString();
                String previous = oldQuery;
                oldQuery = newQuery;
                if (queryChangeListener != null) {
                    queryChangeListener.onSearchTextChanged(previous, newQuery);
                }
            }
        });
        queryView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (searchListener != null) {
                    searchListener.onSearchAction(queryView.getText().toString());
                }
                return true;
            }
        });
        bar.addView(queryView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        suggestionsView = new LinearLayout(context);
        suggestionsView.setOrientation(VERTICAL);
        addView(suggestionsView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setSearchHint(String hint) {
        queryView.setHint(hint);
    }

    public void setOnQueryChangeListener(OnQueryChangeListener listener) {
        queryChangeListener = listener;
    }

    public void setOnSearchListener(OnSearchListener listener) {
        searchListener = listener;
    }

    public void setOnHomeActionClickListener(OnHomeActionClickListener listener) {
        homeActionClickListener = listener;
    }

    public void clearSuggestions() {
        suggestionsView.removeAllViews();
    }

    /**
     * Replaces the shown rows with one row per suggestion, showing its body; a tap on a row hands
     * that suggestion to the search listener.
     */
    public void swapSuggestions(List<? extends SearchSuggestion> suggestions) {
        // Rows are plain TextViews added all at once. The library shows suggestions through its
        // own adapter, with animation and optional icons.
        suggestionsView.removeAllViews();
        for (final SearchSuggestion suggestion : suggestions) {
            TextView row = new TextView(getContext());
            row.setText(suggestion.getBody());
            row.setTextSize(16);
            row.setPadding(48, 24, 24, 24);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (searchListener != null) {
                        searchListener.onSuggestionClicked(suggestion);
                    }
                }
            });
            suggestionsView.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }
}
