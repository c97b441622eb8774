/*
 * Request body wrapping the single WXCode string used for login.
 */
package store.blindbox.net.request

class WxLogin(
    val WXCode:String
)
