/*
 * Wraps one target identifier string as a request body, with no behavior.
 */
package store.blindbox.net.request

class AddressId(
    val TargetId: String
)
