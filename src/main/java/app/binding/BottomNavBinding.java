/*
 * Holds direct references to the views of a five-tab bottom bar: a container, an icon and a label
 * for each tab, plus the root layout. Callers read the public final fields to style the tabs or
 * listen on them, and nothing here changes after construction.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Views of the five-tab bar. The bar inflates bottom_nav into itself, so root is the bar, and it
 * looks the children up by id before calling this constructor.
 */
public final class BottomNavBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView mallIcon;
    public final ImageView mineIcon;
    public final ImageView repoIcon;
    public final ImageView singleDrawIcon;
    public final ImageView sureAwardIcon;
    public final LinearLayout mallTab;
    public final LinearLayout mineTab;
    public final LinearLayout repoTab;
    public final LinearLayout singleDrawTab;
    /**
     * The sure-award tab alone uses a FrameLayout container, so code that handles all tabs alike
     * must go through View rather than LinearLayout.
     */
    public final FrameLayout sureAwardTab;
    public final TextView mallText;
    public final TextView mineText;
    public final TextView repoText;
    public final TextView singleDrawText;
    public final TextView sureAwardText;
    /**
     * Stores each argument as given, with no null checks, so a child passed in as null only fails
     * when its field is used.
     */
    public BottomNavBinding(LinearLayout root, ImageView mallIcon, ImageView mineIcon, ImageView repoIcon, ImageView singleDrawIcon, ImageView sureAwardIcon, LinearLayout mallTab, LinearLayout mineTab, LinearLayout repoTab, LinearLayout singleDrawTab, FrameLayout sureAwardTab, TextView mallText, TextView mineText, TextView repoText, TextView singleDrawText, TextView sureAwardText) {
        this.root = root;
        this.mallIcon = mallIcon;
        this.mineIcon = mineIcon;
        this.repoIcon = repoIcon;
        this.singleDrawIcon = singleDrawIcon;
        this.sureAwardIcon = sureAwardIcon;
        this.mallTab = mallTab;
        this.mineTab = mineTab;
        this.repoTab = repoTab;
        this.singleDrawTab = singleDrawTab;
        this.sureAwardTab = sureAwardTab;
        this.mallText = mallText;
        this.mineText = mineText;
        this.repoText = repoText;
        this.singleDrawText = singleDrawText;
        this.sureAwardText = sureAwardText;
    }
    @Override
    public LinearLayout getRoot() {
        // Returns the same bar layout that was passed as root, meeting the ViewBinding contract.
        return root;
    }
}
