/*
 * Holds a user's id, nickname and avatar URL and writes them to a Parcel as three strings, which
 * CREATOR reads back in the identical order.
 */
package store.blindbox.net.response

import android.os.Parcel
import com.google.gson.annotations.SerializedName
import android.os.Parcelable

data class ClientLite(
    /**
     * 用户ID
     */
    @SerializedName("ObjectId") val objectId: String,
    /**
     * 昵称
     */
    @SerializedName("Nickname") val nickname: String,
    /**
     * 头像
     */
    @SerializedName("AvatarUrl") val avatarUrl: String,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ClientLite> {
        override fun createFromParcel(parcel: Parcel): ClientLite {
            return ClientLite(
                objectId = parcel.readString()!!,
                nickname = parcel.readString()!!,
                avatarUrl = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ClientLite?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(objectId)
        parcel.writeString(nickname)
        parcel.writeString(avatarUrl)
    }
}
