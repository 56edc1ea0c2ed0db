package com.garvitix.jyvet.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.garvitix.jyvet.util.FontCustomHelper;

/**
 * TextView drawn with the shared icon font, so icon code points such as "\ue60c" show as glyphs.
 */
public class IcomoonTextView extends TextView {

    public IcomoonTextView(Context context) {
        super(context);
        init(context);
    }

    public IcomoonTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public IcomoonTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        Typeface typeface;
        try {
            typeface = FontCustomHelper.getInstance().getTypeface(context);
        } catch (RuntimeException e) {
            // The font asset is missing: keep the default typeface rather than failing to inflate.
            typeface = null;
        }
        if (typeface != null) {
            setTypeface(typeface);
        }
    }
}
