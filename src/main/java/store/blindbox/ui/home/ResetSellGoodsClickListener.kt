/*
 * Click handler that clears the activity's isSellGoods flag on any click.
 */
package store.blindbox.ui.home

class ResetSellGoodsClickListener(
  private val activity: OpenBoxAnim
): (android.view.View) -> Unit {
  override fun invoke(p0: android.view.View) {
    activity.isSellGoods = false
  }
}
