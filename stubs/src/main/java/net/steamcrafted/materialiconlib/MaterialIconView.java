/*
 * Stand-in for the MaterialIconLib icon view (net.steamcrafted:materialiconlib), which no registry
 * here serves. Own code written from the app's calls: an image view that shows the drawable its
 * layout gives it.
 */
package net.steamcrafted.materialiconlib;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class MaterialIconView extends AppCompatImageView {

    public MaterialIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
