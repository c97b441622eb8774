/*
 * Describes one record and copies it through a Parcel: a game id that Gson reads from the
 * "ObjectId" key, client info, a display id, a list of sold box entries and a record time. Reading
 * and writing use the same fixed order: id, the nested ClientLite, display id, the list count with
 * each BoxSoldInfo, then the time.
 */
package store.blindbox.net.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 记录信息
 *
 * @property GameId             游戏id(ObjectId)
 * @property ClientLite         用户信息
 * @property DisplayId          展示id
 * @property BlindboxSoldList   盲盒售卖信息列表
 * @property RecordTime         记录时间
 */
data class RtRecords(
    @SerializedName(value = "ObjectId")
    val blindboxGameId: String,
    @SerializedName("ClientLite") val clientLite: ClientLite,
    @SerializedName("DisplayId") val displayId: String,
    @SerializedName("BlindboxSoldList") val blindboxSoldList: List<BoxSoldInfo>,
    val RecordTime: String
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        store.blindbox.net.response.ClientLite.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        List(parcel.readInt()) { BoxSoldInfo.CREATOR.createFromParcel(parcel) },
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(blindboxGameId)
        this.clientLite.writeToParcel(parcel, flags)
        parcel.writeString(displayId)
        // The count is written first so that the constructor knows how many BoxSoldInfo entries to
        // read back. For example, a list of 3 writes 3 and then three entries, and reading them
        // shifts the stream to RecordTime.
        parcel.writeInt(blindboxSoldList.size)
        for (info in blindboxSoldList) {
            info.writeToParcel(parcel, flags)
        }
        parcel.writeString(RecordTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RtRecords> {
        override fun createFromParcel(parcel: Parcel): RtRecords {
            return RtRecords(parcel)
        }

        override fun newArray(size: Int): Array<RtRecords?> {
            return arrayOfNulls(size)
        }
    }
}
