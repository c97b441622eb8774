/*
 * Gson-mapped pair of a game id and its box index list.
 */
package store.blindbox.net.response

import com.google.gson.annotations.SerializedName

class GameIdList (@SerializedName("BlindboxGameId") val blindboxGameId: String,
                  @SerializedName("BoxIndexList") val boxIndexList: MutableList<Int>)
