package store.blindbox.net.response

/**
 * Not a data class, so equality is by reference.
 */
class LockedBox(val LockedIndex: Int, val LeftCount: Int, val AllLockedIndex: MutableList<Int>)
