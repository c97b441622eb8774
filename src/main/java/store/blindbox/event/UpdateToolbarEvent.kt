/*
 * Pairs an integer index with a rightBtn string, both read-only and without behaviour.
 */
package store.blindbox.event

class UpdateToolbarEvent(val index: Int, val rightBtn: String)
