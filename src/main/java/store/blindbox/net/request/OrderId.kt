/*
 * Request body pairing an order identifier with an integer order type.
 */
package store.blindbox.net.request

class OrderId(
    val OrderId:String,
    val OrderType:Int
)
