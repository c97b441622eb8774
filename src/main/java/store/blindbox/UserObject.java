/*
 * Holds the signed-in user's profile, balances, settings and feature flags in static fields, which
 * callers reach through the single INSTANCE. Only the User and the BasicInfo are persisted, as
 * Parcelables in the default MMKV store under the keys "UserObject" and "basicInfo". Both are
 * loaded lazily on first read and rewritten or removed on each set. Every other field lives only
 * in memory and starts from its default whenever the class is loaded again. Balance updates change
 * only the cached User object, and the conversion helpers turn coin or point amounts into currency
 * text using the user's currency rate and mark.
 */
package store.blindbox;

import android.text.TextUtils;

import cn.thinkingdata.android.ThinkingAnalyticsSDK;

import com.tencent.mmkv.MMKV;

import java.math.RoundingMode;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import kotlin.math.MathKt;

import store.blindbox.data.PayMentMethod;
import store.blindbox.data.Props;
import store.blindbox.data.User;
import store.blindbox.net.response.BasicInfo;
import store.blindbox.net.response.DisplayGameLobby;
import store.blindbox.util.CalcUtils;
import store.blindbox.util.NumberUtils;

public final class UserObject {
  /**
   * The constructor is private, so this is the only instance, and all state is static and shared
   * by every caller.
   */
  public static final UserObject INSTANCE = new UserObject();

  /**
   * Starts as an immutable empty list, so callers get an empty list rather than null until a
   * setter replaces it.
   */
  private static List<Props> propsList = Collections.emptyList();

  private static int goodsCount = 0;//商品库存个数

  private static float goodsPrinceSum = 0.0f;//商品总价值

  public final int getPropsCount() {
    return propsCount;
  }

  public final void setPropsCount(int propsCount) {
    UserObject.propsCount = propsCount;
  }

  private static int propsCount = 0;//道具个数

  public final float getGoodsPrinceSum() {
    return goodsPrinceSum;
  }

  public final void setGoodsPrinceSum(float goodsPrinceSum) {
    UserObject.goodsPrinceSum = goodsPrinceSum;
  }

  public final List<Props> getPropsList() {
    return propsList;
  }

  public final void setPropsList(List<Props> propsList) {
    UserObject.propsList = propsList;
  }

  public final int getGoodsCount() {
    return goodsCount;
  }

  public final void setGoodsCount(int goodsCount) {
    UserObject.goodsCount = goodsCount;
  }

  /**
   * Null until getUser() loads it from MMKV or setUser() assigns it.
   */
  private static User user = null;
  private static int newGuideStep = 1;

  private static String serviceUsername = "";
  private static boolean Pay=false;

  public final String getInviteUrlPre() {
    return InviteUrlPre;
  }

  public final void setInviteUrlPre(String inviteUrlPre) {
    InviteUrlPre = inviteUrlPre;
  }

  private static String InviteUrlPre = "";


  public final boolean getPay(){
    return Pay;
  }

  public final void setPay(boolean pay) {
    Pay = pay;
  }

  private static boolean PaySuccess = false;

  public final boolean getPaySuccess() {
    return PaySuccess;
  }

  public final void setPaySuccess(boolean paySuccess) {
    PaySuccess = paySuccess;
  }

  private static boolean userInvite = false;
  public final boolean getUserInvite() {
    return userInvite;
  }

  public final boolean getNewbieFirstUnboxGift() {
    return newbieFirstUnboxGift;
  }

  public final boolean getNewbieRegister() {
    return newbieRegister;
  }

  public final boolean getNewbieGame() {
    return newbieGame;
  }

  public final void setNewbieFirstUnboxGift(boolean newbieFirstUnboxGift) {
    UserObject.newbieFirstUnboxGift = newbieFirstUnboxGift;
  }

  public final void setNewbieRegister(boolean newbieRegister) {
    UserObject.newbieRegister = newbieRegister;
  }

  public final void setNewbieGame(boolean newbieGame) {
    UserObject.newbieGame = newbieGame;
  }

  private static boolean newbieFirstUnboxGift = false; //新手是否完成了首次抽盒
  private static boolean newbieRegister = false;       //新手是否完成了注册
  private static boolean newbieGame = false;           //新手是否完成了初次游戏

  public final void setUserInvite(boolean userInvite) {
    UserObject.userInvite = userInvite;
  }
  private static boolean userCanRefunde = false;

