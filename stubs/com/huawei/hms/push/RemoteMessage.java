// Stand-in for Huawei HMS Push's downstream message (push vendors are not rebuilt here).
package com.huawei.hms.push;

public class RemoteMessage {
}
