/*
 * Static helpers build styled views in code from a fixed dark colour palette. dp turns
 * density-independent sizes into pixels; box makes the rounded background that button, input and
 * card reuse, and button is built on text.
 */
package com.welvitix.t.convert;

import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Ui {
    public static final int BG=0xFF0B0B10, CARD=0xFF14141C, TXT=0xFFF1F1F5, MUTED=0xFF9A9AA4;
    public static final int GOLD=0xFFE8B64C, DARK=0xFF12121A, BORDER=0xFF24242E;
    /**
     * Adding 0.5 before the cast rounds to the nearest pixel: 16dp at density 2.0 gives 32.5, then
     * 32.
     */
    public static int dp(Activity a, float d){ return (int)(d * a.getResources().getDisplayMetrics().density + 0.5f); }
    public static GradientDrawable box(Activity a, int col, int border, float r){
        GradientDrawable g = new GradientDrawable(); g.setColor(col); g.setCornerRadius(dp(a,r));
        // A border of 0 skips the stroke; button passes 0 to get a borderless shape.
        if (border != 0) g.setStroke(dp(a,1), border); return g;
    }
    public static TextView text(Activity a, String s, float sp, int color, boolean bold){
        // setTextSize with a plain float reads the size in sp.
        TextView t = new TextView(a); t.setText(s); t.setTextSize(sp); t.setTextColor(color);
        if (bold) t.setTypeface(Typeface.DEFAULT_BOLD); return t;
    }
    public static TextView button(Activity a, String txt, int bg, int fg, final Runnable r){
        TextView b = text(a, txt, 15, fg, true); b.setGravity(Gravity.CENTER);
        b.setPadding(dp(a,14), dp(a,11), dp(a,14), dp(a,11));
        b.setBackground(box(a, bg, 0, 14));
        // The Runnable runs on every click, on the thread that handles view events.
        b.setOnClickListener(new android.view.View.OnClickListener(){ public void onClick(android.view.View v){ r.run(); }});
        return b;
    }
    public static EditText input(Activity a, String hint){
        EditText e = new EditText(a); e.setHint(hint); e.setTextColor(TXT); e.setHintTextColor(MUTED);
        e.setTextSize(15); e.setBackground(box(a, CARD, BORDER, 12));
        e.setPadding(dp(a,12), dp(a,10), dp(a,12), dp(a,10)); return e;
    }
    /**
     * Returns a padded vertical container with the same rounded, bordered card background as
     * inputs.
     */
    public static LinearLayout card(Activity a){
        LinearLayout c = new LinearLayout(a); c.setOrientation(LinearLayout.VERTICAL);
        c.setPadding(dp(a,14), dp(a,12), dp(a,14), dp(a,12));
        c.setBackground(box(a, CARD, BORDER, 16)); return c;
    }
    /**
     * Returns a horizontal container that centres its children vertically.
     */
    public static LinearLayout row(Activity a){
        LinearLayout r = new LinearLayout(a); r.setOrientation(LinearLayout.HORIZONTAL);
        r.setGravity(Gravity.CENTER_VERTICAL); return r;
    }
}
