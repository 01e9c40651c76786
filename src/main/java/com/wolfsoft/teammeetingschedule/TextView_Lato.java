package com.wolfsoft.teammeetingschedule;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view drawn in the Lato font from the app's assets.
 */
public class TextView_Lato extends AppCompatTextView {

    public TextView_Lato(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/Lato-Regular.ttf"));
    }
}
