/*
 * A Parcelable pair of an int Target and a string TargetValue, written and read back in that
 * order.
 */
package store.blindbox.net.response

import android.os.Parcel
import android.os.Parcelable

data class Ios(
    val Target:Int,
    val TargetValue :String):Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(Target)
        dest.writeString(TargetValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR:Parcelable.Creator<Ios>{
        override fun createFromParcel(parcel: Parcel): Ios {
            // readString()!! holds because TargetValue is a non-null String, so writeToParcel
            // never writes null for it.
            return Ios(parcel.readInt(),parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Ios?> {
            return arrayOfNulls(size)
        }
    }
}