  public final boolean getUserCanRefunde() {
    return userCanRefunde;
  }

  private static String DEFAULT_H5_BASE_URL = "";

  private static BasicInfo basicInfo;
  public final int getNewGuideStep() {
    return newGuideStep;
  }

  public final void setNewGuideStep(int step) {
    newGuideStep = step;
  }

  public final String getDEFAULT_H5_BASE_URL() {
    return DEFAULT_H5_BASE_URL;
  }

  public final void setDEFAULT_H5_BASE_URL(String DEFAULT_H5_BASE_URL) {
    UserObject.DEFAULT_H5_BASE_URL = DEFAULT_H5_BASE_URL;
  }



  /**
   * Copies each balance field whose value is zero or more onto the cached user, and treats a
   * negative value as "leave unchanged". For example, a fireCoinBalance of -1 together with a
   * goldsBalance of 50 changes only the gold balance. Nothing is written back to MMKV, and nothing
   * happens when either user is null.
   */
  public final void updateUserBalanceInfo(User userNew) {
    if (null == userNew) {
      return;
    }
    if (userNew.getFireCoinBalance() >= 0) {
      User user = getUser();
      if (null != user) {
        user.setFireCoinBalance(userNew.getFireCoinBalance());
      }
    }
    if (userNew.getGoldsBalance() >= 0) {
      User user = getUser();
      if (null != user) {
        user.setGoldsBalance(userNew.getGoldsBalance());
      }
    }
    if (userNew.getItemPriceSumInStock() >= 0) {
      User user = getUser();
      if (null != user) {
        user.setItemPriceSumInStock(userNew.getItemPriceSumInStock());
      }
    }
    if (userNew.getItemCountInStock() >= 0) {
      User user = getUser();
      if (null != user) {
        user.setItemCountInStock(userNew.getItemCountInStock());
      }
    }
  }

  /**
   * Sends six user properties to the analytics SDK, one user_set call each, and reads the
   * analytics instance again before every call. When there is no user, each value is null, and
   * JSONObject.put with a null value removes the key, so an empty object is sent. Any exception
   * stops the remaining calls, and the catch block discards it.
   */
  public final void userPropertySet() {


   try {
     ThinkingAnalyticsSDK analytics = App.Companion.getContext().getAnalytics();
     if (analytics != null) {
       analytics.user_set(new JSONObject()
         .put("ObjectId", getUser() == null ? null : getUser().getObjectId()));
     }

     analytics = App.Companion.getContext().getAnalytics();
     if (analytics != null) {
       analytics.user_set(new JSONObject()
         .put("Nickname",getUser() == null ? null : getUser().getNickname()));
     }

     analytics = App.Companion.getContext().getAnalytics();
     if (analytics != null) {
       analytics.user_set(new JSONObject()
         .put("AvatarUrl", getUser() == null ? null : getUser().getAvatarUrl()));
     }


     analytics = App.Companion.getContext().getAnalytics();
     if (analytics != null) {
       analytics.user_set(new JSONObject()
         .put("DisplayId", getUser() == null ? null : getUser().getDisplayId()));
     }

     // conversionAmountNotCurrencyMark unboxes the currency rate, so a null rate throws here and
     // the tags call below is skipped.
     analytics = App.Companion.getContext().getAnalytics();
     if (analytics != null) {
       analytics.user_set(new JSONObject()
         .put("FireCoinBalance", getUser() == null?null:conversionAmountNotCurrencyMark(getUser().getFireCoinBalance())));
     }

     analytics = App.Companion.getContext().getAnalytics();
     if (analytics != null) {
       analytics.user_set(new JSONObject()
         .put("tags", getUser() == null ? null :getUser().getTags()));
     }

   }catch (Exception e){
     e.getLocalizedMessage();
   }
  }

  /**
   * Follows the same rule as the User overload: a negative argument leaves that field unchanged,
   * and only the in-memory user is changed.
   */
  public final void updateUserBalanceInfo(long fireCoinBalance, long goldsBalance, long itemPriceSumInStock, int itemCountInStock) {
    if (fireCoinBalance >= 0) {
      User user = getUser();
      if (null != user) {
        user.setFireCoinBalance(fireCoinBalance);
      }
    }
    if (goldsBalance >= 0) {
      User user = getUser();
      if (null != user) {
        user.setGoldsBalance(goldsBalance);
      }
    }
    if (itemPriceSumInStock >= 0) {
      User user = getUser();
      if (null != user) {
        user.setItemPriceSumInStock(itemPriceSumInStock);
      }
    }
    if (itemCountInStock >= 0) {
      User user = getUser();
      if (null != user) {
        user.setItemCountInStock(itemCountInStock);
      }
    }
  }

