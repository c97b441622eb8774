/*
 * Shows the account tab: it loads the user's balances, flags, props and payment settings and opens
 * the screens reached from this tab. Each load runs through Rx on the io scheduler, stores its
 * result in the shared UserObject singleton and then updates the view binding. Every subscription
 * goes into disposables. onResume and setUserVisibleHint start the loads again, so the figures
 * shown track the server. The invite flow runs from showInviteDialog to setInviteCode to
 * onInviteAwardLoaded to showFirstUnboxGift. The dialog's camera button goes through a permission
 * request and a scan activity, and the scanned code comes back through onActivityResult or the
 * sticky scanFinishEvent, which reopen the dialog with the field filled in.
 */
package store.blindbox.ui.nav

import android.Manifest
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import store.blindbox.util.UriUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import api.AccountApi
import api.PayConfigApi
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.hjq.shape.view.ShapeEditText
import com.hjq.shape.view.ShapeTextView
import com.tencent.mmkv.MMKV
import com.daldeno.devbox.core.base.BaseFragment
import com.daldeno.devbox.core.ext.defaultErrorConsumer
import com.daldeno.devbox.core.ext.fragment.viewBinding
import com.daldeno.devbox.core.ext.io
import com.daldeno.devbox.core.ext.ioSingle
import com.daldeno.devbox.core.ext.postStickyEvent
import com.daldeno.devbox.core.ext.removeFromStickyEvents
import com.daldeno.devbox.core.ext.toPxInt
import com.daldeno.devbox.core.ext.toast
import app.ui.GridSpacingDecoration
import app.api.ApiFactory
import app.api.ErrorCodeMapper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.yxing.ScanCodeModel
import store.blindbox.App.Companion as App
import store.blindbox.R
import store.blindbox.UserObject.INSTANCE as UserObject
import store.blindbox.data.PayMentMethod
import store.blindbox.data.SyncSelfAppInfo
import store.blindbox.data.TagExtend
import store.blindbox.data.User
import app.binding.InputFormBinding
import store.blindbox.databinding.MineBinding
import store.blindbox.event.ScanFinishEvent
import store.blindbox.net.request.InviteCode
import store.blindbox.net.request.SelfInfo
import store.blindbox.net.request.SyncEnumInfo
import store.blindbox.net.response.InviteAward
import store.blindbox.net.response.InviteAwardShow
import store.blindbox.ui.BaseWebViewActivity
import store.blindbox.ui.ObservableWrapper
import store.blindbox.ui.SettingsActivity
import store.blindbox.ui.adapter.home.InviteCodeAdapter
import store.blindbox.ui.adapter.mine.InviteDialogAwardAdapter
import store.blindbox.ui.mine.FireCoinActivity
import store.blindbox.ui.mine.InviteActivity
import store.blindbox.ui.mine.MyOrderActivity
import store.blindbox.ui.mine.MyScanActivity
import store.blindbox.ui.mine.ShopRecordsActivity
import store.blindbox.ui.nav.viewImp.MainNavi
import app.support.AppUtils

class MineNav : BaseFragment(R.layout.fragment_mine), MainNavi {
  /**
   * Set by loadUserInfo from the sync response. showInviteDialog builds and shows its dialog only
   * while this is non-null, so the invite dialog cannot appear before one sync has returned a
   * tagExtend.
   */
  private var tagExtend: TagExtend? = null

  override val bind: MineBinding by viewBinding(MineBinding::bind)

  /**
   * Falls back to 0 when no user is cached, so the coin label is formatted from zero instead of
   * staying stale.
   */
  override fun updateFireCoin() {
    bind.tvFireCoin.setContent(UserObject.conversionAmount2(UserObject.user?.fireCoinBalance ?: 0))
  }

  /**
   * Does nothing; reloads are started from onResume and setUserVisibleHint instead.
   */
  override fun onRefresh() {

  }

