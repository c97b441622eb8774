/*
 * Holds a single read-only integer position and has no behaviour of its own.
 */
package store.blindbox.event

class NavigateMainEvent(val position: Int)
