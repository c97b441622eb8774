/*
 * Pairs a Game string with an optional IMTopic and parcels the two strings in that order.
 */
package store.blindbox.net.response

import android.os.Parcel
import android.os.Parcelable

data class GameConfigItem(var Game:String,var IMTopic:String?):Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest){
            writeString(Game)
            // writeString accepts null, so a missing IMTopic round-trips as null.
            writeString(IMTopic)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GameConfigItem> = object : Parcelable.Creator<GameConfigItem> {

            override fun createFromParcel(source: Parcel): GameConfigItem {
                // Game is asserted non-null and throws if null was written, while IMTopic below is
                // kept nullable.
                val Game = source.readString()!!
                val IMTopic = source.readString()
                return GameConfigItem(Game,IMTopic)
            }

            override fun newArray(size: Int): Array<GameConfigItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
