/*
 * Holds one game round's state (identifiers, start and open timestamps, status, goods totals,
 * winner index, result ticket, configured bet and open times) plus four optional lists, and moves
 * it through Android Parcels. writeToParcel writes the scalar fields in declaration order and then
 * each list, and createFromParcel reads the constructor arguments back in exactly that order. List
 * items are delegated to the GameGoods, PlayerList and Goods parcel code, which writes inline into
 * the same parcel. Both sides must change together, since any added, removed or reordered field
 * shifts every later read.
 */
package store.blindbox.net.response

import android.os.Parcel
import android.os.Parcelable

data class GameUserBean(
    val ObjectId: String,
    val DisplaySeq: String,           // 游戏号
    val GameRollRoundNumRecordId: String,
    val RoundHash: String,
    var StartTimestamp: Long,         // 开始时间
    var OpenTimestamp: Long,          // 开奖时间
    val Status: Int,                  // 游戏状态
    val TotalGoodsPrice: Int,         // 总价格
    val TotalGoodsCount: Int,         // 总商品数量
    val RoundNum: String,             // 轮次
    var ResultStopPercent: Int,
    val WinnerClientIndex: Int,       // 中奖  index
    val ResultTicket: String,
    val GameConfigBetTime: Int,       // 下注时间
    val GameConfigOpenTime: Int,      // 揭晓时间
    val GameConfigWinnerAvatarIndex: Int,

    val ResultClientIndexList: MutableList<Int>?,
    val OrderList: MutableList<GameGoods>?,
    val PlayerList: MutableList<PlayerList>?,
    val GoodsList: MutableList<Goods>?,
) : Parcelable {

    // Each list is written as a presence flag (0 = null, 1 = present), then its size and items
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Write order equals constructor argument order, which is also the read order in
        // createFromParcel.
        parcel.writeString(ObjectId)
        parcel.writeString(DisplaySeq)
        parcel.writeString(GameRollRoundNumRecordId)
        parcel.writeString(RoundHash)
        // The two timestamps are longs and must be read with readLong, because a readInt in their
        // place would misalign every field after them.
        parcel.writeLong(StartTimestamp)
        parcel.writeLong(OpenTimestamp)
        parcel.writeInt(Status)
        parcel.writeInt(TotalGoodsPrice)
        parcel.writeInt(TotalGoodsCount)
        parcel.writeString(RoundNum)
        parcel.writeInt(ResultStopPercent)
        parcel.writeInt(WinnerClientIndex)
        parcel.writeString(ResultTicket)
        parcel.writeInt(GameConfigBetTime)
        parcel.writeInt(GameConfigOpenTime)
        parcel.writeInt(GameConfigWinnerAvatarIndex)
        // A null list writes only the 0 flag and no size, so the reader skips the size as well;
        // for example [3, 5] writes 1, 2, 3, 5, while null writes just 0.
        if (ResultClientIndexList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(ResultClientIndexList.size)
            for (item in ResultClientIndexList) {
                parcel.writeInt(item)
            }
        }
        if (OrderList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(OrderList.size)
            for (item in OrderList) {
                // Each GameGoods appends its own fields here, and the reader rebuilds it from the
                // same position via GameGoods.CREATOR, so the nested formats must match too.
                item.writeToParcel(parcel, flags)
            }
        }
        if (PlayerList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(PlayerList.size)
            for (item in PlayerList) {
                item.writeToParcel(parcel, flags)
            }
        }
        if (GoodsList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(GoodsList.size)
            for (item in GoodsList) {
                item.writeToParcel(parcel, flags)
            }
        }
    }

    /**
     * Returns 0, declaring that no special objects such as file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR because that is the static field the Parcelable framework
     * looks up to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<GameUserBean> {
        override fun createFromParcel(parcel: Parcel): GameUserBean {
            // Every readString is forced with !! to fit the non-null String fields, so a null
            // string at any of those positions throws NullPointerException.
            return GameUserBean(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                    ArrayList<Int>(size).apply {
                        // The size read after the flag presizes the ArrayList and drives the loop,
                        // so an empty list written as 1, 0 comes back empty rather than null.
                        repeat(size) {
                            this.add(parcel.readInt())
                        }
                    }
                },
                if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                    ArrayList<GameGoods>(size).apply {
                        repeat(size) {
                            // The item count comes from the size just read, so each nested read
                            // must consume exactly what its writeToParcel wrote.
                            this.add(GameGoods.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                    ArrayList<PlayerList>(size).apply {
                        repeat(size) {
                            this.add(PlayerList.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                    ArrayList<Goods>(size).apply {
                        repeat(size) {
                            this.add(Goods.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            )
        }

        /**
         * Gives the framework a null-filled array of the requested length.
         */
        override fun newArray(size: Int): Array<GameUserBean?> {
            return arrayOfNulls(size)
        }
    }
}
