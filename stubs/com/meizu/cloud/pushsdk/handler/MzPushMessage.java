// Stand-in for Meizu Push's MzPushMessage (push vendors are not rebuilt here).
package com.meizu.cloud.pushsdk.handler;

public class MzPushMessage {
}
