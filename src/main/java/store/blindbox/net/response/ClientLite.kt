package store.blindbox.net.response

import android.os.Parcel
import android.os.Parcelable

data class ClientLite(
    /**
     * 用户ID
     */
    val ObjectId: String,
    /**
     * 昵称
     */
    val Nickname: String,
    /**
     * 头像
     */
    val AvatarUrl: String,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ClientLite> {
        /**
         * Each readString is force-unwrapped, so a parcel holding a null string throws
         * NullPointerException; order must match writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): ClientLite {
            return ClientLite(
                ObjectId = parcel.readString()!!,
                Nickname = parcel.readString()!!,
                AvatarUrl = parcel.readString()!!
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
        parcel.writeString(ObjectId)
        parcel.writeString(Nickname)
        parcel.writeString(AvatarUrl)
    }
}
