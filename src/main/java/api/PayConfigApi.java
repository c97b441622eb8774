package api;

import ga.j_2;

import md.GET;

import store.blindbox.data.PayMentMethod;
import store.blindbox.net.response.Resp;

/**
 * Payment configuration is fetched under unauth/, like the app version check.
 */
public interface PayConfigApi {
    /**
     * 支付配置
     * */
    @GET("unauth/getPayConfig")
    j_2<Resp<PayMentMethod>> getPayConfig();
}
