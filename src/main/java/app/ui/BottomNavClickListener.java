/*
 * A single click listener class serves five bottom navigation tabs: the type chosen at
 * construction decides which static BottomNavigationBar handler receives the bar and the clicked
 * view.
 */
package app.ui;

import android.view.View;

import store.blindbox.widget.BottomNavigationBar;

public final class BottomNavClickListener implements View.OnClickListener {
    public final int type;
    public final BottomNavigationBar bar;

    public BottomNavClickListener(BottomNavigationBar bar, int type) {
        this.type = type;
        this.bar = bar;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                BottomNavigationBar.onSingleDrawTabClick(this.bar, view);
                return;
            case 1:
                BottomNavigationBar.onMallTabClick(this.bar, view);
                return;
            case 2:
                BottomNavigationBar.onSureAwardTabClick(this.bar, view);
                return;
            case 3:
                BottomNavigationBar.onRepoTabClick(this.bar, view);
                return;
            // Any type other than 0 to 3, negatives included, goes to onMineTabClick.
            default:
                BottomNavigationBar.onMineTabClick(this.bar, view);
                return;
        }
    }
}
