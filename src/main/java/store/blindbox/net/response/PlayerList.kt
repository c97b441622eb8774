package store.blindbox.net.response

import android.os.Parcel
import android.os.Parcelable

/**
 * A player of a game round (GameUserBean.PlayerList). The app reads none of its fields.
 */
class PlayerList : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlayerList> {
        override fun createFromParcel(parcel: Parcel): PlayerList {
            return PlayerList()
        }

        override fun newArray(size: Int): Array<PlayerList?> {
            return arrayOfNulls(size)
        }
    }
}
