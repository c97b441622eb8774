package store.blindbox.ui.box

import android.app.Activity
import com.alipay.sdk.app.PayTask
import com.daldeno.devbox.core.ext.postStickyEvent
import store.blindbox.event.PayEvent

/**
 * Pays [orderInfo] with Alipay and posts the outcome as a sticky PayEvent ("9000" is Alipay's
 * success status). payV2 blocks until Alipay returns, so call it off the main thread.
 */
fun Activity.aliPay(orderInfo: String) {
    val result = PayTask(this).payV2(orderInfo, true)
    PayEvent(result["resultStatus"] == "9000").postStickyEvent()
}
