// Stand-in for Meizu Push's SubAliasStatus (push vendors are not rebuilt here).
package com.meizu.cloud.pushsdk.platform.message;

public class SubAliasStatus {
}
