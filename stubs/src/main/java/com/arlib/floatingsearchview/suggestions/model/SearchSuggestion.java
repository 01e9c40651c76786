/* Stand-in for FloatingSearchView's suggestion type: a Parcelable that gives the text shown. */
package com.arlib.floatingsearchview.suggestions.model;

import android.os.Parcelable;

public interface SearchSuggestion extends Parcelable {
    String getBody();
}