  /**
   * Saves the payment configuration on UserObject for other screens and touches no view, so it is
   * safe to call before the layout is filled.
   */
  private fun getPayConfig() {
    val disposable = ObservableWrapper.wrap(ApiFactory.create(PayConfigApi::class.java).getPayConfig())
      .compose(ioSingle())
      .subscribe({ paymentMethod: PayMentMethod ->

        UserObject.payConfigInfo = paymentMethod

      }, defaultErrorConsumer())
    disposables.add(disposable)
  }

  private fun getPropsList() {
    // Errors are mapped by ErrorCodeMapper and the stream is tied to this fragment's lifecycle by
    // AppUtils before subscribing.
    val disposable = AppUtils.toLifecycleObservable(
      ApiFactory.create(AccountApi::class.java).getPropsList()
        .map(ErrorCodeMapper())
        .compose(io()), this)
      .subscribe({
        // A null or empty list returns early, so the earlier propsList, propsCount and label stay
        // as they were and are not reset to zero.
        if (it.isNullOrEmpty()) {
          return@subscribe
        }
        // Any exception while storing or summing is printed and swallowed, so the subscription
        // never reaches its error consumer from here.
        try {
          UserObject.propsList = it
          // Sums the count of every props entry; for counts 2 and 3 the total is 5 and the label
          // reads "5 props".
          var count = 0
          it.forEach { props ->
            kotlin.run { count += props.count }
          }
          UserObject.propsCount = count
          bind.tvPropsCount.text = "${UserObject.propsCount} props"
        } catch (e: Exception) {
          e.printStackTrace()
        }
      }, defaultErrorConsumer())
    disposables.add(disposable)
  }

  private fun loadRechargePage() {
    // Returns at once when paying is off, so nothing opens and no event is tracked; the recharge
    // button is also hidden in that case by onSetupFragment.
    if (!UserObject.pay) return

    // The stored "serverApiIsTest" flag picks which of the two recharge pages is opened; both
    // branches open the page in BaseWebViewActivity through the "webUrl" extra.
    if (MMKV.defaultMMKV().decodeBool("serverApiIsTest", false)) {
      val bundle = bundleOf("webUrl" to "https://files.shop.example/test_mobile_dir/html/recharge/recharge.html")
      // With no context the fragment is detached, so no page opens, but the event below is still
      // tracked.
      this.context?.also {
        val intent = Intent(it, BaseWebViewActivity::class.java)
        intent.putExtras(bundle)
        it.startActivity(intent)
      }
    } else {
      val bundle = bundleOf("webUrl" to "https://files.shop.example/mobile_dir/html/recharge/recharge.html")
      this.context?.also {
        val intent = Intent(it, BaseWebViewActivity::class.java)
        intent.putExtras(bundle)
        it.startActivity(intent)
      }
    }
    App.trackEvent("tab_mine_recharge")
  }

  private fun loadSelfInfo() {
    // Result goes to the loadSelfInfo(User) overload; failures go to defaultErrorConsumer and
    // change nothing.
    val disposable = ObservableWrapper.wrap(ApiFactory.create(AccountApi::class.java).getSelfInfo(SelfInfo(true, false)))
      .compose(ioSingle())
      .subscribe({
        loadSelfInfo(it)
      }, defaultErrorConsumer())
    disposables.add(disposable)
  }

  /**
   * Caches the user and turns two tag strings into flags on UserObject.
   */
  private fun loadSelfInfo(userObj: User) {
    UserObject.user = userObj

    // Tags only set the flags to true here; userInvite is cleared again only by
    // showFirstUnboxGift.
    if (userObj.tags.isNotEmpty()) {
      userObj.tags.forEach { tag ->
        if (tag == "CanSwitchToTestServer") {
          UserObject.userCanSwitchToTestServer = true
        } else if (tag == "1000023_inviteCode") {
          UserObject.userInvite = true
        }
      }
    }

    // The invite icon follows userInvite, which the loop above may just have set.
    bind.ivInvite.visibility = if (UserObject.userInvite) View.VISIBLE else View.GONE
  }

