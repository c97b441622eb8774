package store.blindbox.net.response

/**
 * Plain holder without Parcelable support, unlike the data classes here.
 */
class GameIdList (val BlindboxGameId: String,
                  val BoxIndexList: MutableList<Int>)
