/*
 * Robolectric tests that launch MainActivity through the package's launch intent and pick its
 * widgets out of the view tree by position. They then drive spinner choices, text input and button
 * clicks, draining the main looper after each step so that posted work and selection callbacks
 * have run before any result is read. The static fmt helper is checked directly, without an
 * activity.
 */
package com.welvitix.t.convert;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    // The screen's widgets, in the order MainActivity adds them to its root.
    private TextView title, go, out;
    private Spinner cat, from, to;
    private EditText val;

    /**
     * Fails early if the launch intent does not resolve to MainActivity, and the positional casts
     * below break if the layout order changes.
     */
    private void start() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
            .getLaunchIntentForPackage("com.welvitix.t.convert");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity a = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // The content view's first child wraps the layout whose children are the widgets, and rows
        // 1, 3 and 4 are groups that hold their spinner at index 1.
        ViewGroup root = (ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        root = (ViewGroup) root.getChildAt(0);
        title = (TextView) root.getChildAt(0);
        cat = (Spinner) ((ViewGroup) root.getChildAt(1)).getChildAt(1);
        val = (EditText) root.getChildAt(2);
        from = (Spinner) ((ViewGroup) root.getChildAt(3)).getChildAt(1);
        to = (Spinner) ((ViewGroup) root.getChildAt(4)).getChildAt(1);
        go = (TextView) root.getChildAt(5);
        out = (TextView) root.getChildAt(6);
        idle();
    }

    private static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    /**
     * The category is set and idled first so the unit spinners are refilled before from and to are
     * chosen, and the result is whatever the output view shows once the click has been processed.
     */
    private String convert(int c, int f, int t, String v) {
        cat.setSelection(c); idle();
        from.setSelection(f); to.setSelection(t); val.setText(v);
        go.performClick(); idle();
        return out.getText().toString();
    }

    @Test public void startShowsTheScreen() {
        start();
        assertEquals("محوّل", title.getText().toString());
        assertEquals("محوّل", RuntimeEnvironment.getApplication().getApplicationInfo()
            .loadLabel(RuntimeEnvironment.getApplication().getPackageManager()).toString());
        assertEquals(3, cat.getCount());
        assertEquals("الحرارة", cat.getItemAtPosition(2));
        assertEquals("القيمة", val.getHint().toString());
        assertEquals(6, from.getCount());
        assertEquals("تحويل", go.getText().toString());
    }

    @Test public void pickingCategoryFillsUnits() {
        start();
        cat.setSelection(1); idle();
        // Choosing category 1 refills both unit spinners with five entries and selects different
        // default units in from and to.
        assertEquals(5, from.getCount());
        assertEquals("كيلوجرام", from.getSelectedItem());
        assertEquals("جرام", to.getSelectedItem());
    }

    @Test public void convertsThroughFactor() {
        start();
        // 5 in from-unit 4 becomes 152.4 in unit 1, wrapped in left-to-right marks on both sides.
        assertEquals("\u200E152.4 سنتيمتر\u200E", convert(0, 4, 1, "5"));
    }

    @Test public void convertsTemperatureThroughCelsius() {
        start();
        // 100 in temperature unit 1 becomes 310.9278 in unit 2.
        assertEquals("\u200E310.9278 كلفن\u200E", convert(2, 1, 2, "100"));
    }

    @Test public void emptyAndNonNumberValuesShowTheirMessages() {
        start();
        assertEquals("اكتب قيمة الأول.", convert(0, 0, 1, " "));
        assertEquals("القيمة مش رقم.", convert(0, 0, 1, "abc"));
    }

    /**
     * fmt rounds to at most four decimals and drops trailing zeros, so 1.99999 prints as 2 and
     * 1e12 prints without an exponent.
     */
    @Test public void fmtPrintsWholeNumbersAndTrimsDecimals() {
        assertEquals("152", MainActivity.fmt(152.0));
        assertEquals("1.5", MainActivity.fmt(1.5));
        assertEquals("0.3333", MainActivity.fmt(1 / 3.0));
        assertEquals("2", MainActivity.fmt(1.99999));
        assertEquals("1000000000000", MainActivity.fmt(1e12));
    }
}
