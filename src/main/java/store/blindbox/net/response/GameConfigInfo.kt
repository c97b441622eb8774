package store.blindbox.net.response

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * itemType comes from the MultiItemEntity interface used by that library's multi-type list
 * adapters, so its value selects how the entry is displayed.
 */
data class GameConfigInfo(override val itemType: Int,val gameData:DisplayGameLobby):MultiItemEntity,Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(itemType)
            gameData.writeToParcel(this,flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<GameConfigInfo> = object : Parcelable.Creator<GameConfigInfo> {

            override fun createFromParcel(source: Parcel): GameConfigInfo {
                return with(source) {
                    // Kotlin evaluates arguments left to right, so readInt consumes the item type
                    // before the lobby data is read, matching the write order.
                    GameConfigInfo(readInt(),DisplayGameLobby.CREATOR.createFromParcel(this))
                }
            }

            override fun newArray(size: Int): Array<GameConfigInfo?> {
                return arrayOfNulls(size)
            }
        }
        /**
         * These are the values defined for itemType; nothing in this class checks that a given
         * itemType is one of them.
         */
        const val LINEAR = 1
        const val GRID = 2
        const val GRIDTHREE = 3
        const val FOOTER = 4
    }
}
