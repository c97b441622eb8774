/*
 * Holds the pick-a-box screen's views as final fields, all handed in through the constructor.
 * These cover the backgrounds, the award hint and price, the footer price button, the record
 * button, the box grid, and the bottom sheet with its record list. Three nested bindings cover the
 * panel, footer and overlay. Nothing here inflates or looks up views, so each field is whatever
 * the caller passed, null included.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeButton;
import org.fabiomsr.moneytextview.MoneyTextView;

/**
 * Pick-a-box screen. The activity looks the views up and binds the panel, footer and overlay
 * includes itself.
 */
public final class ActivityNrtBoxBinding implements ViewBinding {
    public final FrameLayout root;
    public final View eBg;
    /**
     * boxPanel, footer and overlay are whole nested bindings rather than views, so their children
     * are reached through them.
     */
    public final BoxPanelBinding boxPanel;
    public final ImageView ivEBg;
    public final ImageView ivContentBg;
    public final ShapeButton tvFooterPrice;
    public final FrameLayout footerBg;
    public final ImageView ivFooterE;
    public final TextView tvAwardHintId;
    public final MoneyTextView tvAwardPriceId;
    public final BoxFooterBinding footer;
    public final TextView tvUnselectId;
    public final Button btnRecord;
    public final RecyclerView rvBoxes;
    public final NestedScrollView bottomSheet;
    public final RecyclerView rvRecords;
    public final BoxOverlayBinding overlay;
    /**
     * The constructor takes the fields in declaration order and makes no checks; getRoot returns
     * the frame passed as root.
     */
    public ActivityNrtBoxBinding(FrameLayout root, View eBg, BoxPanelBinding boxPanel, ImageView ivEBg, ImageView ivContentBg, ShapeButton tvFooterPrice, FrameLayout footerBg, ImageView ivFooterE, TextView tvAwardHintId, MoneyTextView tvAwardPriceId, BoxFooterBinding footer, TextView tvUnselectId, Button btnRecord, RecyclerView rvBoxes, NestedScrollView bottomSheet, RecyclerView rvRecords, BoxOverlayBinding overlay) {
        this.root = root;
        this.eBg = eBg;
        this.boxPanel = boxPanel;
        this.ivEBg = ivEBg;
        this.ivContentBg = ivContentBg;
        this.tvFooterPrice = tvFooterPrice;
        this.footerBg = footerBg;
        this.ivFooterE = ivFooterE;
        this.tvAwardHintId = tvAwardHintId;
        this.tvAwardPriceId = tvAwardPriceId;
        this.footer = footer;
        this.tvUnselectId = tvUnselectId;
        this.btnRecord = btnRecord;
        this.rvBoxes = rvBoxes;
        this.bottomSheet = bottomSheet;
        this.rvRecords = rvRecords;
        this.overlay = overlay;
    }
    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
