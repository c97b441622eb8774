/*
 * Pairs an integer index with a read-only map from string keys to arbitrary values.
 */
package store.blindbox.event

class UpdateTabEvent(val index: Int, val data: Map<String, Any>)
