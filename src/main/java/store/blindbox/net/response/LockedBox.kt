/*
 * Gson-mapped lock result: the locked index, a remaining count, and all locked indexes.
 */
package store.blindbox.net.response

import com.google.gson.annotations.SerializedName

class LockedBox(@SerializedName("LockedIndex") val lockedIndex: Int, @SerializedName("LeftCount") val leftCount: Int, @SerializedName("AllLockedIndex") val allLockedIndex: MutableList<Int>)
