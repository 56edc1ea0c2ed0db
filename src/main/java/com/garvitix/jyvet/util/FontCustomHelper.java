/*
 * Singleton holding the icon font loaded from the app's assets. Holder creates the single instance
 * on first getInstance, and getTypeface loads the font on first use unless init or setTypeface
 * already supplied one.
 */
package com.garvitix.jyvet.util;

import android.content.Context;
import android.graphics.Typeface;

public class FontCustomHelper {
    private static final String FONT_URL = "fonts/iconfont.ttf";
    private Typeface typeface;

    public static FontCustomHelper getInstance() {
        return Holder.helper;
    }

    public void init(Context mContext){
        typeface = Typeface.createFromAsset(mContext.getAssets(),FONT_URL);
    }

    public Typeface getTypeface(Context mContext) {
        if (typeface == null) {
            init(mContext);
        }
        return typeface;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    private static class Holder {
        private static FontCustomHelper helper = new FontCustomHelper();
    }
}
