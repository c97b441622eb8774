/*
 * Represents one chat message and carries it between Android components as a Parcelable, with
 * messageType expected to hold TEXT or IMAGE from the companion.
 */
package store.blindbox.data.chat

import android.os.Parcel
import android.os.Parcelable

// 消息实体类
data class ChatMessage(
    val ObjectId: String,
    val content: String, // 消息内容（文本或图片路径）
    val messageType: Int,   // 消息类型：1-文本，2-图片
    val senderId: String,   // 发送者 ID
    val timestamp: Long // 消息时间戳
) : Parcelable {

    companion object {
        const val TEXT = 1
        const val IMAGE = 2

        @JvmField
        val CREATOR: Parcelable.Creator<ChatMessage> =
            object : Parcelable.Creator<ChatMessage> {
                override fun createFromParcel(source: Parcel): ChatMessage {
                    // Reads the fields in exactly the order writeToParcel writes them: ObjectId,
                    // content, messageType, senderId, then timestamp, and a null string fails on
                    // !!.
                    return ChatMessage(source.readString()!!, source.readString()!!,source.readInt(),source.readString()!!,source.readLong())
                }

                override fun newArray(size: Int): Array<ChatMessage?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(ObjectId)
        dest.writeString(content)
        dest.writeInt(messageType)
        dest.writeString(senderId)
        // Written last as a long, matching the readLong at the end of createFromParcel.
        dest.writeLong(timestamp)
    }
}
