// Stand-in for com.tencent.mm.opensdk.modelbase.BaseReq (WeChat OpenSDK): the base of requests sent to
// the WeChat app.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;

    public String openId;
}
