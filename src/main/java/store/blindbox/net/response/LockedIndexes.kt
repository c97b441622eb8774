/*
 * Wraps one mutable list of locked box indexes and nothing else.
 */
package store.blindbox.net.response

class LockedIndexes(val LockedIndex: MutableList<Int>)
