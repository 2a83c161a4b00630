/*
 * TextView that applies BankGothic.TTF from the app's assets in each of its three constructors,
 * whether created in code or inflated.
 */
package tormezo.soulit.build.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class FontTextView extends TextView {
    public FontTextView(Context context) {
        super(context);
        applyFont();
    }

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyFont();
    }

    private void applyFont() {
        // The asset is read again for every instance; a missing file makes createFromAsset throw.
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "BankGothic.TTF"), Typeface.NORMAL);
    }
}
