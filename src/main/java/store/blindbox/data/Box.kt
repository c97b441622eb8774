package store.blindbox.data

/**
 * One box of a box machine's game: [showNumber] is the 1-based number shown to the user and
 * [seqIndex] the 0-based index the server knows it by. [lockedByMe] marks a box the user has paid
 * for.
 */
data class Box(val showNumber: Int, val seqIndex: Int, var lockedByMe: Boolean = false)
