/*
 * Wraps an optional invite code, which Gson decodes from the key "1000023_inviteCode", and parcels
 * it as a presence flag followed, when present, by the code's own parcel data.
 */
package store.blindbox.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TagExtend(
    @SerializedName("1000023_inviteCode")
    val inviteCode: UserInviteCode?,
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<TagExtend> {
        override fun createFromParcel(parcel: Parcel): TagExtend {
            return TagExtend(
                inviteCode = parcel.run {
                    if (readInt() == 0) {
                        null
                    } else {
                        UserInviteCode.CREATOR.createFromParcel(this)
                    }
                },
            )
        }

        override fun newArray(size: Int): Array<TagExtend?> {
            return Array(size) { null }
        }
    }

    /**
     * Writes exactly what createFromParcel reads: flag 0 alone for null, or 1 followed by the
     * nested code.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (inviteCode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            inviteCode.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
