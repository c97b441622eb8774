/*
 * Holds a single read-only code string and has no behaviour of its own.
 */
package store.blindbox.event

class LoginEvent(val code: String)
