/*
 * Describes a zip resource: a nullable type, the zip file's URL and its storage directory. These
 * are written to and read from a Parcel as three strings in that order.
 */
package store.blindbox.net.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * zip 资源版本信息
 *
 * @property Type       类型
 * @property ZipUrl     zip文件的地址
 * @property StoreDir   存储目录
 */
data class ZipVerSion(
    val Type: String?,
    @SerializedName("ZipUrl") val zipUrl: String,
    val StoreDir: String
): Parcelable {
    /**
     * Only Type may come back null. The other two strings are asserted with !!, which matches
     * their non-null fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Type)
        parcel.writeString(zipUrl)
        parcel.writeString(StoreDir)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ZipVerSion> {
        override fun createFromParcel(parcel: Parcel): ZipVerSion {
            return ZipVerSion(parcel)
        }

        override fun newArray(size: Int): Array<ZipVerSion?> {
            return arrayOfNulls(size)
        }
    }
}
