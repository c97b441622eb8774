/*
 * Carries the response for entering a game screen: a type code, an optional BlindboxGame and an
 * optional list of BlindboxSold records, made Parcelable by hand. Gson fills the two lowercase
 * properties from the JSON keys named in SerializedName. Each nullable part is written as a 0 or 1
 * marker, followed by its contents when the marker is 1, and createFromParcel checks the same
 * markers in the same order.
 */
package store.blindbox.net.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

import store.blindbox.data.BlindboxGame
import store.blindbox.data.BlindboxSold

/**
 * 进入新正游戏界面响应
 * @param BlindboxGame 游戏类对象
 * @param BlindboxSoldList 拥有该商品的所有用户头像列表
 * */
data class EnterNrtGame(val Type:Int,@SerializedName("BlindboxGame") val blindboxGame: BlindboxGame?,@SerializedName("BlindboxSoldList") val blindboxSoldList:MutableList<BlindboxSold>?) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        this.writeInt(Type)
        if (blindboxGame == null) {
            this.writeInt(0)
        } else if (blindboxGame != null) {
            this.writeInt(1)
            blindboxGame.writeToParcel(this, flags)
        }
        // A null list writes only the 0 marker, while an empty list writes 1 and then size 0, so
        // the reader keeps null and empty apart.
        if (blindboxSoldList == null) {
            this.writeInt(0)
        } else if (blindboxSoldList != null) {
            this.writeInt(1)
            this.writeInt(blindboxSoldList.size)
            blindboxSoldList.forEach { it.writeToParcel(this, flags) }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EnterNrtGame> = object : Parcelable.Creator<EnterNrtGame> {
            override fun createFromParcel(parcel: Parcel): EnterNrtGame {
                val type = parcel.readInt()
                // each nullable value is preceded by a 0/1 presence marker
                val game = if (parcel.readInt() == 0) null else BlindboxGame.CREATOR.createFromParcel(parcel)
                var list: ArrayList<BlindboxSold>? = null
                // For example, a two-item list arrives as 1, then 2, then two BlindboxSold bodies.
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    val soldList = ArrayList<BlindboxSold>(size)
                    for (i in 0 until size) {
                        soldList.add(BlindboxSold.CREATOR.createFromParcel(parcel))
                    }
                    list = soldList
                }
                return EnterNrtGame(type, game, list)
            }
            override fun newArray(size: Int): Array<EnterNrtGame?> = arrayOfNulls(size)
        }
    }
}
