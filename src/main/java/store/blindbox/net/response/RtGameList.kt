/*
 * Holds two optional lists of blindbox machines that Gson fills from the JSON keys "0" and "1",
 * and lets the object be passed through an Android Parcel. writeToParcel and the Parcel
 * constructor must keep the same layout: for each list a presence flag, then the count, then each
 * machine in order, with lowPrice before recommend. CREATOR rebuilds instances by calling the
 * Parcel constructor.
 */
package store.blindbox.net.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import store.blindbox.data.BlindboxMachine

/**
 * 盲盒机列表数据
 *
 * @property lowPrice       低价区域的盲盒机列表(0)
 * @property recommend      推荐区域的盲盒机列表(1)
 */
data class RtGameList(
    @SerializedName(value = "0")
    val lowPrice: List<BlindboxMachine>?,
    @SerializedName(value = "1")
    val recommend: List<BlindboxMachine>?
): Parcelable {
    // 每个列表先写一个标记：0 表示 null，1 之后跟长度和各元素
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { BlindboxMachine.CREATOR.createFromParcel(parcel) },
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { BlindboxMachine.CREATOR.createFromParcel(parcel) }
    ) {
    }

    /**
     * A null list writes only the flag 0, so it stays null after a round trip. An empty list
     * writes 1 and then 0, so it comes back as an empty list.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (lowPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(lowPrice.size)
            for (machine in lowPrice) {
                machine.writeToParcel(parcel, flags)
            }
        }
        if (recommend == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(recommend.size)
            for (machine in recommend) {
                machine.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RtGameList> {
        override fun createFromParcel(parcel: Parcel): RtGameList {
            return RtGameList(parcel)
        }

        override fun newArray(size: Int): Array<RtGameList?> {
            return arrayOfNulls(size)
        }
    }
}
