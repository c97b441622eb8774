/*
 * Subclasses the vivo SDK receiver without overriding anything, so inherited behaviour applies
 * unchanged.
 */
package store.blindbox.push;

import com.vivo.push.sdk.OpenClientPushMessageReceiver;

public class VivoPushMessageReceiver extends OpenClientPushMessageReceiver {
}
