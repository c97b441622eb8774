// Stand-in for Meizu Push's UnRegisterStatus (push vendors are not rebuilt here).
package com.meizu.cloud.pushsdk.platform.message;

public class UnRegisterStatus {
}
