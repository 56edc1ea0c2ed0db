package com.garvitix.jyvet.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * Styling helpers for views.
 */
public class ViewUtil {

    /**
     * Shows start + middle + end in the TextView with only the middle part in the given color.
     * Example: ("Wang", "[有新消息]", "", red) shows "Wang[有新消息]" with the tag in red. Null
     * parts count as empty.
     */
    public static void setTestViewStyle(TextView textView, String start, String middle, String end, int color) {
        String s = start == null ? "" : start;
        String m = middle == null ? "" : middle;
        String e = end == null ? "" : end;
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(s).append(m).append(e);
        if (m.length() > 0) {
            builder.setSpan(new ForegroundColorSpan(color), s.length(), s.length() + m.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(builder);
    }
}
