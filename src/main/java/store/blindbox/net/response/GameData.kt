/*
 * Moves a GameUserBean and a Long Timestamp through Android Parcels: the bean's fields are written
 * inline, then the timestamp, and they are read back in that same order.
 */
package store.blindbox.net.response

import android.os.Parcel
import android.os.Parcelable

data class GameData (
    val Game: GameUserBean,
    var Timestamp: Long
) : Parcelable {
    constructor(parcel: Parcel) : this(
        GameUserBean.CREATOR.createFromParcel(parcel),
        parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The bean is written with no class header, so the constructor must read it back through
        // GameUserBean.CREATOR before the long.
        Game.writeToParcel(parcel, flags)
        parcel.writeLong(Timestamp)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GameData> {
        override fun createFromParcel(parcel: Parcel): GameData {
            return GameData(parcel)
        }

        override fun newArray(size: Int): Array<GameData?> {
            return arrayOfNulls(size)
        }
    }
}