  /**
   * A negative coin value is ignored entirely, including the analytics push.
   */
  public final void updateCoinBalance(long coin) {
    if (coin < 0) {
      return;
    }
    User user = getUser();
    if (null != user) {
      user.setFireCoinBalance(coin);
    }
    // Runs even when there is no cached user, and then sends the empty property objects described
    // above.
    userPropertySet();



  }

  private UserObject() {

  }

  /**
   * Synchronized with setUser so that the lazy load and the assignment cannot interleave. When
   * MMKV has no stored user, the field stays null and the load is tried again on the next call.
   */
  public final synchronized User getUser() {
    if (user == null) {
      User u = (User) MMKV.defaultMMKV().decodeParcelable("UserObject", User.class);
      if (u != null) {
        user = u;
      }
    }
    return user;
  }




  /**
   * The field is assigned after the token check, so getUser() below returns the previous user.
   */
  public final synchronized void setUser(User curUser) {

    // An incoming user without a session token inherits the previous user's token, so a profile
    // refresh that omits the token keeps the session.
    if (curUser != null) {
      if (TextUtils.isEmpty(curUser.getSessionToken())) {
        curUser.setSessionToken(getUser() == null ? null : getUser().getSessionToken());
      }
      user = curUser;
      // Floating lobby items are not persisted; a filled list is cleared before saving
      Collection<?> items = curUser.getGameLobbyFloatingItems();
      if (items != null && !items.isEmpty()) {
        curUser.setGameLobbyFloatingItems(Collections.emptyList());
      }
      // curUser is the same object that was just cached, so the in-memory user also sees the
      // emptied floating-items list.
      MMKV.defaultMMKV().encode("UserObject", curUser);
    } else {
      // A null user clears both the cache and the stored copy, so later getUser() calls return
      // null until a new user is set.
      user = curUser;
      MMKV.defaultMMKV().removeValueForKey("UserObject");
    }
  }

  /**
   * Return null when no user is cached. Callers that unbox the rate, as the conversion methods
   * below do, then throw a NullPointerException.
   */
  public final Integer getCurrencyRate() {
    return getUser()==null?null:getUser().getCurrencyRate();
  }

  public final String getCurrencyMark() {
    return getUser()==null?null:getUser().getCurrencyMark();
  }

  public final String getUserId() {
    return getUser()==null?null:getUser().getObjectId();
  }

  /**
   * 将硬币数量转换为用户本地货币
   *
   * @param amount 硬币数量
   * @return 用户的货币金额
   */
  public final String conversionAmount(long amount) {
    // Computes rate × amount / 100, keeping 10 decimal places and rounding down, then passes the
    // result through NumberUtils.amountConversion. For example, a rate of 7 and an amount of 250
    // give 1750 / 100 = 17.5 before that step. A null currency mark is concatenated as the text
    // "null".
    String currencyMark = getCurrencyMark();
    double fireCoin = NumberUtils.INSTANCE.amountConversion(CalcUtils.divide(CalcUtils.multiply(getCurrencyRate()
      .doubleValue(), (double) amount, 10, RoundingMode.DOWN), 100.0, 10, RoundingMode.DOWN).doubleValue());
    return currencyMark + fireCoin;
  }
  /**
   * Does the same arithmetic as conversionAmount but returns the number without a currency mark.
   */
  public final String conversionAmount2(long amount) {
    double fireCoin = NumberUtils.INSTANCE.amountConversion(CalcUtils.divide(CalcUtils.multiply(getCurrencyRate()
      .doubleValue(), (double) amount, 10, RoundingMode.DOWN), 100.0, 10, RoundingMode.DOWN).doubleValue());
    return String.valueOf(fireCoin);
  }

  /**
   * Skips NumberUtils.amountConversion and returns the text form of the raw CalcUtils quotient.
   */
  public final String conversionAmountNotCurrencyMark(long amount) {
    return String.valueOf(
      CalcUtils.divide(CalcUtils.multiply(getCurrencyRate().doubleValue(), (double) amount, 10, RoundingMode.DOWN),
        100.0, 10, RoundingMode.DOWN));
  }

