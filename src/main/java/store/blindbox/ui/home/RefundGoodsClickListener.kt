/*
 * Click handler that forwards any view click to the activity's refundGoods call.
 */
package store.blindbox.ui.home

class RefundGoodsClickListener(
  private val activity: OpenBoxAnim
): (android.view.View) -> Unit {
  override fun invoke(p0: android.view.View) {
    activity.refundGoods()
  }
}
