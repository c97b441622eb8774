/*
 * Holds one push message and lets it cross a Parcel. Both directions handle the five fields in the
 * same order: type, content, timestamp, title, iconUrl.
 */
package store.blindbox.data

import android.os.Parcel
import android.os.Parcelable

/**
 * 推送消息实体类
 */
data class PushContentObj(
    /**
     * 消息格式
     */
    val type: Int,
    /**
     * 推送消息文本
     */
    val content: String,

    val timestamp: String?,

    val title: String?,

    val iconUrl: String?
): Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(type)
        out.writeString(content)
        out.writeString(timestamp)
        out.writeString(title)
        out.writeString(iconUrl)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PushContentObj> {
        /**
         * content is read with !!, so a null there throws, while the last three strings may come
         * back null unchanged.
         */
        override fun createFromParcel(parcel: Parcel) = PushContentObj(
            parcel.readInt(), parcel.readString()!!, parcel.readString(), parcel.readString(), parcel.readString())

        override fun newArray(size: Int) = arrayOfNulls<PushContentObj>(size)
    }
}
