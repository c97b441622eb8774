/*
 * Carries a target int and its string value across a Parcel; the writer and CREATOR must keep the
 * same int-then-string order.
 */
package store.blindbox.net.response

import android.os.Parcel
import android.os.Parcelable

data class Android(
    val Target:Int,
    val TargetValue :String):Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
       dest.writeInt(Target)
        dest.writeString(TargetValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR:Parcelable.Creator<Android>{
        override fun createFromParcel(parcel: Parcel): Android {
            // The non-null assertion throws if a null string was written.
            return Android(parcel.readInt(),parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Android?> {
            return arrayOfNulls(size)
        }
    }

}
