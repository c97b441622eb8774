/*
 * Declares account HTTP calls for Retrofit, which generates the implementation; with an RxJava
 * call adapter, nothing is sent until the returned Single or Observable is subscribed. GET methods
 * turn their arguments into query parameters, so getShoppingList("p2", 1, 0) requests
 * account/getShoppingList?PageMark=p2&ShoppingType=1&SortAscByPrice=0. POST methods send their
 * argument as the request body, serialized by the Retrofit instance's converter. Paths without a
 * leading slash resolve against the base URL.
 */
package api;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import store.blindbox.data.AppVersion;
import store.blindbox.data.GoodsObj;
import store.blindbox.data.GoodsRecord;
import store.blindbox.data.Props;
import store.blindbox.data.SyncSelfAppInfo;
import store.blindbox.data.User;
import store.blindbox.net.request.BuyGoods;
import store.blindbox.net.request.CollectAward;
import store.blindbox.net.request.FireBaseLogin;
import store.blindbox.net.request.InviteCode;
import store.blindbox.net.request.PageMarks;
import store.blindbox.net.request.PageTags;
import store.blindbox.net.request.SelfInfo;
import store.blindbox.net.request.SellGoods;
import store.blindbox.net.request.SyncEnumInfo;
import store.blindbox.net.response.CoinRecord;
import store.blindbox.net.response.InviteAward;
import store.blindbox.net.response.OrderPaid;
import store.blindbox.net.response.Resp;
import store.blindbox.net.response.SellGoodsBean;

/**
 * Account endpoints. Each call returns Single or Observable around Resp, with the payload type as
 * Resp's type argument.
 */
public interface AccountApi {

    /**
     * Takes no arguments, and its path sits under the same unauth/ prefix as the Firebase login
     * call.
     */
    @GET("unauth/getAndroidVersionInfo")
    Single<Resp<AppVersion>> getAppVersion();

    /**
     * Sends a POST with no body, and the payload type is Object, so callers get no typed payload.
     */
    @POST("account/signOut")
    Single<Resp<Object>> signOut();

    /**
     * Has the same shape as signOut: no body and an untyped payload.
     */
    @POST("account/cancelAccount")
    Single<Resp<Object>> cancelAccount();

    /**
     * 同步APP配置信息
     * */
    @POST("account/syncSelfAppInfo")
    Single<Resp<SyncSelfAppInfo>> syncSelfAppInfo(@Body SyncEnumInfo  body);

    /**
     * 火币记录列表
     * */
    @POST("account/getFireCoinRecordList")
    Single<Resp<CoinRecord>> getFireCoinRecords(@Body PageTags pageNum);


    /*
     * 
     * 设置邀请码*/
    @POST("operation/1000023/setInviteCode")
    Single<Resp<InviteAward>> setInviteCode(@Body InviteCode inviteCode);


    /**
     * 商店列表
     **/
    @GET("account/getShoppingList")
    Single<Resp<List<GoodsObj>>> getShoppingList(@Query("PageMark") String PageMark,
                                                     @Query("ShoppingType") int ShoppingType,
                                                     @Query("SortAscByPrice") int SortAscByPrice);

    /**
     * 商品卖出
     * */
    @POST("account/sellGoodsList")
    Single<Resp<SellGoodsBean>> sellGoodsList(@Body SellGoods  body);

    /**
     * 购买商品
     * */
    @POST("account/buyGoods")
    Single<Resp<OrderPaid>> buyGoods(@Body BuyGoods buyGoods);

    /**
     * 登录
     * */
    @POST("unauth/loginWithFirebase")
    Single<Resp<User>> loginWithFirebase(@Body FireBaseLogin body);

    /**
     * 获取自己的信息
     * */
    @POST("account/getSelfInfo")
    Single<Resp<User>> getSelfInfo(@Body SelfInfo selfInfo);

    /**
     * 获取道具列表
     * */
    @GET("account/getPropsList")
    Observable<Resp<ArrayList<Props>>> getPropsList();

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segment the base URL carries, unlike the relative paths elsewhere in this interface.
     */
    @POST("/operation/collectAwardFromOperation")
    Single<Resp<InviteAward>> collectAwardFromOperation(@Body CollectAward  body);

    /**
     * 卖出所有商品
     * */
    @POST("account/sellAllGoods")
    Single<Resp<Object>> sellAllGoods();

    /**
     * 商品兑换记录
     * */
    @POST("account/getGoodsRecordList")
    Single<Resp<List<GoodsRecord>>> getGoodsRecordList(@Body PageMarks payMarks);

}
