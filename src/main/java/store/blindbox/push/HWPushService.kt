/*
 * Receives Huawei HMS push callbacks for this app. When a token arrives together with a bundle, it
 * is logged and, if non-empty, passed to the EMClient chat client through
 * sendHMSPushTokenToServer. An incoming message is only logged, and every other override leaves
 * its callback without effect, including the one-argument onNewToken.
 */
package store.blindbox.push

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage
import com.hyphenate.chat.EMClient

/**
 * 华为推送的token，消息监听
 */
class HWPushService : HmsMessageService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage?) {
        Log.e("devlog", "onMessageReceived: $remoteMessage")

    }

    override fun onTokenError(e: Exception?) {
    }

    override fun onTokenError(e: Exception?, bundle: Bundle?) {
    }

    override fun onNewToken(token: String?, bundle: Bundle?) {
        Log.e("HMS 华为推送token=", "$token")
        // TextUtils.isEmpty is true for both null and zero-length text, so only an actual token
        // reaches EMClient.
        if (!TextUtils.isEmpty(token)) {
            EMClient.getInstance().sendHMSPushTokenToServer(token)
        }
    }

    override fun onSendError(msgId: String?, exception: Exception?) {
    }

    override fun onMessageSent(msgId: String?) {
    }

    override fun onMessageDelivered(msgId: String?, exception: Exception?) {
    }

    override fun onNewToken(token: String?) {
    }

    override fun onDeletedMessages() {
    }
}
