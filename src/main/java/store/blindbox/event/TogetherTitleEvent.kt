/*
 * Holds two read-only flags, together and record, with no behaviour.
 */
package store.blindbox.event

class TogetherTitleEvent(val together: Boolean, val record: Boolean)
