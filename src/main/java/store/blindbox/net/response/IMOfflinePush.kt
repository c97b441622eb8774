/*
 * Carries an offline push payload of three strings and a nested GameUserBean, and turns it into a
 * Parcel and back; CREATOR rebuilds it by reading the fields in exactly the order writeToParcel
 * wrote them.
 */
package store.blindbox.net.response

import android.os.Parcel
import android.os.Parcelable

data class IMOfflinePush(val PushDisplayedText: String,
                         val PushLatestText: String,
                         val PushTitle: GameUserBean,
                         var PushLaunchIntent: String) : Parcelable {
    /**
     * Reads must mirror writeToParcel's order (text, text, the inline GameUserBean, then the
     * launch intent), because changing either side shifts every later field.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            GameUserBean.CREATOR.createFromParcel(parcel),
            parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(PushDisplayedText)
        parcel.writeString(PushLatestText)
        PushTitle.writeToParcel(parcel, flags)
        parcel.writeString(PushLaunchIntent)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<IMOfflinePush> {
            override fun createFromParcel(parcel: Parcel): IMOfflinePush {
                return IMOfflinePush(parcel)
            }

            override fun newArray(size: Int): Array<IMOfflinePush?> {
                return arrayOfNulls(size)
            }
        }
    }
}
