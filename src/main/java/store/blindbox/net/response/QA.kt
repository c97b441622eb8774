/*
 * Sends a question and its answer through a Parcel as two strings, Question first, so a QA can
 * travel in an Intent or Bundle.
 */
package store.blindbox.net.response

import android.os.Parcel
import android.os.Parcelable

/**
 * One question and its answer of the rules in the asset rules.json.
 */
data class QA(
    val Question: String,
    val Answer: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Question)
        parcel.writeString(Answer)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QA> {
        override fun createFromParcel(parcel: Parcel): QA {
            // Reads the strings in write order. The !! cannot fail on a parcel from writeToParcel,
            // since both fields are non-null.
            return QA(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<QA?> {
            return arrayOfNulls(size)
        }
    }
}
