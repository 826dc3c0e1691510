/*
 * Builds a unit-conversion screen entirely in code: a category spinner, a numeric field, "from"
 * and "to" unit spinners, a button and a result line. Picking a category calls fillUnits, which
 * gives both unit spinners that category's units. The button runs calc, which reads the three
 * spinner positions and the typed value, converts, and shows the text from fmt. Category positions
 * index the rows of UNITS and FACTOR, and unit positions index their columns, so these arrays must
 * stay aligned.
 */
package com.welvitix.t.convert;

import android.app.Activity;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MainActivity extends Activity {
    /**
     * The order here is the order of UNITS and FACTOR rows; calc treats position 2 as temperature,
     * so reordering breaks the conversion choice.
     */
    static final String[] CATS = {"الطول", "الوزن", "الحرارة"};
    // unit names per category
    static final String[][] UNITS = {
        {"متر", "سنتيمتر", "كيلومتر", "ميل", "قدم", "بوصة"},
        {"كيلوجرام", "جرام", "طن", "رطل", "أونصة"},
        {"مئوية", "فهرنهايت", "كلفن"}
    };
    // factor to base unit (index 0 = base)
    static final double[][] FACTOR = {
        {1, 0.01, 1000, 1609.344, 0.3048, 0.0254},          // meters
        {1, 0.001, 1000, 0.45359237, 0.028349523125},      // kilograms
        {1, 1, 1}                                              // temp handled separately
    };

    /**
     * Assigned once in onCreate; calc and fillUnits read them afterwards.
     */
    private Spinner cat, from, to;
    private EditText val;
    private TextView out;

    @Override protected void onCreate(Bundle b) {
        super.onCreate(b);
        ScrollView scroll = new ScrollView(this);
        scroll.setBackgroundColor(Ui.BG);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(Ui.dp(this, 16), Ui.dp(this, 18), Ui.dp(this, 16), Ui.dp(this, 28));
        scroll.addView(root);

        root.addView(Ui.text(this, "محوّل", 22, Ui.TXT, true));
        cat = spinner(root, "النوع", CATS, 12);
        cat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override public void onItemSelected(AdapterView<?> p, android.view.View v, int i, long id) {
                fillUnits(i);
            }
            @Override public void onNothingSelected(AdapterView<?> p) {}
        });

        val = Ui.input(this, "القيمة");
        val.setInputType(android.text.InputType.TYPE_CLASS_NUMBER | android.text.InputType.TYPE_NUMBER_FLAG_DECIMAL | android.text.InputType.TYPE_NUMBER_FLAG_SIGNED);
        LinearLayout.LayoutParams valLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        valLp.topMargin = Ui.dp(this, 10);
        root.addView(val, valLp);

        // Both start with the first category's units; fillUnits(0) at the end of onCreate replaces
        // these adapters and moves "to" off the first unit.
        from = spinner(root, "من", UNITS[0], 10);
        to = spinner(root, "إلى", UNITS[0], 10);

        TextView go = Ui.button(this, "تحويل", Ui.GOLD, Ui.DARK, new Runnable(){ public void run(){ calc(); }});
        LinearLayout.LayoutParams goLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Ui.dp(this, 48));
        goLp.topMargin = Ui.dp(this, 12);
        root.addView(go, goLp);

        out = Ui.text(this, " ", 20, Ui.GOLD, true);
        out.setPadding(0, Ui.dp(this, 18), 0, 0);
        root.addView(out);

        setContentView(scroll);
        fillUnits(0);
    }

    /**
     * Adds a vertical box (label above spinner) to root with the given top margin, and returns
     * only the spinner so the caller can attach listeners.
     */
    private Spinner spinner(LinearLayout root, String label, String[] items, float topDp) {
        LinearLayout box = new LinearLayout(this); box.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT); lp.topMargin = Ui.dp(this, topDp);
        root.addView(box, lp);
        box.addView(Ui.text(this, label, 13, Ui.MUTED, false));
        Spinner s = new Spinner(this);
        List<String> list = new ArrayList<String>(); for (String x : items) list.add(x);
        ArrayAdapter<String> a = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, list);
        s.setAdapter(a); s.setBackground(Ui.box(this, Ui.CARD, Ui.BORDER, 12));
        LinearLayout.LayoutParams slp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Ui.dp(this, 46)); slp.topMargin = Ui.dp(this, 4);
        box.addView(s, slp);
        return s;
    }

    private void fillUnits(int catIndex) {
        String[] units = UNITS[catIndex];
        List<String> list = new ArrayList<String>(); for (String u : units) list.add(u);
        ArrayAdapter<String> a = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, list);
        // Both spinners share one adapter built from the same list; "to" is then set to the second
        // unit so a fresh category does not convert a unit into itself.
        from.setAdapter(a); to.setAdapter(a);
        if (units.length > 1) to.setSelection(1);
    }

    private void calc() {
        // Each position can be -1 when a spinner has no selection, which the guard below catches
        // before any array is indexed.
        int c = cat.getSelectedItemPosition(), f = from.getSelectedItemPosition(), t = to.getSelectedItemPosition();
        String s = val.getText().toString().trim();
        if (s.length() == 0) { out.setText("اكتب قيمة الأول."); return; }
        double v;
        // Double.parseDouble also accepts forms such as "1e3" and signed values; any parse failure
        // shows a message and stops.
        try { v = Double.parseDouble(s); } catch (Exception e) { out.setText("القيمة مش رقم."); return; }
        if (c < 0 || f < 0 || t < 0) return;

        double result;
        // Temperature goes through Celsius: 100 Fahrenheit gives (100-32)*5/9 = 37.777..., then to
        // Kelvin adds 273.15 for 310.927...
        if (c == 2) {
            // temperature: convert via Celsius
            double cTemp;
            if (f == 0) cTemp = v;            // celsius
            else if (f == 1) cTemp = (v - 32) * 5.0 / 9.0;  // fahrenheit
            else cTemp = v - 273.15;          // kelvin
            if (t == 0) result = cTemp;
            else if (t == 1) result = cTemp * 9.0 / 5.0 + 32;
            else result = cTemp + 273.15;
        } else {
            // Multiplying by the source factor gives the base unit, and dividing by the target
            // factor gives the result: 5 with factors 0.3048 and 0.01 gives 1.524, then 152.4.
            double base = v * FACTOR[c][f];   // to base unit
            result = base / FACTOR[c][t];
        }
        // The left-to-right marks around the text keep a number such as -3.5 in order next to the
        // right-to-left unit name.
        out.setText("\u200E" + fmt(result) + " " + UNITS[c][t] + "\u200E");
    }

    static String fmt(double d){
        // Whole values under 1e12 print as a long with no decimals, so 152.0 gives "152"; larger
        // or fractional values use four decimals.
        if (d == Math.rint(d) && Math.abs(d) < 1e12) return String.valueOf((long)d);
        String s = String.format(Locale.US, "%.4f", d);
        while (s.endsWith("0")) s = s.substring(0, s.length()-1);
        // Trailing zeros and then a bare dot are stripped, so "1.5000" gives "1.5" and "2.0000"
        // gives "2".
        if (s.endsWith(".")) s = s.substring(0, s.length()-1);
        return s;
    }
}
