/*
 * Callback for the exchange dialog's confirm action: with the count the user picked, it asks the
 * captured GoodsItemFragment to buy that many of the captured item. It then logs a confirm-success
 * event with the item's id, title and price formatted without a currency mark.
 */
package store.blindbox.ui.mall;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import store.blindbox.App;
import store.blindbox.UserObject;
import store.blindbox.data.GoodsObj;

final class ConfirmBuyConsumer extends Lambda implements Function1 {
    public final GoodsItemFragment fragment;
    public final GoodsObj item;

    @Override
    public Object invoke(Object count) {
        // The count arrives boxed as a Number and is unboxed here; Unit is returned because
        // Function1 must return a value.
        invoke(((Number) count).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(int count) {
        this.fragment.buyGoods(this.item, count);
        App.Companion companion = App.Companion;
        companion.trackEvent("shop_confirm_success", MapsKt.mapOf(new Pair("goods_id", this.item.getObjectId()), new Pair("goods_name", this.item.getTitle()), new Pair("goods_price", UserObject.INSTANCE.conversionAmountNotCurrencyMark(this.item.getPrice()))));
    }

    public ConfirmBuyConsumer(GoodsItemFragment fragment, GoodsObj item) {
        super(1);
        this.fragment = fragment;
        this.item = item;
    }
}
