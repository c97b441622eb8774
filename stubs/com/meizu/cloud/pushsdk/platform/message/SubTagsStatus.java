// Stand-in for Meizu Push's SubTagsStatus (push vendors are not rebuilt here).
package com.meizu.cloud.pushsdk.platform.message;

public class SubTagsStatus {
}
