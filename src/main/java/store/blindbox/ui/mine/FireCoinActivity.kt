/*
 * Shows the signed-in user's fire coin history as a paged list, with a title bar whose back button
 * closes the screen. Setup builds the adapter and starts the first page load; each later page is
 * loaded only on the load-more callback. Each response first updates the cached balance on
 * UserObject, then replaces or extends the list depending on lastTag. The objectId of the last row
 * in that page becomes the cursor for the next request. The adapter builds its own view binding
 * per row, and convert reads that binding to pick a label, date and colored amount.
 */
package store.blindbox.ui.mine

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import api.AccountApi
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.hjq.shape.layout.ShapeFrameLayout
import com.daldeno.devbox.core.base.BaseActivity
import com.daldeno.devbox.core.ext.defaultErrorConsumer
import com.daldeno.devbox.core.ext.getCompatColor
import com.daldeno.devbox.core.ext.ioSingle
import com.daldeno.devbox.core.ext.toPx
import com.daldeno.devbox.core.ext.useDefaultLayoutManager
import databinding.FireCoinLogBinding
import app.binding.RecyclerIncludeBinding
import app.ui.ColorDividerDecoration
import io.reactivex.rxkotlin.addTo
import ext.toDate
import app.api.ApiFactory
import app.api.ErrorCodeMapper
import store.blindbox.R
import store.blindbox.UserObject.INSTANCE as UserObject
import store.blindbox.ui.mine.FireCoinTextBinder as TextBinder
import store.blindbox.net.request.PageTags
import store.blindbox.net.response.CoinRecord
import store.blindbox.net.response.FireCoinLog
import store.blindbox.util.DateUtil
import store.blindbox.widget.BindingViewHolder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

class FireCoinActivity : BaseActivity() {

    override val bind by lazy(LazyThreadSafetyMode.NONE) {
        RecyclerIncludeBinding.inflate(layoutInflater)
    }

    private lateinit var adapter: Adapter
    /**
     * Paging cursor sent as PageTags; empty means no page has loaded yet, so the next response
     * replaces the list instead of appending to it.
     */
    private var lastTag = ""

    override fun onSetupActivity(savedInstanceState: Bundle?) {
        registerEventBus()

        bind.apply {
            barLayout.apply {
                titleText.text = resources.getString(R.string.txt_coin_record)

                backButton.setOnClickListener {
                    finish()
                }
            }

            listView.apply {
                useDefaultLayoutManager(this@FireCoinActivity)
                // Spaces rows with a transparent divider 10 dp high, converted to whole pixels.
                addItemDecoration(ColorDividerDecoration(10.toPx().roundToInt(), ColorDrawable(Color.TRANSPARENT)))

                val adapter = Adapter()
                this@FireCoinActivity.adapter = adapter
                adapter.setEmptyView(R.layout.item_empty)
                adapter.loadMoreModule.isEnableLoadMore = true
                // With auto load off, the next page is requested only when the user acts on the
                // load-more footer, which calls loadList.
                adapter.loadMoreModule.isAutoLoadMore = false
                adapter.loadMoreModule.setOnLoadMoreListener {
                    loadList()
                }

                // Assigns the RecyclerView's adapter; the earlier line stored the same instance in
                // the activity field that the load callbacks use.
                this.adapter = adapter

                loadList()
            }
        }
    }

    /**
     * Requests one page after lastTag; the subscription is added to disposables, and the loading
     * dialog stays up until either callback dismisses it.
     */
    private fun loadList() {
        loadingDialog.show()
        ApiFactory.create(AccountApi::class.java).getFireCoinRecords(PageTags(lastTag))
            .map(ErrorCodeMapper())
            .compose(ioSingle())
            .subscribe({ onCoinRecordLoaded(it) }, defaultErrorConsumer {
                loadingDialog.dismiss()
                // Puts the footer in its failed state so the user can retry the same cursor, since
                // lastTag is unchanged.
                adapter.loadMoreModule.loadMoreFail()
            }).addTo(disposables)
    }

