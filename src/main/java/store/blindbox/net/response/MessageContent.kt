/*
 * Carries one pushed or received message as a Gson-mapped bean and moves it between Android
 * components as a Parcel. Both writeToParcel and CREATOR.createFromParcel walk the constructor
 * fields in the same fixed order, so adding, removing or reordering a field means changing both.
 * Nullable nested beans are preceded by an int presence flag, and each one delegates to that
 * bean's own Parcelable code.
 */
package store.blindbox.net.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import store.blindbox.data.User

data class MessageContent(
    val Source: String?,
    var msgId: String?,
    val GameName: String?,
    @SerializedName("Game") val game: GameUserBean?,
    var Timestamp: String?,
    @SerializedName("Content") var content: String?,
    val Title: String?,
    val IconUrl: String?,
    val OrderType: String?,
    val OrderId: String?,
    val ForceDisplay: String?,
    val GameId: String?,
    val PushTitle: String,
    val PushLaunchIntent: String,
    val PushLatestText: String,
    val PushDisplayedText: String,
    @SerializedName("ClickTarget") val clickTarget: String?,
    val Warning: String?,
    val ClickTargetType: Int,
    val IMOfflinePush: IMOfflinePush?,
    val ClientInfo: User?,
    val DeleteTopics: Array<String>?,
    val InsertTopics: Array<String>?,
) : Parcelable {
    override fun describeContents() = 0
    /**
     * Every write here must have a matching read at the same position in createFromParcel; a
     * single mismatch shifts every later read onto the wrong bytes.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(this@MessageContent.Source)
            writeString(this@MessageContent.msgId)
            writeString(this@MessageContent.GameName)

            // A 0 flag stands for null. A 1 flag is followed by the bean's own fields, and the
            // reader checks this flag before calling GameUserBean.CREATOR.
            if (this@MessageContent.game == null) writeInt(0)
            else {
                writeInt(1)
                this@MessageContent.game.writeToParcel(out, flags)
            }

            writeString(this@MessageContent.Timestamp)
            writeString(this@MessageContent.content)
            writeString(this@MessageContent.Title)
            writeString(this@MessageContent.IconUrl)
            writeString(this@MessageContent.OrderType)
            writeString(this@MessageContent.OrderId)
            writeString(this@MessageContent.ForceDisplay)
            writeString(this@MessageContent.GameId)
            // These four fields are non-null, and the reader applies !! to them, so a parcel
            // carrying null in any of these slots throws on read.
            writeString(this@MessageContent.PushTitle)
            writeString(this@MessageContent.PushLaunchIntent)
            writeString(this@MessageContent.PushLatestText)
            writeString(this@MessageContent.PushDisplayedText)
            writeString(this@MessageContent.clickTarget)
            writeString(this@MessageContent.Warning)
            // A primitive Int needs no presence flag; it is always written as a single int.
            writeInt(this@MessageContent.ClickTargetType)

            // This uses the same 0/1 flag scheme as game, and the reader hands off to
            // IMOfflinePush.CREATOR only when the flag is 1.
            if (this@MessageContent.IMOfflinePush == null) writeInt(0)
            else {
                writeInt(1)
                this@MessageContent.IMOfflinePush.writeToParcel(out, flags)
            }

            if (this@MessageContent.ClientInfo == null) writeInt(0)
            else {
                writeInt(1)
                this@MessageContent.ClientInfo.writeToParcel(out, flags)
            }

            // Android's writeStringArray writes a length of -1 for null, and createStringArray
            // turns that back into null, so null and empty arrays both survive the round trip.
            writeStringArray(this@MessageContent.DeleteTopics)
            writeStringArray(this@MessageContent.InsertTopics)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MessageContent> {
            override fun newArray(size: Int) = arrayOfNulls<MessageContent?>(size)
            // The arguments are read positionally in exactly the write order: three strings, a
            // flagged game, twelve strings, two more strings, an int, two flagged beans, then two
            // arrays.
            override fun createFromParcel(parcel: Parcel) =
                MessageContent(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else GameUserBean.CREATOR.createFromParcel(
                        parcel
                    ),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else IMOfflinePush.CREATOR.createFromParcel(
                        parcel
                    ),
                    if (parcel.readInt() == 0) null else User.CREATOR.createFromParcel(
                        parcel
                    ),
                    parcel.createStringArray(),
                    parcel.createStringArray(),
                )
        }
    }
}
