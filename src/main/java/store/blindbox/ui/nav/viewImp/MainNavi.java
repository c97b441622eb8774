/*
 * Two no-argument callbacks, updateFireCoin and onRefresh, that an implementing class supplies.
 */
package store.blindbox.ui.nav.viewImp;

public interface MainNavi {
    void updateFireCoin();
    void onRefresh();
}
