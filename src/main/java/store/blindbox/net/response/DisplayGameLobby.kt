/*
 * Describes one lobby entry, possibly with nested child entries, and flattens the whole tree into
 * a Parcel. A nullable number is written as a presence flag (1 or 0), followed by the value only
 * when it is present. Booleans are written as 0 or 1, and children are written recursively as a
 * flag, a count and then each child. createFromParcel must consume fields in exactly the order
 * writeToParcel emits them, because the parcel carries no field names. Equality and hashing look
 * only at game.
 */
package store.blindbox.net.response

import android.os.Parcel
import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import java.util.ArrayList

data class DisplayGameLobby(
    @SerializedName("Game") val game: String,
    @SerializedName("MainPicUrl") val mainPicUrl: String?,
    val Desc: String?,
    /**
     * 头像
     */
    val PlayerUrlList: List<String>?,

    val PlayerCount: Int?,

    val IMTopic: String?,

    @SerializedName("LoadingUrl") val loadingUrl: String?,

    @SerializedName("CatTitle") val catTitle: String? = "",
    @SerializedName("IsNewBeeTarget") var isNewBeeTarget: Boolean = false,

    @SerializedName("WidthPercent") val widthPercent: Int?,

    @SerializedName("Children") val children: List<DisplayGameLobby>?,

    @SerializedName("ClickTarget") val clickTarget: String?,

    /**
     * 跳转目标类型
     */
    @SerializedName("ClickTargetType") val clickTargetType: Int?,

    /**
     * 锁定状态结束时间戳。
     */
    val LockedEndTimestamp: Long?,

    /**
     * 锁定状态下要展示的文本内容，如：系统升级中
     */
    val LockedContent: String?,

    /**
     * 锁定状态下点击弹窗要展示的文本内容
     */
    val LockedAlertMsg: String?,

    /**
     * 是否处于锁定状态。
     */
    var Locked: Boolean = false,
) : Parcelable {

    /**
     * Two lobbies with the same game compare equal even when every other field differs, so sets
     * and maps of lobbies keep one entry per game.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DisplayGameLobby) return false
        if (game != other.game) return false
        return true
    }

    /**
     * Derived from game alone to stay consistent with equals.
     */
    override fun hashCode(): Int {
        return game.hashCode()
    }

    companion object CREATOR : Parcelable.Creator<DisplayGameLobby> {
        override fun createFromParcel(parcel: Parcel): DisplayGameLobby {
            return DisplayGameLobby(
                game = parcel.readString()!!,
                mainPicUrl = parcel.readString(),
                Desc = parcel.readString(),
                PlayerUrlList = parcel.createStringArrayList(),
                PlayerCount = if (parcel.readInt() == 0) null else parcel.readInt(),
                IMTopic = parcel.readString(),
                loadingUrl = parcel.readString(),
                catTitle = parcel.readString(),
                isNewBeeTarget = parcel.readInt() != 0,
                widthPercent = if (parcel.readInt() == 0) null else parcel.readInt(),
                children = if (parcel.readInt() == 0) null else {
                    // Read only when the preceding flag was nonzero; each child is rebuilt by this
                    // same creator, so the nesting depth follows whatever tree was written.
                    val count = parcel.readInt()
                    ArrayList<DisplayGameLobby>(count).also { list ->
                        repeat(count) {
                            list.add(DisplayGameLobby.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                clickTarget = parcel.readString(),
                clickTargetType = if (parcel.readInt() == 0) null else parcel.readInt(),
                LockedEndTimestamp = if (parcel.readInt() == 0) null else parcel.readLong(),
                LockedContent = parcel.readString(),
                LockedAlertMsg = parcel.readString(),
                Locked = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<DisplayGameLobby?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String =
        "DisplayGameLobby(Game=$game, MainPicUrl=$mainPicUrl, Desc=$Desc, PlayerUrlList=$PlayerUrlList, PlayerCount=$PlayerCount, IMTopic=$IMTopic, LoadingUrl=$loadingUrl, CatTitle=$catTitle, IsNewBeeTarget=$isNewBeeTarget, WidthPercent=$widthPercent, Children=$children, ClickTarget=$clickTarget, ClickTargetType=$clickTargetType, LockedEndTimestamp=$LockedEndTimestamp, LockedContent=$LockedContent, LockedAlertMsg=$LockedAlertMsg, Locked=$Locked)"

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(game)
        parcel.writeString(mainPicUrl)
        parcel.writeString(Desc)
        parcel.writeStringList(PlayerUrlList)
        if (PlayerCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(PlayerCount)
        }
        parcel.writeString(IMTopic)
        parcel.writeString(loadingUrl)
        parcel.writeString(catTitle)
        parcel.writeInt(if (isNewBeeTarget) 1 else 0)
        if (widthPercent != null) {
            parcel.writeInt(1)
            parcel.writeInt(widthPercent)
        } else parcel.writeInt(0)
        // A null list writes only the 0 flag, while an empty list writes 1 and a count of 0, so
        // the reader can tell null from empty.
        if (null == children) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(children.size)
            for (child in children) {
                child.writeToParcel(parcel, i)
            }
        }
        parcel.writeString(clickTarget)
        if (clickTargetType != null) {
            parcel.writeInt(1)
            parcel.writeInt(clickTargetType)
        } else parcel.writeInt(0)
        if (LockedEndTimestamp != null) {
            parcel.writeInt(1)
            parcel.writeLong(LockedEndTimestamp)
        } else parcel.writeInt(0)
        parcel.writeString(LockedContent)
        parcel.writeString(LockedAlertMsg)
        parcel.writeInt(if (Locked) 1 else 0)
    }


}