  /**
   * 将硬币数量转换为金币
   *
   * @param amount 硬币数量
   * @return 金币数量
   */
  public final String conversionGolds(long amount) {
    return String.valueOf(NumberUtils.INSTANCE.amountConversion(amount));
  }

  /**
   * Drops the last two digits of the point value, scales by the rate / 100, and rounds to a whole
   * number. For example, 1234 points become floor(12.34) = 12, and with a rate of 7 that gives 84
   * / 100 = 0.84, which rounds to 1. The parseDouble step turns the result into "1.0", so the
   * method returns the currency mark followed by "1.0".
   */
  public final String conversionPointToAmount(long point) {
    // The division is done in float, so very large point values lose precision before the floor.
    float floor = (float) Math.floor(point / 100.0f);
    return getCurrencyMark() + Double.parseDouble(
      String.valueOf(MathKt.roundToInt((getCurrencyRate() * floor) / 100.00f)));
  }

  /**
   * Does the same arithmetic as conversionPointToAmount without the parseDouble step, so the same
   * example yields "1" with no mark.
   */
  public final String conversionPointToAmount2(long point) {
    float floor = (float) Math.floor(point / 100.0f);
    return String.valueOf(MathKt.roundToInt((getCurrencyRate() * floor) / 100.00f));
  }

  public final boolean getUserCanSwitchToTestServer() {
    return userCanSwitchToTestServer;
  }

  public final void setUserCanRefunde(boolean userCanRefunde) {
    this.userCanRefunde = userCanRefunde;
  }

  public final void setUserCanSwitchToTestServer(boolean userCanSwitchToTestServer) {
    this.userCanSwitchToTestServer = userCanSwitchToTestServer;
  }

  public final String getServiceUsername() {
    return serviceUsername;
  }

  public final void setServiceUsername(String serviceUsername) {
    this.serviceUsername = serviceUsername;
  }

  /**
   * Uses the same lazy MMKV load as getUser(): the value is read once and then served from the
   * field.
   */
  public final synchronized BasicInfo getBasicInfo() {
    if (basicInfo == null) {
      BasicInfo info = (BasicInfo) MMKV.defaultMMKV().decodeParcelable("basicInfo", BasicInfo.class);
      if (info != null) {
        basicInfo = info;
      }
    }
    return basicInfo;
  }

  /**
   * Null removes the stored copy. Any other value replaces the cache and overwrites the stored
   * copy.
   */
  public final synchronized void setBasicInfo(BasicInfo basicInfo) {
    this.basicInfo = basicInfo;
    if (basicInfo != null) {
      MMKV.defaultMMKV().encode("basicInfo", basicInfo);
    } else {
      MMKV.defaultMMKV().removeValueForKey("basicInfo");
    }
  }

  private static String gameId = "";

  public final String getGameId() {
    return gameId;
  }

  public final void setGameId(String gameId) {
    this.gameId = gameId;
  }

  private static String OperationPay = "";

  public final String getOperationPay() {
    return OperationPay;
  }

  public final void setOperationPay(String operationPay) {
    this.OperationPay = operationPay;
  }

  private static List<String> tags = Collections.emptyList();

  public final List<String> getTags() {
    return tags;
  }

  public final void setTags(List<String> tags) {
    this.tags = tags;
  }

  private static PayMentMethod payConfigInfo;

  public final PayMentMethod getPayConfigInfo() {
    return payConfigInfo;
  }

  public final void setPayConfigInfo(PayMentMethod payConfigInfo) {
    this.payConfigInfo = payConfigInfo;
  }

  private static boolean userCanSwitchToTestServer = false;    //是否支持切换到测试环境

  /**
   * Starts as an immutable empty map until setDisplayGameConfig replaces it.
   */
  private static Map<String, DisplayGameLobby> DisplayGameConfig = Collections.emptyMap();

  private static int Paid = 1;

  public final int getPaid() {
    return Paid;
  }

  public final void setPaid(int paid) {
    Paid = paid;
  }

  public final Map<String, DisplayGameLobby> getDisplayGameConfig() {
    return DisplayGameConfig;
  }

  public final void setDisplayGameConfig(Map<String, DisplayGameLobby> displayGameConfig) {
    DisplayGameConfig = displayGameConfig;
  }
}
