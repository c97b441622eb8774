/*
 * Parcelable request naming a game id, a machine id and a list of box indexes. writeToParcel
 * flattens the list into a count followed by each index, and CREATOR reads the same layout back in
 * the same order. The reader depends on that count, so both sides must change together.
 */
package store.blindbox.net.request

import android.os.Parcel
import android.os.Parcelable

//盲盒非实时下单
data class LockNrtBox(
    val BlindboxGameId:String,
    val BlindboxMachineId:String,
    val BoxIndexList:List<Int>
):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(BlindboxGameId)
        dest.writeString(BlindboxMachineId)
        // The size prefix tells the reader how many ints follow: for example, [3, 7] is written as
        // 2, 3, 7.
        dest.writeInt(BoxIndexList.size)
        BoxIndexList.forEach {
            dest.writeInt(it);
        }
    }
    companion object CREATOR : Parcelable.Creator<LockNrtBox> {
        override fun createFromParcel(parcel: Parcel): LockNrtBox {
            val BlindboxGameId=parcel.readString()
            val BlindboxMachineId=parcel.readString()
            val size=parcel.readInt()
            val BoxIndexList=ArrayList<Int>(size)
            for (i in 0 until size){
                BoxIndexList.add(parcel.readInt())
            }
            // The !! throws if either string was written as null. An empty list comes back as an
            // empty list.
            return LockNrtBox(BlindboxGameId!!,BlindboxMachineId!!,BoxIndexList)
        }

        override fun newArray(size: Int): Array<LockNrtBox?> {
            return arrayOfNulls(size)
        }
    }
}
