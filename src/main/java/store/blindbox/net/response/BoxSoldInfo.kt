/*
 * Holds one sold blind-box record as three integers and flattens it into an Android Parcel.
 * createFromParcel reads the ints in the same order writeToParcel writes them, so a new field must
 * go at the same position in both.
 */
package store.blindbox.net.response

import android.os.Parcel
import com.google.gson.annotations.SerializedName
import android.os.Parcelable

data class BoxSoldInfo(
    /**
     * 盲盒售卖顺序索引
     */
    val BoxSeqIndex: Int,
    /**
     * 盲盒等级
     */
    @SerializedName("Level") val level: Int,
    /**
     * 奖励索引
     */
    val AwardIndex: Int
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<BoxSoldInfo> {
        override fun createFromParcel(parcel: Parcel): BoxSoldInfo {
            return BoxSoldInfo(
                BoxSeqIndex = parcel.readInt(),
                level = parcel.readInt(),
                AwardIndex = parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<BoxSoldInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(BoxSeqIndex)
        parcel.writeInt(level)
        parcel.writeInt(AwardIndex)
    }

    override fun describeContents(): Int {
        return 0
    }
}
