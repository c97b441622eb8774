/*
 * Holds one lucky packet record as plain values; unlike its neighbors it is not Parcelable, and
 * isExpired defaults to false.
 */
package store.blindbox.net.response

data class LuckyPacket(val ExpireAt: String, val ObjectId: String, val RecordTime: String,
		val RedEnvelopAmount: Int, val Remark: String,
		val ShareRecordId: String, val Status: Int, val Type: Int, val RedEnvelopCount: Int,
		val OpenedByCurrentUser: Boolean, val OpenedCount: Int, val Title: String, val SubTitle: String,
		val isExpired: Boolean = false)
