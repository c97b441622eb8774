/*
 * Declares blindbox machine, order, refund, occupancy and warehouse calls for Retrofit, which
 * generates the implementation. GET methods carry their arguments as query parameters, and POST
 * methods send one @Body object through the configured converter. Most calls return Single, which
 * emits one Resp or an error. getOpenAwardList, getMachineListByTags and
 * enterBlindboxGameByMachine return Observable instead.
 */
package api;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import store.blindbox.data.MachineOrder;
import store.blindbox.data.MailOrderInfo;
import store.blindbox.data.Supplier;
import store.blindbox.data.User;
import store.blindbox.net.request.BoxIds;
import store.blindbox.net.request.CreateBoxOrder;
import store.blindbox.net.request.GameId;
import store.blindbox.net.request.PageStatus;
import store.blindbox.net.request.PageTags;
import store.blindbox.net.request.RefundGoods;
import store.blindbox.net.response.BasicInfo;
import store.blindbox.net.response.Content;
import store.blindbox.net.response.EnterRtGameMode;
import store.blindbox.net.response.OccupyRecord;
import store.blindbox.net.response.OpenAward;
import store.blindbox.net.response.OpenGameDetail;
import store.blindbox.net.response.Resp;
import store.blindbox.net.response.RtGameList;

/**
 * Blindbox machine, order, refund and warehouse endpoints. List calls return Observable and the
 * rest return Single.
 */
public interface BlindboxApi {

    /**
     * GET with no parameters; the whole award list arrives inside one Resp.
     */
    @GET("account/getOpenAwardList")
    Observable<Resp<List<OpenAward>>> getOpenAwardList();

    /**
     * Posts a PageTags body, the same request type getFireCoinRecords sends, and the payload is a
     * single RtGameList object rather than a List.
     */
    @POST("blindbox/getRTBlindboxMachineListByTags")
    Observable<Resp<RtGameList>> getMachineListByTags(@Body PageTags pageTags);

    @GET("unauth/getBasicInfo")
    Single<Resp<BasicInfo>> getBasicInfo();

    /**
     * 实时类型盲盒进入游戏
     * */
    @POST("blindbox/enterBlindboxGameByMachine")
    Observable<Resp<EnterRtGameMode>> enterBlindboxGameByMachine(@Body  BoxIds getGameId);


    /**
     * 创建实时游戏盲盒订单
     * */
    @POST("blindbox/createRTRandomBlindboxOrder")
    Single<Resp<MachineOrder>> createRandomBlindboxOrder(@Body  CreateBoxOrder  getGameId);



    /**
     * 获取开盒结果
     * */
    @POST("blindbox/getBlindboxGameDetail")
    Single<Resp<OpenGameDetail>> getBlindboxGameDetail(@Body  GameId getGameId);

    /**
     * 获取退盒信息
     * */
    @POST("account/getRefundInfo")
    Single<Resp<Content>> getRefundInfo(@Body BoxIds getGameId);


    /**
     * The request header asks HTTP caches, including an OkHttp cache if the client has one, not to
     * store the response, so later calls go back to the server. The machine id travels as the
     * BlindboxMachineId query parameter.
     */
    @Headers("Cache-Control: no-store")
    @GET("occupy/getOccupyData")
    Single<Resp<OccupyRecord>> getOccupyData(@Query("BlindboxMachineId") String  BlindboxMachineId);
    /**
     *退款
     * */
    @POST("account/refundGoods")
    Single<Resp<User>> refundGoods(@Body RefundGoods body);

    /**
     * 仓库中按供应商分组的盲盒列表
     * */
    @POST("blindbox/getBlindboxeListBySupplierForWarehouse")
    Single<Resp<List<Supplier>>> getBlindboxListBySupplierForWarehouse(@Body  String refundGoods);

    /**
     * Posts a PageStatus body and returns the matching mail orders as a list inside Resp.
     */
    @POST("blindbox/getMailOrderByStatus")
    Single<Resp<List<MailOrderInfo>>> getMailOrderByStatus(@Body  PageStatus tagStatus);
}