  /**
   * The int array picks which sync sections are requested; a null response is ignored.
   */
  private fun loadSyncSelfAppInfo(syncEnums: IntArray) {
    val disposable = ObservableWrapper.wrap(ApiFactory.create(AccountApi::class.java).syncSelfAppInfo(SyncEnumInfo(syncEnums)))
      .compose(ioSingle())
      .subscribe({ obj: SyncSelfAppInfo? ->
        if (obj != null) {
          loadUserInfo(obj)
        }
      }, defaultErrorConsumer())
    disposables.add(disposable)
  }

  private fun loadUserInfo(syncSelfAppInfo: SyncSelfAppInfo) {
    // Only a present tagExtend replaces the field, so an earlier one survives responses that lack
    // it.
    syncSelfAppInfo.tagExtend?.also {
      tagExtend = it
    }

    // goldsBalance, itemPriceSumInStock and itemCountInStock must be non-null here; a null one
    // throws before any label below changes.
    UserObject.updateUserBalanceInfo(syncSelfAppInfo.fireCoinBalance, syncSelfAppInfo.goldsBalance!!,
      syncSelfAppInfo.itemPriceSumInStock!!, syncSelfAppInfo.itemCountInStock!!)

    UserObject.goodsCount = syncSelfAppInfo.itemCountInStock ?: 0

    bind.tvItemCount.text = "${syncSelfAppInfo.itemCountInStock} items"
    bind.tvGolds.text = UserObject.conversionGolds(syncSelfAppInfo.goldsBalance!!)
    // Reuses the count cached by getPropsList; this response carries no props total.
    bind.tvPropsCount.text = "${UserObject.propsCount} props"
    bind.tvFireCoin.setContent(UserObject.conversionAmount2(syncSelfAppInfo.fireCoinBalance))

    // A null order count throws at its !! and is caught and printed, leaving the badges in their
    // previous state; a null unshipped count also skips the delivered badge.
    try {
      // A badge appears only for a positive count; 3 shows "3", while 0 hides it.
      if (syncSelfAppInfo.orderCountUnShipped!! > 0) {
        bind.tvUnshippedCount.visibility = View.VISIBLE
        bind.tvUnshippedCount.text = "${syncSelfAppInfo.orderCountUnShipped}"
      } else {
        bind.tvUnshippedCount.visibility = View.GONE
      }

      if (syncSelfAppInfo.orderCountDelivered!! > 0) {
        bind.tvDeliveredCount.visibility = View.VISIBLE
        bind.tvDeliveredCount.text = "${syncSelfAppInfo.orderCountDelivered}"
      } else {
        bind.tvDeliveredCount.visibility = View.GONE
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  private fun onRechargeClick(view: View) {
    loadRechargePage()
  }

  private fun onWarehouseClick(view: View) {
    // Passes the name "ship" in the "webUrl" extra. The event reports the stock price sum and
    // goodsCount, the latter stored by loadUserInfo.
    val bundle = bundleOf("webUrl" to "ship")
    this.context?.also {
      val intent = Intent(it, BaseWebViewActivity::class.java)
      intent.putExtras(bundle)
      it.startActivity(intent)
    }
    App.trackEvent("tab_mine_warehouse", mapOf("goods_price_sum" to UserObject.goodsPrinceSum, "goods_sum" to UserObject.goodsCount))
  }

  private fun onUnshippedOrdersClick(view: View) {
    // The three order handlers differ only in the status extra (1, 3 or 4) sent to MyOrderActivity
    // and in the event name.
    val bundle = bundleOf("status" to 1)
    this.context?.also {
      val intent = Intent(it, MyOrderActivity::class.java)
      intent.putExtras(bundle)
      it.startActivity(intent)
    }
    App.trackEvent("tab_mine_unship")
  }

  private fun onShippingOrdersClick(view: View) {
    val bundle = bundleOf("status" to 3)
    this.context?.also {
      val intent = Intent(it, MyOrderActivity::class.java)
      intent.putExtras(bundle)
      it.startActivity(intent)
    }
    App.trackEvent("tab_mine_shipping")
  }

  private fun onShipFinishedOrdersClick(view: View) {
    val bundle = bundleOf("status" to 4)
    this.context?.also {
      val intent = Intent(it, MyOrderActivity::class.java)
      intent.putExtras(bundle)
      it.startActivity(intent)
    }
    App.trackEvent("tab_mine_ship_finished")
  }

  private fun onGoodsRecordClick(view: View) {
    this.context?.also {
      val intent = Intent(it, ShopRecordsActivity::class.java)
      it.startActivity(intent)
    }
    App.trackEvent("tab_mine_goods_record")
  }

  private fun onFireCoinClick(view: View) {
    this.context?.also {
      val intent = Intent(it, FireCoinActivity::class.java)
      it.startActivity(intent)
    }
    App.trackEvent("tab_mine_coin_record")
  }

  private fun onDisputeRecordClick(view: View) {
    // Passes the name "dispordRecord" in the "webUrl" extra for BaseWebViewActivity.
    val bundle = bundleOf("webUrl" to "dispordRecord")
    this.context?.also {
      val intent = Intent(it, BaseWebViewActivity::class.java)
      intent.putExtras(bundle)
      it.startActivity(intent)
    }
    App.trackEvent("tab_mine_coin_record")
  }

  private fun onBackpackClick(view: View) {
    context?.also {
      // Uses an implicit ACTION_VIEW intent with a custom-scheme URI, so the target is picked by
      // intent filter rather than by class, and no event is tracked.
      val intent = Intent(Intent.ACTION_VIEW, Uri.parse("mall://mall.example/WebActivity?webUrl=backPack&statusBarType=false"))
      it.startActivity(intent)
    }
  }

  private fun onInviteActivityClick(view: View) {
    this.context?.also {
      val intent = Intent(it, InviteActivity::class.java)
      it.startActivity(intent)
    }
    App.trackEvent("tab_mine_invite")
  }

  private fun onInviteDialogClick(view: View) {
    // An empty code leaves the dialog's input field blank.
    showInviteDialog("")
  }

  private fun onAddressClick(view: View) {
    val bundle = bundleOf("webUrl" to "addressList")
    this.context?.also {
      val intent = Intent(it, BaseWebViewActivity::class.java)
      intent.putExtras(bundle)
      it.startActivity(intent)
    }
    App.trackEvent("tab_mine_address")
  }

  private fun onSettingsClick(view: View) {
    this.context?.also {
      val intent = Intent(it, SettingsActivity::class.java)
      it.startActivity(intent)
    }
    App.trackEvent("tab_mine_setting")
  }

  private fun onJoinUsClick(view: View) {
    val bundle = bundleOf("webUrl" to "joinUs")
    this.context?.also {
      val intent = Intent(it, BaseWebViewActivity::class.java)
      intent.putExtras(bundle)
      it.startActivity(intent)
    }
    App.trackEvent("tab_mine_service")
  }

  /**
   * Sends the typed or scanned code; the award reply goes to onInviteAwardLoaded, and errors go to
   * defaultErrorConsumer with no dialog.
   */
  private fun setInviteCode(code: String) {
    val disposable = ObservableWrapper.wrap(ApiFactory.create(AccountApi::class.java).setInviteCode(InviteCode(code)))
      .compose(ioSingle())
      .subscribe({
        onInviteAwardLoaded(it)
      }, defaultErrorConsumer())
    disposables.add(disposable)
  }

  private fun onInviteAwardLoaded(obj: InviteAward?) {
    // A null award stops here: nothing is tracked and no gift dialog is shown.
    if (obj == null) {
      return
    }

    // Merges goods first and then props into one display list of id, picture and count; one goods
    // item plus two props gives three entries with the goods item first.
    val getInviteAward: MutableList<InviteAwardShow> = ArrayList<InviteAwardShow>()

    if (obj.goodsList.isNullOrEmpty().not()) {
      obj.goodsList!!.forEach {
        getInviteAward.add(InviteAwardShow(it.goodsObj.objectId, it.goodsObj.mainPicUrl, it.count))
      }
    }

    if (obj.propsList.isNullOrEmpty().not()) {
      obj.propsList!!.forEach {
        getInviteAward.add(InviteAwardShow(it.props.objectId, it.props.mainPicUrl, it.count))
      }
    }

    App.trackEvent("enter_invite_success")
    // Reloads props so the props label can include what the award just granted.
    getPropsList()
    showFirstUnboxGift(getInviteAward)
  }

  private fun showFirstUnboxGift(list: List<InviteAwardShow>) {
    // Clearing userInvite and hiding the icon means neither the icon nor the automatic open in
    // setUserVisibleHint offers the invite dialog again.
    UserObject.newbieFirstUnboxGift = true
    UserObject.userInvite = false
    bind.ivInvite.visibility = View.GONE
    val dialogLayer = per.goweii.anylayer.DialogLayer(requireContext())
    dialogLayer.contentView(R.layout.dialog_newbie_juicy_egg)
    dialogLayer.gravity(Gravity.CENTER)
    dialogLayer.cancelableOnTouchOutside(true)
    dialogLayer.cancelableOnClickKeyBack(true)
    dialogLayer.bindData { layer ->
      val recyclerview = (layer.getView<View>(R.id.recyclerview) as RecyclerView?)!!
      // Two-column grid with a transparent 11dp gap both ways between cells.
      recyclerview.layoutManager = GridLayoutManager(recyclerview.context, 2)
      recyclerview.setHasFixedSize(true)
      val spacingBuilder = GridSpacingDecoration.Builder(recyclerview.context)
      spacingBuilder.setColor(R.color.transparent)
      val spacing = 11.toPxInt()
      spacingBuilder.dividerWidth = spacing
      spacingBuilder.dividerHeight = spacing
      recyclerview.addItemDecoration(GridSpacingDecoration(spacingBuilder))

      recyclerview.adapter = InviteCodeAdapter().apply {
        setNewInstance(list.toMutableList())
      }
      (layer.getView<View>(R.id.confirm) as ShapeTextView?)?.setOnClickListener {
        layer.dismiss()
      }
    }
    dialogLayer.show()
  }

  private fun showInviteDialog(code: String) {
    // The flag is written before any view lookup, so the automatic open in setUserVisibleHint
    // happens at most once, even when tagExtend is null and nothing is shown.
    MMKV.defaultMMKV().encode("showInviteDialog", true)
    val context = requireActivity()
    // Copying the property into a local val lets Kotlin smart-cast it to non-null inside the
    // nested lambdas below.
    val tagExtend = this.tagExtend
    val onClickOfConfirm = { inviteCode: String -> setInviteCode(inviteCode) }
    // Asks for the camera permission and, only when all are granted, starts MyScanActivity with
    // the scan model under request code 1; a denial does nothing.
    val onClickOfCamera = {
      XXPermissions.with(requireContext())
        .permission(Manifest.permission.CAMERA)
        .request(object : OnPermissionCallback {
          override fun onGranted(permissions: List<String>, allGranted: Boolean) {
            if (allGranted) {
              val scanModel = ScanCodeModel(requireActivity(), this@MineNav)
              scanModel.scanMode = 1002
              scanModel.singleTapAutofocus = false
              val activity = scanModel.activity
              val fragment = scanModel.fragment
              // Starting through the fragment sends the result to this fragment's
              // onActivityResult; the activity branch sends it to the host activity.
              if (fragment != null) {
                val intent = Intent(activity, MyScanActivity::class.java)
                intent.putExtra("model", scanModel)
                fragment.startActivityForResult(intent, 1)
              } else {
                val intent = Intent(activity, MyScanActivity::class.java)
                intent.putExtra("model", scanModel)
                activity.startActivityForResult(intent, 1)
              }
            }
          }

          override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
          }
        })
    }

    val builder = MaterialDialog(context)
    builder.cancelable(true)
    builder.cancelOnTouchOutside(true)
    builder.cornerRadius(12f)
    builder.customView(R.layout.dialog_invite, noVerticalPadding = true)
    val view = builder.getCustomView()

    // Binds the dialog views; fails with the name of the first missing view.
    var missingId = R.id.et_code
    val etCode = ViewBindings.findChildViewById<ShapeEditText>(view, R.id.et_code)
    if (etCode != null) {
      missingId = R.id.rv_award
      val rvAward = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_award)
      if (rvAward != null) {
        missingId = R.id.tv_award_tip
        val tvAwardTip = ViewBindings.findChildViewById<TextView>(view, R.id.tv_award_tip)
        if (tvAwardTip != null) {
          missingId = R.id.tv_conform
          val tvConform = ViewBindings.findChildViewById<ShapeTextView>(view, R.id.tv_conform)
          if (tvConform != null) {
            missingId = R.id.tv_camera
            val tvCamera = ViewBindings.findChildViewById<TextView>(view, R.id.tv_camera)
            if (tvCamera != null) {
              missingId = R.id.ll_get_award
              val llGetAward = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_get_award)
              if (llGetAward != null) {
                val binding = InputFormBinding(view as LinearLayout, etCode, rvAward, tvAwardTip, tvConform, tvCamera, llGetAward)
                // Without tagExtend the method returns without showing anything and without
                // throwing.
                if (tagExtend != null) {
                  // Four-column award grid with the same transparent 11dp spacing as the gift
                  // dialog.
                  rvAward.layoutManager = GridLayoutManager(rvAward.context, 4)
                  rvAward.setHasFixedSize(true)
                  val spacingBuilder = GridSpacingDecoration.Builder(rvAward.context)
                  spacingBuilder.setColor(R.color.transparent)
                  val spacing = 11.toPxInt()
                  spacingBuilder.dividerWidth = spacing
                  spacingBuilder.dividerHeight = spacing
                  rvAward.addItemDecoration(GridSpacingDecoration(spacingBuilder))
                  val inviteDialogAwardAdapter = InviteDialogAwardAdapter().apply {
                    // The adapter is filled only when the invite-code props list is non-empty;
                    // otherwise the grid stays empty.
                    if (!tagExtend.inviteCode?.propsList.isNullOrEmpty()) {
                      setNewInstance(tagExtend.inviteCode?.propsList?.toMutableList())
                    }
                  }
                  rvAward.adapter = inviteDialogAwardAdapter
                  // A scanned code is prefilled; an empty one leaves the field as the layout
                  // defines it.
                  if (code.isNotEmpty()) {
                    etCode.setText(code)
                  }
                  tvConform.setOnClickListener {
                    // Sends the field text as it is, even when empty, then closes the dialog.
                    onClickOfConfirm.invoke(etCode.text.toString())
                    builder.dismiss()
                  }
                  llGetAward.setOnClickListener {
                    // Starts the camera flow and closes this dialog; a successful scan opens a
                    // fresh one with the code filled in.
                    onClickOfCamera.invoke()
                    builder.dismiss()
                  }
                  builder.show()
                }
                // Reached only when every lookup succeeded, so the throw below runs only for a
                // missing view.
                return
              }
            }
          }
        }
      }
    }
    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    if (resultCode == RESULT_OK && data != null) {
      when (requestCode) {
        // Request code 1 is the scan started by the camera action in showInviteDialog.
        1 -> {
          val bundle = data.extras
          if (bundle != null) {
            val code = bundle.getString("code")
            // The invite code is the last six characters of the scanned text.
            val uid = (code ?: "").takeLast(6)
            showInviteDialog(uid)
            println("----scan aaaa :$code-----$uid")
          }
        }
        1001 -> {
          // Turns the returned content Uri into a path and posts it as a sticky ScanFinishEvent,
          // which scanFinishEvent in this fragment receives.
          val path = UriUtil.getPath(requireActivity(), data.data)
          println("----scan photo :$path")
          postStickyEvent(ScanFinishEvent(path))
        }
      }
    }
  }

