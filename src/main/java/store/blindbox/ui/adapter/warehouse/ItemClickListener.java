/*
 * Routes a view click to one of two static handlers in RepoAdapter.ItemProvider, chosen by the
 * constructor that built the listener. The GoodsObj and TextView constructor sets kind 0, which
 * the default branch sends to onCopyClick. The RepoAdapter and SupplierItemType constructor sets
 * kind 1, which goes to onCheckBoxClick.
 */
package store.blindbox.ui.adapter.warehouse;

import android.view.View;
import android.widget.TextView;

import store.blindbox.data.GoodsObj;
import store.blindbox.data.SupplierItemType;

public final class ItemClickListener implements View.OnClickListener {
    // selects which handler onClick forwards to
    public final int kind;
    /**
     * Both fields are typed Object so that either constructor's pair fits; onClick casts them
     * back, and the casts hold only because kind is always set together with them.
     */
    public final Object target;
    public final Object detail;

    public ItemClickListener(GoodsObj goodsObj, TextView textView) {
        this.kind = 0;
        this.target = goodsObj;
        this.detail = textView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 1:
                RepoAdapter.ItemProvider.onCheckBoxClick((RepoAdapter) this.target, (SupplierItemType) this.detail, view);
                return;
            default:
                RepoAdapter.ItemProvider.onCopyClick((GoodsObj) this.target, (TextView) this.detail, view);
                return;
        }
    }

    public ItemClickListener(RepoAdapter repoAdapter, SupplierItemType supplierItemType) {
        this.kind = 1;
        this.target = repoAdapter;
        this.detail = supplierItemType;
    }
}
