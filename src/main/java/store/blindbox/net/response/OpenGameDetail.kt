/*
 * Parcels the response to opening a game: the game info, its sold list, the combo count, coin
 * balance, type and an optional order id. The list is length-prefixed so CREATOR knows how many
 * entries to decode. The scalars follow in a fixed order that both methods share.
 */
package store.blindbox.net.response

import android.os.Parcel
import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import store.blindbox.data.BlindboxGame

/**
 *
 * 开启游戏响应
 * @param BlindboxGame 游戏信息
 * @param BlindboxSoldList 游戏的售卖状态
 * @param ComboCount 连抽次数
 * @param FireCoinBalance 余额
 * @param BlindboxOrderId 订单ID
 */
data class OpenGameDetail(
    @SerializedName("BlindboxGame") val blindboxGame: BlindboxGame,
    @SerializedName("BlindboxSoldList") val blindboxSoldList: List<GameSoldDetail>,
    @SerializedName("ComboCount") var comboCount: Int,
    val FireCoinBalance: Long,
    val Type: Int,
    @SerializedName("BlindboxOrderId") val blindboxOrderId: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        blindboxGame.writeToParcel(dest, flags)
        // The count tells the reader where the list ends. An empty list writes only 0.
        dest.writeInt(blindboxSoldList.size)
        for (item in blindboxSoldList) {
            item.writeToParcel(dest, flags)
        }
        dest.writeInt(comboCount)
        dest.writeLong(FireCoinBalance)
        dest.writeInt(Type)
        dest.writeString(blindboxOrderId)
    }

    companion object CREATOR : Parcelable.Creator<OpenGameDetail> {
        override fun createFromParcel(parcel: Parcel): OpenGameDetail {
            val game = BlindboxGame.CREATOR.createFromParcel(parcel)
            val size = parcel.readInt()
            // For example, a stored size of 2 preallocates capacity 2. The loop then decodes two
            // GameSoldDetail entries before the scalar reads begin.
            val soldList = ArrayList<GameSoldDetail>(size)
            for (i in 0 until size) {
                soldList.add(GameSoldDetail.CREATOR.createFromParcel(parcel))
            }
            // The arguments run left to right: readInt, readLong, readInt and readString fill
            // comboCount, FireCoinBalance, Type and the nullable order id in write order.
            return OpenGameDetail(
                game,
                soldList,
                parcel.readInt(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<OpenGameDetail?> {
            return arrayOfNulls(size)
        }
    }

}
