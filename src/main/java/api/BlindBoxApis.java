package api;

import io.reactivex.Observable;
import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;

import store.blindbox.net.request.BoxIds;
import store.blindbox.net.request.CheckOrder;
import store.blindbox.net.request.CreateOrder;
import store.blindbox.net.request.GameId;
import store.blindbox.net.request.LockNrtBox;
import store.blindbox.net.request.LockRtBox;
import store.blindbox.net.request.OrderId;
import store.blindbox.net.response.BoxSet;
import store.blindbox.net.response.EnterNrtGame;
import store.blindbox.net.response.GameIdList;
import store.blindbox.net.response.LockedBox;
import store.blindbox.net.response.LockedIndexes;
import store.blindbox.net.response.PayInfo;
import store.blindbox.net.response.Resp;

/**
 * Box-picking machines: the period (market) machines, whose boxes open once a period sells out,
 * and the real-time machines, whose picked boxes open as soon as they are paid.
 */
public interface BlindBoxApis {

    /**
     * 当前期还未售出的盒子
     * */
    @POST("market/getBoxList")
    Observable<Resp<BoxSet>> marketListNew(@Body BoxIds ids);

    /**
     * 随机锁定当前期的一个盒子
     * */
    @POST("market/lockRandomBox")
    Observable<Resp<LockedBox>> marketOrdery(@Body BoxIds ids);

    @POST("market/getBoxListByGame")
    Observable<Resp<BoxSet>> marketListByGameId(@Body BoxIds ids);

    /**
     * The period machine's state for the user: the period and who bought which boxes.
     */
    @POST("market/enterGame")
    Observable<Resp<EnterNrtGame>> enterNrtGame(@Body BoxIds ids);

    /**
     * 购买锁定的盒子（非实时）
     * */
    @POST("market/createUnlimitedOrderDrawPrize")
    Observable<Resp<PayInfo>> createUnlimitedOrderDrawPrize(@Body CreateOrder order);

    /**
     * Sets the user's unpaid locked boxes of the period to BoxIndexList.
     */
    @POST("market/lockBox")
    Observable<Resp<LockedIndexes>> lockMarkerBox(@Body LockNrtBox box);

    /**
     * 购买锁定的盒子（实时）
     * */
    @POST("blindbox/createOrderDrawPrize")
    Observable<Resp<PayInfo>> createOrderDrawPrize(@Body CreateOrder order);

    /**
     * The boxes the user holds locked in a real-time game.
     */
    @POST("blindbox/lookupLockedGame")
    Observable<Resp<GameIdList>> lookupLockedGame(@Body GameId id);

    /**
     * 锁定实时盲盒的盒子
     * */
    @POST("blindbox/lockRtBox")
    Observable<Resp<GameIdList>> lockRtBox(@Body LockRtBox box);

    /**
     * Gives back the user's unpaid locked boxes of the machine's current game.
     */
    @POST("blindbox/releaseRtBox")
    Observable<Resp<GameIdList>> releaseRtBox(@Body BoxIds ids);

    /**
     * 查询订单是否已支付
     * */
    @POST("blindbox/checkOrder")
    Single<Resp<CheckOrder>> checkOrder(@Body OrderId id);
}