    /**
     * Handles one page: the list is replaced or extended, then lastTag and the footer state decide
     * whether another page can be requested.
     */
    private fun onCoinRecordLoaded(records: CoinRecord) {
        loadingDialog.dismiss()
        // The balance is taken from every page response, not only the first.
        UserObject.updateCoinBalance(records.fireCoinBalance)

        if (lastTag.isEmpty()) {
            adapter.setNewInstance(records.fireCoinLogList.toMutableList())
        } else {
            adapter.addData(records.fireCoinLogList.toMutableList())
        }

        // Example: 15 rows set lastTag to the 15th row's objectId and leave load-more open; 10 or
        // fewer rows, or none, end paging with the end footer hidden.
        if (records.fireCoinLogList.isNotEmpty()) {
            lastTag = records.fireCoinLogList.last().objectId
            if (records.fireCoinLogList.size > 10) {
                adapter.loadMoreModule.loadMoreComplete()
            } else {
                adapter.loadMoreModule.loadMoreEnd(true)
            }
        } else {
            adapter.loadMoreModule.loadMoreEnd(true)
        }
    }

    /**
     * Binds FireCoinLog rows using a view binding created in onItemViewHolderCreated; the
     * LoadMoreModule interface is what gives it loadMoreModule.
     */
    class Adapter : BaseQuickAdapter<FireCoinLog, BindingViewHolder<FireCoinLogBinding>>(R.layout.item_fire_coin_log), LoadMoreModule {

        /**
         * One formatter per adapter, minute precision in the device's default locale.
         */
        private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())

        override fun convert(holder: BindingViewHolder<FireCoinLogBinding>, item: FireCoinLog) {
            holder.binding.apply {
                // Source codes 0 to 33 each pick their own string resource for juText; any other
                // code, such as 40, shows txt_cat_other.
                when (item.source) {
                    0 -> TextBinder.bindText(this@Adapter, R.string.txt_coin_system_adjust, juText)
                    1 -> TextBinder.bindText(this@Adapter, R.string.txt_coin_prize_sell, juText)
                    2 -> TextBinder.bindText(this@Adapter, R.string.txt_coin_fusions, juText)
                    3 -> TextBinder.bindText(this@Adapter, R.string.txt_coin_sign, juText)
                    4 -> TextBinder.bindText(this@Adapter, R.string.txt_coin_shop_buy, juText)
                    5 -> TextBinder.bindText(this@Adapter, R.string.txt_coin_shop_sell, juText)
                    6 -> TextBinder.bindText(this@Adapter, R.string.txt_coin_shop_trade_out, juText)
                    7 -> TextBinder.bindText(this@Adapter, R.string.txt_coin_shop_trade_in, juText)
                    8 -> TextBinder.bindText(this@Adapter, R.string.txt_coin_invite, juText)
                    9 -> TextBinder.bindText(this@Adapter, R.string.txt_coin_withdraw, juText)
                    10 -> TextBinder.bindText(this@Adapter, R.string.txt_coin_withdraw_reject, juText)
                    11 -> TextBinder.bindText(this@Adapter, R.string.txt_party_buy, juText)
                    12 -> TextBinder.bindText(this@Adapter, R.string.txt_coin_push, juText)
                    13 -> TextBinder.bindText(this@Adapter, R.string.txt_coin_open_box, juText)
                    14 -> TextBinder.bindText(this@Adapter, R.string.txt_coin_shop_cancel, juText)
                    15 -> TextBinder.bindText(this@Adapter, R.string.txt_common_bonus, juText)
                    16 -> TextBinder.bindText(this@Adapter, R.string.txt_coin_party_create, juText)
                    17 -> TextBinder.bindText(this@Adapter, R.string.txt_coin_upgrade_bonus, juText)
                    18 -> TextBinder.bindText(this@Adapter, R.string.txt_coin_upgrade_deduction, juText)
                    19 -> TextBinder.bindText(this@Adapter, R.string.txt_coin_team_upgrade, juText)
                    20 -> TextBinder.bindText(this@Adapter, R.string.txt_coin_buy_boxes, juText)
                    21 -> TextBinder.bindText(this@Adapter, R.string.txt_box_buy_cancel, juText)
                    22 -> TextBinder.bindText(this@Adapter, R.string.txt_coin_party_reward, juText)
                    23 -> TextBinder.bindText(this@Adapter, R.string.txt_coin_sign_reward, juText)
                    24 -> TextBinder.bindText(this@Adapter, R.string.txt_coin_sign_extra_reward, juText)
                    25 -> TextBinder.bindText(this@Adapter, R.string.txt_box_buy_1, juText)
                    26 -> TextBinder.bindText(this@Adapter, R.string.txt_coin_withdraw_failed, juText)
                    27 -> TextBinder.bindText(this@Adapter, R.string.txt_coin_party_bonus, juText)
                    28 -> TextBinder.bindText(this@Adapter, R.string.txt_coin_party_fee, juText)
                    29 -> TextBinder.bindText(this@Adapter, R.string.txt_coin_party_buy, juText)
                    30 -> TextBinder.bindText(this@Adapter, R.string.txt_coin_party_cancel, juText)
                    31 -> TextBinder.bindText(this@Adapter, R.string.txt_coin_party_sell, juText)
                    32 -> TextBinder.bindText(this@Adapter, R.string.txt_coin_direct_buy, juText)
                    33 -> TextBinder.bindText(this@Adapter, R.string.txt_coin_contract, juText)
                    else -> TextBinder.bindText(this@Adapter, R.string.txt_cat_other, juText)
                }

                // A recordTime that toDate cannot turn into a Date falls back to the current time;
                // the formatted text then goes through DateUtil's parse and format before it is
                // shown.
                juDate.text = dateFormat.format(item.recordTime.toDate() ?: Date()).run {
                    DateUtil.getDateToString(DateUtil.getStringToDate(this)).toString()
                }

                // True type marks the row green with a leading plus; false marks it red and adds
                // no sign, so the text is whatever conversionAmount returns.
                if (item.type) {
                    juAmount.setTextColor(context.getCompatColor(R.color.green))
                } else {
                    juAmount.setTextColor(context.getCompatColor(R.color.red))
                }
                juAmount.text = "${if (item.type) "+" else ""}${UserObject.conversionAmount(item.fireCoin)}"
            }
        }

