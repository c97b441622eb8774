package store.blindbox.net.response

import com.google.gson.annotations.SerializedName

/**
 * Reply of account/buyGoods: the coin balance left after the purchase and the new order's id.
 */
data class OrderPaid(
    @SerializedName("FireCoinBalance") val fireCoinBalance: Long,
    @SerializedName("BuyGoodsOrderId") val buyGoodsOrderId: String?
)
