/*
 * Wraps a list entry that is either a title row or a game row holding a BlindboxMachine, and
 * parcels it so that a null game survives the trip.
 */
package store.blindbox.data.itemEntity

import android.os.Parcel
import android.os.Parcelable

import store.blindbox.data.BlindboxMachine

data class GameItemEntity(
    private val itemType: Int, // 条目类型
    val game: BlindboxMachine?,
    val title: String? = null // 游戏标题
) : Parcelable{

    companion object {
        const val TYPE_ITEM = 0
        const val TYPE_ITEM_STAGGERED = 0
        const val TYPE_TITLE = -1

        @JvmField
        val CREATOR: Parcelable.Creator<GameItemEntity> =
            object : Parcelable.Creator<GameItemEntity> {
                override fun createFromParcel(source: Parcel): GameItemEntity {
                    // The int after itemType is a presence flag: 0 yields a null game and any
                    // other value reads a nested BlindboxMachine; title is read without !!, so it
                    // may come back null.
                    return GameItemEntity(source.readInt(),
                        if (source.readInt()==0){null}else{BlindboxMachine.CREATOR.createFromParcel(source)},
                        source.readString())
                }

                override fun newArray(size: Int): Array<GameItemEntity?> {
                    return arrayOfNulls(size)
                }
            }
    }

    fun getItemType(): Int {
        return itemType
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(itemType)
        // Writes 0 or 1 before the machine so createFromParcel knows whether one follows.
        if (game == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            game.writeToParcel(dest, flags)
        }
        dest.writeString(title)
    }
}