        /**
         * Runs once per created holder, before convert, so convert can rely on holder.binding
         * being set.
         */
        override fun onItemViewHolderCreated(viewHolder: BindingViewHolder<FireCoinLogBinding>, viewType: Int) {
            val itemView = viewHolder.itemView
            // Bind the item views by hand, reporting the first id that is missing
            var missingId = R.id.ju_amount
            val amountView = ViewBindings.findChildViewById<TextView>(itemView, missingId)
            if (amountView != null) {
                missingId = R.id.ju_date
                val dateView = ViewBindings.findChildViewById<TextView>(itemView, missingId)
                if (dateView != null) {
                    missingId = com.youth.banner.R.id.title
                    val textView = ViewBindings.findChildViewById<TextView>(itemView, missingId)
                    if (textView != null) {
                        // The row root is cast to ShapeFrameLayout, so the item layout's root must
                        // be that type or this cast throws.
                        viewHolder.binding = FireCoinLogBinding(itemView as ShapeFrameLayout, amountView, dateView, textView)
                        return
                    }
                }
            }
            // missingId holds the id of the first lookup that returned null, in the order amount,
            // date, title, so the message names that view.
            val resourceName = itemView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }
}

/** The Int forms of UserObject's amount helpers, for amounts held as Int. */
private fun store.blindbox.UserObject.updateCoinBalance(coin: Int) = updateCoinBalance(coin.toLong())
/**
 * Widens Int amounts to Long, so 250 is passed on as 250L.
 */
private fun store.blindbox.UserObject.conversionAmount(amount: Int) = conversionAmount(amount.toLong())
