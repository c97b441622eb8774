/*
 * Dispatches clicks on shop tabs to one of three GoodsShopActivity handlers, passing along
 * unchanged the tab button array and header binding it was built with.
 */
package store.blindbox.ui.respo;

import android.view.View;
import android.widget.LinearLayout;

import app.binding.TabHeaderBinding;

public final class GoodsShopClickListener implements View.OnClickListener {
  public final int mode;
  public final GoodsShopActivity activity;
  public final LinearLayout[] buttons;
  public final TabHeaderBinding header;

  /**
   * This constructor fixes mode 0, the eighth-tab handler; the four-argument form is needed to
   * reach the others.
   */
  public GoodsShopClickListener(GoodsShopActivity activity, LinearLayout[] buttons, TabHeaderBinding header) {
    this.mode = 0;
    this.activity = activity;
    this.buttons = buttons;
    this.header = header;
  }

  public GoodsShopClickListener(LinearLayout[] buttons, TabHeaderBinding header, GoodsShopActivity activity, int mode) {
    this.mode = mode;
    this.buttons = buttons;
    this.header = header;
    this.activity = activity;
  }

  @Override
  public final void onClick(View it) {
    // Modes 0 and 1 select specific tabs, and any other value lands on the sixth-tab handler; the
    // handlers take their arguments in different orders.
    switch (this.mode) {
      case 0:
        GoodsShopActivity.handleTabEightClick(this.activity, this.buttons, this.header, it);
        break;
      case 1:
        GoodsShopActivity.handleTabSevenClick(this.buttons, this.header, this.activity, it);
        break;
      default:
        GoodsShopActivity.handleTabSixClick(this.buttons, this.header, this.activity, it);
        break;
    }
  }
}
