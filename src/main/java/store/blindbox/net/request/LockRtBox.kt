/*
 * Parcelable request carrying a display id, a result id, a machine id and a list of box indexes.
 * writeToParcel writes the three strings, then the list size, then each index. CREATOR reads them
 * back in exactly that order, so adding or reordering a field means changing both methods
 * together.
 */
package store.blindbox.net.request

import android.os.Parcel
import android.os.Parcelable

//盲盒实时下单
data class LockRtBox(
    val BlindboxGameDisplayId:String,
    val BlindboxGameResultId:String,
    val BlindboxMachineId:String,
    val BoxIndexList:List<Int>
):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(BlindboxGameDisplayId)
        dest.writeString(BlindboxGameResultId)
        dest.writeString(BlindboxMachineId)
        // A count prefix comes before the ints: for example, [1, 4, 9] is written as 3, 1, 4, 9,
        // so the reader loops three times.
        dest.writeInt(BoxIndexList.size)
        BoxIndexList.forEach {
            dest.writeInt(it);
        }
    }
    companion object CREATOR : Parcelable.Creator<LockRtBox> {
        override fun createFromParcel(parcel: Parcel): LockRtBox {
            val BlindboxGameDisplayId=parcel.readString()
            val BlindboxGameResultId=parcel.readString()
            val BlindboxMachineId=parcel.readString()
            val size=parcel.readInt()
            // Sizing the list to the read count avoids regrowth. A count of 0 skips the loop and
            // gives an empty list.
            val BoxIndexList=ArrayList<Int>(size)
            for (i in 0 until size){
                BoxIndexList.add(parcel.readInt())
            }
            // Each !! throws if that string was written as null.
            return LockRtBox(BlindboxGameDisplayId!!,BlindboxGameResultId!!,BlindboxMachineId!!,BoxIndexList)
        }

        override fun newArray(size: Int): Array<LockRtBox?> {
            return arrayOfNulls(size)
        }
    }
}
