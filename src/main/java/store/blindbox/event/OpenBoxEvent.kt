/*
 * Holds a single read-only game id string and has no behaviour of its own.
 */
package store.blindbox.event

class OpenBoxEvent(val gameId: String)
