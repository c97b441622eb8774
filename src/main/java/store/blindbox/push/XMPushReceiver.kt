/*
 * Receives Xiaomi push callbacks and copies what they report into fields of this receiver
 * instance. Command results are parsed into at most two arguments, and a field is updated only
 * when the result code is 0. Notification, click and pass-through messages all store their
 * content, log it, and then record exactly one routing value: topic first, then alias, then user
 * account.
 */
package store.blindbox.push

import android.content.Context
import android.util.Log
import com.xiaomi.mipush.sdk.MiPushCommandMessage
import com.xiaomi.mipush.sdk.MiPushMessage
import com.xiaomi.mipush.sdk.PushMessageReceiver

/**
 * 小米推送的接收器
 */
class XMPushReceiver : PushMessageReceiver() {
    /**
     * Written by both onCommandResult and onReceiveRegisterResult, from the first argument of a
     * successful register result.
     */
    private var mRegId: String? = null
    private var mMessage: String? = null
    private var mTopic: String? = null
    private var mAlias: String? = null
    private var mUserAccount: String? = null
    /**
     * mStartTime and mEndTime hold the accept-time window, taken in that order from the first and
     * second command arguments.
     */
    private var mStartTime: String? = null
    private var mEndTime: String? = null
    private val mResultCode = -1L
    private var mReason: String? = null
    private var mCommand: String? = null

    override fun onCommandResult(context: Context?, message: MiPushCommandMessage) {
        val command = message.command
        // Each argument is null when the list is null or too short. For example, a one-element
        // list gives a value for arg1 and null for arg2.
        val arg1 = message.commandArguments?.let { if (it.size > 0) it[0] else null }
        val arg2 = message.commandArguments?.let { if (it.size > 1) it[1] else null }
        if ("register" == command) {
            // Any result code other than 0 leaves the stored value unchanged, and the same holds
            // in every branch below.
            if (message.resultCode == 0L) {
                mRegId = arg1
            }
        } else if ("set-alias" == command) {
            if (message.resultCode == 0L) {
                mAlias = arg1
            }
        } else if ("unset-alias" == command) {
            // Unsetting also writes the alias argument, so mAlias holds the alias named by the
            // latest successful set or unset call, not whether an alias is currently active.
            if (message.resultCode == 0L) {
                mAlias = arg1
            }
        } else if ("subscribe-topic" == command) {
            if (message.resultCode == 0L) {
                mTopic = arg1
            }
        } else if ("unsubscibe-topic" == command) {
            if (message.resultCode == 0L) {
                mTopic = arg1
            }
        } else if ("accept-time" == command) {
            if (message.resultCode == 0L) {
                mStartTime = arg1
                mEndTime = arg2
            }
        }
    }

    override fun onNotificationMessageArrived(context: Context?, message: MiPushMessage) {
        mMessage = message.content
        Log.e("devlog", "onNotificationMessageArrived: $mMessage")
        // Only the first non-blank value is kept. For example, a message with both a topic and an
        // alias updates mTopic and leaves mAlias untouched.
        if (!message.topic.isNullOrBlank()) {
            mTopic = message.topic
        } else if (!message.alias.isNullOrBlank()) {
            mAlias = message.alias
        } else if (!message.userAccount.isNullOrBlank()) {
            mUserAccount = message.userAccount
        }
    }

    override fun onNotificationMessageClicked(context: Context?, message: MiPushMessage) {
        mMessage = message.content
        Log.e("devlog", "onNotificationMessageClicked: $mMessage")
        if (!message.topic.isNullOrBlank()) {
            mTopic = message.topic
        } else if (!message.alias.isNullOrBlank()) {
            mAlias = message.alias
        } else if (!message.userAccount.isNullOrBlank()) {
            mUserAccount = message.userAccount
        }
    }

    override fun onReceivePassThroughMessage(context: Context?, message: MiPushMessage) {
        mMessage = message.content
        Log.e("devlog", "onReceivePassThroughMessage: $mMessage")
        if (!message.topic.isNullOrBlank()) {
            mTopic = message.topic
        } else if (!message.alias.isNullOrBlank()) {
            mAlias = message.alias
        } else if (!message.userAccount.isNullOrBlank()) {
            mUserAccount = message.userAccount
        }
    }

    override fun onReceiveRegisterResult(context: Context?, message: MiPushCommandMessage) {
        val command = message.command
        val arg1 = message.commandArguments?.let { if (it.size > 0) it[0] else null }
        val arg2 = message.commandArguments?.let { if (it.size > 1) it[1] else null }
        // Only the register command is handled here; results for any other command are ignored by
        // this callback.
        if ("register" == command) {
            if (message.resultCode == 0L) {
                mRegId = arg1
            }
        }
    }
}
