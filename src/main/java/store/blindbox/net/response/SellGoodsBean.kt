/*
 * Holds the result of selling goods: the fire-coin balance and the ids of the goods records that
 * sold successfully. It is passed through a Parcel as an int followed by a string list.
 */
package store.blindbox.net.response

import android.os.Parcel
import com.google.gson.annotations.SerializedName
import android.os.Parcelable

/**
 * 出售物品之后返回的数据
 *
 * @property FireCoinBalance            火币余额
 * @property SuccessGoodsRecordIdList   成功出售的物品记录id列表
 */
data class SellGoodsBean(
    @SerializedName("FireCoinBalance") val fireCoinBalance: Int,
    val SuccessGoodsRecordIdList: ArrayList<String>
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.createStringArrayList()!!
    ) {
    }

    /**
     * The order, int first and then the list, must match the constructor, which rebuilds the list
     * with createStringArrayList.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(fireCoinBalance)
        parcel.writeStringList(SuccessGoodsRecordIdList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SellGoodsBean> {
        override fun createFromParcel(parcel: Parcel): SellGoodsBean {
            return SellGoodsBean(parcel)
        }

        override fun newArray(size: Int): Array<SellGoodsBean?> {
            return arrayOfNulls(size)
        }
    }
}
