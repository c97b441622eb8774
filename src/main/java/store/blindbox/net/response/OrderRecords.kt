package store.blindbox.net.response

import com.google.gson.annotations.SerializedName

/**
 * One blind-box purchase: how many boxes, when, the whole price and the part paid in cash, both in
 * hundredths.
 */
data class OrderRecords(
    @SerializedName("Count") val count: Int,
    @SerializedName("RecordTime") val recordTime: String,
    @SerializedName("Price") val price: Int,
    @SerializedName("CashPrice") val cashPrice: Int
)
