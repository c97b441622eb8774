/*
 * Keeps the views of one award cell in final fields for the adapter to fill for each item, and
 * getRoot returns the first argument.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import org.fabiomsr.moneytextview.MoneyTextView;

import store.blindbox.widget.LevelView;

/**
 * Award cell of the random-box screen. The adapter looks the views up and passes the root twice.
 */
public final class ItemNrtAwardListBinding implements ViewBinding {
    public final ShapeLinearLayout root;
    public final ShapeTextView awardCount;
    /**
     * LevelView is the app's own widget from store.blindbox.widget, so how it draws a level is
     * defined there, not in this binding.
     */
    public final LevelView awardLevel;
    public final ImageView awardImage;
    public final MoneyTextView awardPrice;
    public final TextView awardTitle;
    /**
     * The kept views arrive in the order root, count, level, image, price, title, so reordering
     * the adapter's lookups means reordering these parameters to match.
     */
    public ItemNrtAwardListBinding(ShapeLinearLayout root, ShapeTextView awardCount, LevelView awardLevel, ImageView awardImage, MoneyTextView awardPrice, TextView awardTitle, ShapeLinearLayout rootAgain) {
        this.root = root;
        this.awardCount = awardCount;
        this.awardLevel = awardLevel;
        this.awardImage = awardImage;
        this.awardPrice = awardPrice;
        this.awardTitle = awardTitle;
    }
    @Override
    public ShapeLinearLayout getRoot() {
        return root;
    }
}
