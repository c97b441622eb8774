package store.blindbox.net.response

import com.google.gson.annotations.SerializedName

/**
 * One blind-box purchase: its id (the next page's mark), how many boxes, when, the whole price and
 * the part paid in cash, both in hundredths.
 */
data class OrderRecords(
    @SerializedName("ObjectId") val objectId: String,
    @SerializedName("Count") val count: Int,
    @SerializedName("RecordTime") val recordTime: String,
    @SerializedName("Price") val price: Int,
    @SerializedName("CashPrice") val cashPrice: Int
)
