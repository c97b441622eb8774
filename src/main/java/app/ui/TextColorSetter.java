/*
 * Resolves a colour resource through the bar's Context and applies it as a TextView's text colour.
 */
package app.ui;

import android.widget.TextView;

import store.blindbox.widget.BottomNavigationBar;

public final class TextColorSetter {
    public static final void setTextColorFromRes(BottomNavigationBar bottomNavigationBar, int colorRes, TextView textView) {
        textView.setTextColor(bottomNavigationBar.getContext().getColor(colorRes));
    }
}
