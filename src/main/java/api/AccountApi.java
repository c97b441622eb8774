package api;

import ga.e_2;
import ga.j_2;

import java.util.ArrayList;
import java.util.List;

import md.Body;
import md.GET;
import md.POST;
import md.Query;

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
 * Account endpoints. Each call returns j_2 or e_2 around Resp, with the payload type as Resp's
 * type argument.
 */
public interface AccountApi {

    /**
     * The version check sits under unauth/, like loginWithFirebase, while most account calls use
     * the account/ prefix.
     */
    @GET("unauth/getAndroidVersionInfo")
    j_2<Resp<AppVersion>> getAppVersion();

    /**
     * Neither signOut nor cancelAccount sends a body. Their reply payload is untyped
     * (Resp<Object>).
     */
    @POST("account/signOut")
    j_2<Resp<Object>> signOut();

    @POST("account/cancelAccount")
    j_2<Resp<Object>> cancelAccount();

    /**
     * 同步APP配置信息
     * */
    @POST("account/syncSelfAppInfo")
    j_2<Resp<SyncSelfAppInfo>> syncSelfAppInfo(@Body SyncEnumInfo  body);

    /**
     * 火币记录列表
     * */
    @POST("account/getFireCoinRecordList")
    j_2<Resp<CoinRecord>> getFireCoinRecords(@Body PageTags pageNum);


    /*
     * 
     * 设置邀请码*/
    @POST("operation/1000023/setInviteCode")
    j_2<Resp<InviteAward>> setInviteCode(@Body InviteCode inviteCode);


    /**
     * 商店列表
     **/
    @GET("account/getShoppingList")
    j_2<Resp<List<GoodsObj>>> getShoppingList(@Query("PageMark") String PageMark,
                                                     @Query("ShoppingType") int ShoppingType,
                                                     @Query("SortAscByPrice") int SortAscByPrice);

    /**
     * 商品卖出
     * */
    @POST("account/sellGoodsList")
    j_2<Resp<SellGoodsBean>> sellGoodsList(@Body SellGoods  body);

    /**
     * 购买商品
     * */
    @POST("account/buyGoods")
    j_2<Resp<OrderPaid>> buyGoods(@Body BuyGoods buyGoods);

    /**
     * 登录
     * */
    @POST("unauth/loginWithFirebase")
    j_2<Resp<User>> loginWithFirebase(@Body FireBaseLogin body);

    /**
     * 获取自己的信息
     * */
    @POST("account/getSelfInfo")
    j_2<Resp<User>> getSelfInfo(@Body SelfInfo selfInfo);

    /**
     * 获取道具列表
     * */
    @GET("account/getPropsList")
    e_2<Resp<ArrayList<Props>>> getPropsList();

    /**
     * The reply carries the same InviteAward payload type as setInviteCode, so both results can be
     * handled alike.
     */
    @POST("/operation/collectAwardFromOperation")
    j_2<Resp<InviteAward>> collectAwardFromOperation(@Body CollectAward  body);

    /**
     * 卖出所有商品
     * */
    @POST("account/sellAllGoods")
    j_2<Resp<Object>> sellAllGoods();

    /**
     * 商品兑换记录
     * */
    @POST("account/getGoodsRecordList")
    j_2<Resp<List<GoodsRecord>>> getGoodsRecordList(@Body PageMarks payMarks);

}
