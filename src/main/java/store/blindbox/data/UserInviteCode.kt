/*
 * Carries an optional list of NewProps, read from the JSON key "PropsList", and lets it pass
 * between Android components as a Parcelable. The parcel constructor must read in the same order
 * that writeToParcel writes: a presence flag, then the size, then each item in NewProps' own
 * layout.
 */
package store.blindbox.data

import android.os.Parcel
import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import store.blindbox.net.response.NewProps

data class UserInviteCode(
    @SerializedName("PropsList") val propsList: List<NewProps>?
) : Parcelable {
    // A leading 0 marks a null list; otherwise the size follows, then each item
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            // The list is sized from the written count. A list written as flag 1 and size 0 comes
            // back as an empty list, not as null.
            val list = ArrayList<NewProps>(size)
            for (i in 0 until size) {
                // Each item is read through NewProps.CREATOR to match item.writeToParcel below, so
                // NewProps' own format decides how much each item consumes.
                list.add(NewProps.CREATOR.createFromParcel(parcel))
            }
            list
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val list = propsList
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            for (item in list) {
                item.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserInviteCode> {
            override fun createFromParcel(parcel: Parcel): UserInviteCode {
                return UserInviteCode(parcel)
            }

            override fun newArray(size: Int): Array<UserInviteCode?> {
                return arrayOfNulls(size)
            }
        }
    }
}
