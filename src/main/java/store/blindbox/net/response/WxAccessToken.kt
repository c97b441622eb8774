/*
 * Carries a token reply in which all eight fields are nullable, and moves it through a Parcel.
 * Strings go through writeString and readString, which carry null themselves. Each nullable Int
 * gets a 0/1 presence flag before its value, because writeInt cannot encode null.
 */
package store.blindbox.net.response

import android.os.Parcel
import android.os.Parcelable

data class WxAccessToken(
    val access_token: String?,
    val expires_in: Int?,
    val refresh_token: String?,
    val openid: String?,
    val scope: String?,
    val unionid: String?,
    val errcode: Int?,
    val errmsg: String?
) : Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(access_token)
        // A null expires_in writes only 0, while 3600 writes 1 and then 3600.
        if (expires_in == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(expires_in)
        }
        parcel.writeString(refresh_token)
        parcel.writeString(openid)
        parcel.writeString(scope)
        parcel.writeString(unionid)
        if (errcode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(errcode)
        }
        parcel.writeString(errmsg)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WxAccessToken> {
        override fun createFromParcel(parcel: Parcel): WxAccessToken {
            // Kotlin evaluates the arguments left to right, so each flag is read before its value,
            // and the value is read only when the flag is nonzero. This mirrors the writer field
            // for field.
            return WxAccessToken(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<WxAccessToken?> {
            return arrayOfNulls(size)
        }
    }
}
