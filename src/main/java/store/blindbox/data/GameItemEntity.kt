/*
 * Turns an optional machine and an optional title into one row of a multi-type list, chosen by
 * itemType, and copies it into and out of a Parcel.
 */
package store.blindbox.data

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity

data class GameItemEntity(
    final override val itemType: Int,
    val game: BlindboxMachine?,
    val title: String? = null
) : Parcelable, MultiItemEntity {

    /**
     * TYPE_TITLE is -1, so title rows differ from rows tagged 0.
     */
    companion object CREATOR : Parcelable.Creator<GameItemEntity> {
        // 普通列表
        const val TYPE_ITEM = 0
        // 瀑布流
        const val TYPE_ITEM_STAGGERED = 0
        // 标题
        const val TYPE_TITLE = -1
        /**
         * Reads in the order writeToParcel writes: itemType, a 0/1 flag, the machine's fields only
         * if the flag is nonzero, then title.
         */
        override fun createFromParcel(parcel: Parcel): GameItemEntity {
            return GameItemEntity(
                parcel.readInt(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    BlindboxMachine.createFromParcel(parcel)
                },
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<GameItemEntity?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(itemType)
        // The flag lets a null game survive the round trip.
        if (game == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            game.writeToParcel(parcel, flags)
        }
        parcel.writeString(title)
    }
}
