/*
 * Declares the single Retrofit GET, under unauth/, that returns the payment configuration wrapped
 * in Resp.
 */
package api;

import io.reactivex.Single;

import retrofit2.http.GET;

import store.blindbox.data.PayMentMethod;
import store.blindbox.net.response.Resp;

public interface PayConfigApi {
    /**
     * 支付配置
     * */
    @GET("unauth/getPayConfig")
    Single<Resp<PayMentMethod>> getPayConfig();
}
