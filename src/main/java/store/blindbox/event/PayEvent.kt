/*
 * Holds a success flag and a payway integer, which is 0 when the caller omits it.
 */
package store.blindbox.event

class PayEvent(val success: Boolean, val payway: Int = 0)
