package api;

import ga.e_2;
import ga.j_2;

import java.util.List;

import md.Body;
import md.GET;
import md.Headers;
import md.POST;
import md.Query;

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
 * Blindbox machine, order, refund and warehouse endpoints. List calls return e_2 and the rest
 * return j_2.
 */
public interface BlindboxApi {

    /**
     * This uses an account/ path even though it is declared here with the blindbox calls.
     */
    @GET("account/getOpenAwardList")
    e_2<Resp<List<OpenAward>>> getOpenAwardList();

    /**
     * The body is the same PageTags paging type that getFireCoinRecords posts.
     */
    @POST("blindbox/getRTBlindboxMachineListByTags")
    e_2<Resp<RtGameList>> getMachineListByTags(@Body PageTags pageTags);

    @GET("unauth/getBasicInfo")
    j_2<Resp<BasicInfo>> getBasicInfo();

    /**
     * 实时类型盲盒进入游戏
     * */
    @POST("blindbox/enterBlindboxGameByMachine")
    e_2<Resp<EnterRtGameMode>> enterBlindboxGameByMachine(@Body  BoxIds getGameId);


    /**
     * 创建实时游戏盲盒订单
     * */
    @POST("blindbox/createRTRandomBlindboxOrder")
    j_2<Resp<MachineOrder>> createRandomBlindboxOrder(@Body  CreateBoxOrder  getGameId);



    /**
     * 获取开盒结果
     * */
    @POST("blindbox/getBlindboxGameDetail")
    j_2<Resp<OpenGameDetail>> getBlindboxGameDetail(@Body  GameId getGameId);

    /**
     * 获取退盒信息
     * */
    @POST("account/getRefundInfo")
    j_2<Resp<Content>> getRefundInfo(@Body BoxIds getGameId);


    /**
     * no-store asks HTTP caches not to keep the reply, so every call fetches current occupy data.
     */
    @Headers("Cache-Control: no-store")
    @GET("occupy/getOccupyData")
    j_2<Resp<OccupyRecord>> getOccupyData(@Query("BlindboxMachineId") String  BlindboxMachineId);
    /**
     *退款
     * */
    @POST("account/refundGoods")
    j_2<Resp<User>> refundGoods(@Body RefundGoods body);

    /**
     * 仓库中按供应商分组的盲盒列表
     * */
    @POST("blindbox/getBlindboxeListBySupplierForWarehouse")
    j_2<Resp<List<Supplier>>> getBlindboxListBySupplierForWarehouse(@Body  String refundGoods);

    /**
     * The PageStatus body selects which mail orders come back, filtered by status.
     */
    @POST("blindbox/getMailOrderByStatus")
    j_2<Resp<List<MailOrderInfo>>> getMailOrderByStatus(@Body  PageStatus tagStatus);
}
