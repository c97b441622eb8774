/*
 * Holds app version details that Gson fills from JSON keys, and carries them between Android
 * components as a Parcelable. writeToParcel and createFromParcel must list the fields in the same
 * order, because a Parcel is read back by position only.
 */
package store.blindbox.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AppVersion(
    @SerializedName("DownloadUrl") val downloadUrl: String,
    @SerializedName("UpdateInfo") val updateInfo: String,
    val VersionCode: Int,
    @SerializedName("VersionStr") val versionStr: String,
    var forceUpdate: Boolean,
    @SerializedName("OutsideUrl") val outsideUrl: String?,
    @SerializedName("OutsidePackage") val outsidePackage: String?,
    @SerializedName("AndroidUpdateSource") val androidUpdateSource: String,
):Parcelable{

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(downloadUrl)
        out.writeString(updateInfo)
        out.writeInt(VersionCode)
        out.writeString(versionStr)
        // Boolean goes in as an int, 1 or 0; the reader treats any nonzero value as true.
        out.writeInt(if (forceUpdate) 1 else 0)
        out.writeString(outsideUrl)
        out.writeString(outsidePackage)
        out.writeString(androidUpdateSource)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so that Android finds it as this class's Parcelable creator.
     */
    companion object CREATOR : Parcelable.Creator<AppVersion> {
        override fun createFromParcel(parcel: Parcel): AppVersion {
            // Fields are read in write order; the !! on non-null fields throws if the Parcel held
            // null there.
            return AppVersion(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt()!=0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<AppVersion?> {
            return arrayOfNulls(size)
        }
    }
}