  override fun onResume() {
    super.onResume()
    // Each resume refreshes sync data, the user and pay config; the props list is refreshed only
    // on visibility and after an award.
    loadSyncSelfAppInfo(intArrayOf(0, 1, 2, 3, 4, 5, 6))
    loadSelfInfo()
    getPayConfig()
  }

  override fun setUserVisibleHint(isVisibleToUser: Boolean) {
    super.setUserVisibleHint(isVisibleToUser)
    if (isVisibleToUser) {
      // userInvite is checked before the loadSelfInfo below has answered, so it reflects the
      // previous load; the stored flag limits this automatic open to the first time.
      if (UserObject.userInvite && !MMKV.defaultMMKV().decodeBool("showInviteDialog", false)) {
        showInviteDialog("")
      }
      loadSyncSelfAppInfo(intArrayOf(0, 1, 2, 3, 4, 5, 6))
      loadSelfInfo()
      getPropsList()
    }
  }

  override fun onSetupFragment(view: View, savedInstanceState: Bundle?) {
    // Registration is needed for scanFinishEvent to receive ScanFinishEvent.
    registerEventBus()
    bind.let { binding ->
      if (!UserObject.pay) {
        binding.tvRecharge.visibility = View.GONE
      } else {
        binding.tvRecharge.visibility = View.VISIBLE
      }
      bind.ivInvite.visibility = if (UserObject.userInvite) View.VISIBLE else View.GONE
      binding.tvRecharge.setOnClickListener(::onRechargeClick)
      binding.layoutWarehouse.setOnClickListener(::onWarehouseClick)

      binding.layoutUnshipped.setOnClickListener(::onUnshippedOrdersClick)
      binding.layoutShipping.setOnClickListener(::onShippingOrdersClick)
      binding.layoutShipFinished.setOnClickListener(::onShipFinishedOrdersClick)
      binding.layoutGoodsRecord.setOnClickListener(::onGoodsRecordClick)
      binding.layoutFireCoin.setOnClickListener(::onFireCoinClick)

      binding.layoutDisputeRecord.setOnClickListener(::onDisputeRecordClick)
      binding.layoutBackpack.setOnClickListener(::onBackpackClick)
      binding.layoutInviteFriends.setOnClickListener(::onInviteActivityClick)
      binding.ivInvite.setOnClickListener(::onInviteDialogClick)
      binding.layoutAddress.setOnClickListener(::onAddressClick)
      binding.layoutSettings.setOnClickListener(::onSettingsClick)
      binding.ivJoinUs.setOnClickListener(::onJoinUsClick)

      // Shows the cached avatar circle-cropped, with the default avatar as placeholder.
      Glide.with(requireContext())
        .load(UserObject.user?.avatarUrl)
        .placeholder(R.mipmap.default_avatar)
        .transform(CircleCrop())
        .into(binding.ivAvatar)

      // These labels come from the cached user; loadSelfInfo and loadUserInfo later update the
      // cache and the item count label.
      binding.tvNickname.text = UserObject.user?.nickname
      binding.tvUserId.text = "ID: ${UserObject.user?.displayId}"
      bind.tvItemCount.text = "${UserObject.user?.itemCountInStock} items"
    }
  }

  /**
   * Sticky delivery on the main thread lets an event posted before registration still arrive here;
   * removing it first stops it from being delivered again on the next registration.
   */
  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  fun scanFinishEvent(event: ScanFinishEvent) {
    event.removeFromStickyEvents()
    // An empty code shows a toast and opens no dialog.
    if (TextUtils.isEmpty(event.code)) {
      toast("Scan failed")
      return
    }
    // Keeps the last six characters, as in onActivityResult, and reopens the invite dialog with
    // them.
    val uid = event.code.toString().takeLast(6)
    showInviteDialog(uid)
  }


  companion object {
    const val INDEX = 4
  }
}
