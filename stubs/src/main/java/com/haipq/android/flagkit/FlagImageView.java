// Stand-in for FlagKit's FlagImageView (com.haipq.android.flagkit), which no registry here serves:
// it shows the country code it is given as a small label instead of a flag picture.
package com.haipq.android.flagkit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class FlagImageView extends TextView {

    public FlagImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setCountryCode(String countryCode) {
        setText(countryCode);
    }
}
