/*
 * Carries an award entry (count, level and a goods object) across a Parcel. The goods object is
 * written inline after the two ints, so CREATOR must read them back in exactly that order.
 */
package store.blindbox.net.response

import android.os.Parcel
import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import store.blindbox.data.GoodsObj

data class AwardList(
    @SerializedName("Count") val count:Int,
    @SerializedName("Level") val level:Int,
    @SerializedName("GoodsObj") val goodsObj:GoodsObj
):Parcelable {
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(count)
        out.writeInt(level)
        // Nested inline with no null marker, so the goods object's own reader must consume exactly
        // what this writes.
        goodsObj.writeToParcel(out,flags)
    }
    companion object CREATOR:Parcelable.Creator<AwardList>{
        override fun createFromParcel(parcel: Parcel): AwardList {
            return AwardList(parcel.readInt(),parcel.readInt(),GoodsObj.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<AwardList?> {
            return arrayOfNulls(size)
        }
    }
}
