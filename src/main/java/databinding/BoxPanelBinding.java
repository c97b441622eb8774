/*
 * Holds the status text and the five award slots of the pick-a-box panel as final fields, so a
 * caller fills one slot through the three fields that end in its two-digit suffix. The constructor
 * takes the status first, then image, price and level for slots 00 through 04, and stores each
 * unchanged; getRoot returns the linear layout passed first.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import org.fabiomsr.moneytextview.MoneyTextView;

import store.blindbox.widget.LevelView;

/**
 * Award panel of the pick-a-box screen: a status text and five award slots, each an image, a
 * price and a level mark inside its own clickable frame. The activity looks the views up.
 */
public final class BoxPanelBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView tvStatus;
    /**
     * Slot suffixes run from 00 to 04; for example slot 02 uses ivSyn02, tvPrice02 and level02, so
     * code that loops over slots must map an index to these names by hand.
     */
    public final ImageView ivSyn00;
    public final MoneyTextView tvPrice00;
    public final LevelView level00;
    public final ImageView ivSyn01;
    public final MoneyTextView tvPrice01;
    public final LevelView level01;
    public final ImageView ivSyn02;
    public final MoneyTextView tvPrice02;
    public final LevelView level02;
    public final ImageView ivSyn03;
    public final MoneyTextView tvPrice03;
    public final LevelView level03;
    public final ImageView ivSyn04;
    public final MoneyTextView tvPrice04;
    public final LevelView level04;
    /**
     * Seventeen arguments in a fixed order; swapping two of the same type, such as two
     * MoneyTextViews, still compiles but shows prices in the wrong slots.
     */
    public BoxPanelBinding(LinearLayout root, TextView tvStatus, ImageView ivSyn00, MoneyTextView tvPrice00, LevelView level00, ImageView ivSyn01, MoneyTextView tvPrice01, LevelView level01, ImageView ivSyn02, MoneyTextView tvPrice02, LevelView level02, ImageView ivSyn03, MoneyTextView tvPrice03, LevelView level03, ImageView ivSyn04, MoneyTextView tvPrice04, LevelView level04) {
        this.root = root;
        this.tvStatus = tvStatus;
        this.ivSyn00 = ivSyn00;
        this.tvPrice00 = tvPrice00;
        this.level00 = level00;
        this.ivSyn01 = ivSyn01;
        this.tvPrice01 = tvPrice01;
        this.level01 = level01;
        this.ivSyn02 = ivSyn02;
        this.tvPrice02 = tvPrice02;
        this.level02 = level02;
        this.ivSyn03 = ivSyn03;
        this.tvPrice03 = tvPrice03;
        this.level03 = level03;
        this.ivSyn04 = ivSyn04;
        this.tvPrice04 = tvPrice04;
        this.level04 = level04;
    }
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
