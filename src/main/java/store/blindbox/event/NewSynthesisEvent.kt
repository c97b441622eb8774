/*
 * Holds a single read-only show flag and has no behaviour of its own.
 */
package store.blindbox.event

class NewSynthesisEvent(val show: Boolean)
