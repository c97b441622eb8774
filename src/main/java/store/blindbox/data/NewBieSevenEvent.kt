/*
 * Holds reward-claim state: the claim records, whether today's claim is open, and the current
 * step. It moves through a Parcel in that order. The nullable record list gets a leading flag, so
 * a null list and an empty list come back different.
 */
package store.blindbox.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

import store.blindbox.net.response.InviteAward

data class NewBieSevenEvent(
    @SerializedName("Data") val data: List<InviteAward>?,//领取记录
    @SerializedName("TodayAvailable") val todayAvailable: Boolean,//是否可领取。true可领取
    @SerializedName("Step") val step: Int//当前领取的阶段step
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            // A present list writes 1, then its size, then its items. A null list writes only 0,
            // so an empty list (1, 0) stays apart from null.
            data?.let {
                writeInt(1)
                writeInt(it.size)
                for(item in it) item.writeToParcel(parcel, flags)
            }?: writeInt(0)
            // The boolean is stored as an int; the reader treats any nonzero value as true.
            writeInt(if (todayAvailable) 1 else 0)
            writeInt(step)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NewBieSevenEvent> {
        override fun createFromParcel(parcel: Parcel): NewBieSevenEvent {
            // The flag is read first, as it was written first; 0 gives null data and no size is
            // read.
            val isArrayNull = parcel.readInt()
            val Data: ArrayList<InviteAward>? = if(isArrayNull == 0)  null else {
                val length = parcel.readInt()
                val awards = ArrayList<InviteAward>()
                repeat(length) {
                    awards.add(InviteAward.CREATOR.createFromParcel(parcel))
                }
                awards
            }
            val TodayAvailable = parcel.readInt() != 0
            val Step = parcel.readInt()
            return NewBieSevenEvent(Data, TodayAvailable, Step)
        }

        override fun newArray(size: Int): Array<NewBieSevenEvent?> {
            return arrayOfNulls(size)
        }
    }

}
