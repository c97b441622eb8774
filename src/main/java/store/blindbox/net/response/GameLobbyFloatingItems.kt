/*
 * Describes a floating lobby entry parsed from JSON with Gson and passed through Android Parcels.
 * Properties marked @SerializedName take the capitalized JSON key, and the rest match their field
 * names. writeToParcel and the Parcel constructor must agree field by field: booleans go in as
 * ints and clickTarget may be null.
 */
package store.blindbox.net.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GameLobbyFloatingItems (
    val DisplayType: Int, // 展示位置类型 0右侧角标 1左侧角标
    @SerializedName("MainPicUrl") val mainPicUrl: String, // 入口图片
    val WebUrl: String, // 图片点击后打开链接
    val StatusBarType: Boolean, // 是否状态栏适配 false否 true是
    @SerializedName("PositionX") val positionX: Float, // x轴位置百分比
    @SerializedName("PositionY") val positionY: Float, // y轴位置百分比
    val SizeType: Int, // 大小类型 0大图 1中图 2小图
    @SerializedName("ClickTarget") val clickTarget: String?, // 点击事件，跳转玩法id
    @SerializedName("ClickTargetType") val clickTargetType: Int, // 点击事件类型 0不做跳转 1跳转房间 (2是h5 3是native)
    @SerializedName("CornerNum") val cornerNum: Int, // 角标数字
    @SerializedName("CountDownTimestamp") val countDownTimestamp: Long, // 倒计时，传左右毫秒数
    val CornerType: Int, //角标类型 0无 1有 2有且高亮
    @SerializedName("PopupWindow") val popupWindow: Boolean = false // 是否弹出全局弹窗 true是 false否
) : Parcelable {
    /**
     * Booleans are read back as any int other than 0. clickTarget is the only string read without
     * !!, so a null written for it comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(DisplayType)
        parcel.writeString(mainPicUrl)
        parcel.writeString(WebUrl)
        // Parcel has no boolean write here, so true becomes 1 and false becomes 0, matching the !=
        // 0 check on read.
        parcel.writeInt(if (StatusBarType) 1 else 0)
        parcel.writeFloat(positionX)
        parcel.writeFloat(positionY)
        parcel.writeInt(SizeType)
        // writeString accepts null, which keeps the nullable clickTarget in step with the plain
        // readString on the read side.
        parcel.writeString(clickTarget)
        parcel.writeInt(clickTargetType)
        parcel.writeInt(cornerNum)
        parcel.writeLong(countDownTimestamp)
        parcel.writeInt(CornerType)
        // popupWindow is written last, so it has to be the last value the constructor reads.
        parcel.writeInt(if (popupWindow) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GameLobbyFloatingItems> {
        override fun createFromParcel(parcel: Parcel): GameLobbyFloatingItems {
            return GameLobbyFloatingItems(parcel)
        }

        override fun newArray(size: Int): Array<GameLobbyFloatingItems?> {
            return arrayOfNulls(size)
        }
    }
}
