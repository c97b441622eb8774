/*
 * Holds one sold-prize record from a blindbox game response. Gson fills it from JSON, and
 * Parcelable lets it be passed between Android components. The secondary constructor reads the
 * fields in exactly the order writeToParcel writes them, and hands the nested ClientLite to that
 * class's own creator, so the two methods must change together.
 */
package store.blindbox.net.response

import android.os.Parcel
import com.google.gson.annotations.SerializedName
import android.os.Parcelable

data class GameSoldDetail(
    val ObjectId: String,
    val BlindboxGameId: String,
    val BlindboxOrderId: String?,
    @SerializedName("BoxSeqIndex") val boxSeqIndex: Int,
    @SerializedName("ClientLite") val clientLite: ClientLite,
    @SerializedName("Level") val level: Int,
    @SerializedName("AwardIndex") val awardIndex: Int,
    @SerializedName("RecordTime") val recordTime: String,
    @SerializedName("GoodsRecordId") val goodsRecordId: String
):Parcelable {
    /**
     * Each string read with !! throws if the parcel holds null there. Only BlindboxOrderId may
     * come back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt(),
        store.blindbox.net.response.ClientLite.CREATOR.createFromParcel(parcel),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ObjectId)
        parcel.writeString(BlindboxGameId)
        parcel.writeString(BlindboxOrderId)
        parcel.writeInt(boxSeqIndex)
        // ClientLite is written inline with no null marker, which matches reading it directly
        // through ClientLite.CREATOR in the constructor.
        this.clientLite.writeToParcel(parcel, flags)
        parcel.writeInt(level)
        parcel.writeInt(awardIndex)
        parcel.writeString(recordTime)
        parcel.writeString(goodsRecordId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GameSoldDetail> {
        override fun createFromParcel(parcel: Parcel): GameSoldDetail {
            return GameSoldDetail(parcel)
        }

        override fun newArray(size: Int): Array<GameSoldDetail?> {
            return arrayOfNulls(size)
        }
    }
}
