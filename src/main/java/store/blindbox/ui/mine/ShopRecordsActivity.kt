/*
 * Shows a paged list of goods records fetched from AccountApi, one row per record with an image, a
 * title, a time and a source tag. The activity sets up the list and its load-more footer, then
 * loadList requests a page keyed by pageMarks, which holds the objectId of the last record
 * received. When pageMarks is empty the response replaces the adapter data; otherwise the response
 * is appended. Each response's size decides whether the footer offers another page or ends paging,
 * and the nested Adapter binds each record, choosing tag text and color from type and sourceType.
 */
package store.blindbox.ui.mine

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import app.api.ApiFactory
import app.api.ErrorCodeMapper
import app.binding.RecyclerIncludeBinding
import io.reactivex.rxkotlin.addTo
import ext.toDate
import app.ui.ColorDividerDecoration
import api.AccountApi
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daldeno.devbox.core.base.BaseActivity
import com.daldeno.devbox.core.ext.defaultErrorConsumer
import com.daldeno.devbox.core.ext.getCompatColor
import com.daldeno.devbox.core.ext.ioSingle
import com.daldeno.devbox.core.ext.toPx
import com.daldeno.devbox.core.ext.useDefaultLayoutManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt
import store.blindbox.R
import store.blindbox.data.GoodsRecord
import store.blindbox.net.request.PageMarks
import store.blindbox.util.DateUtil
import store.blindbox.util.StatusBarUtil

class ShopRecordsActivity : BaseActivity() {

    override val bind: RecyclerIncludeBinding by lazy(LazyThreadSafetyMode.NONE) {
        RecyclerIncludeBinding.inflate(layoutInflater)
    }
    private lateinit var adapter: Adapter

    /**
     * Paging cursor: it stays empty until a non-empty page arrives, then holds the objectId of the
     * last record loaded. An empty value makes the next response replace the list instead of
     * appending to it.
     */
    private var pageMarks = ""

    override fun onPreCreate(savedInstanceState: Bundle?) {
        super.onPreCreate(savedInstanceState)
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null)
    }

    override fun onSetupActivity(savedInstanceState: Bundle?) {
        registerEventBus()
        bind.run {
            barLayout.run {
                titleText.text = resources.getString(R.string.shop_recording)
                backButton.setOnClickListener { finish() }
            }

            listView.run {
                useDefaultLayoutManager(this@ShopRecordsActivity)
                addItemDecoration(
                    ColorDividerDecoration(
                        10.toPx().roundToInt(),
                        ColorDrawable(android.graphics.Color.TRANSPARENT)
                    )
                )

                // This sets the activity's own field rather than only the RecyclerView's adapter,
                // because loadList works through that field; it must be assigned before the first
                // loadList call at the end of this method.
                this@ShopRecordsActivity.adapter = Adapter().also { adapter ->
                    adapter.setEmptyView(R.layout.item_list_empty)
                    adapter.loadMoreModule.run {
                        isEnableLoadMore = true
                        // With automatic loading off, the next page is requested only when the
                        // load-more footer is triggered.
                        isAutoLoadMore = false
                        setOnLoadMoreListener {
                            loadList()
                        }
                    }
                    setAdapter(adapter)
                }
            }
        }
        loadList()
    }

    //获取记录列表
    private fun loadList() {
        loadingDialog.show()
        ApiFactory.create(AccountApi::class.java).getGoodsRecordList(PageMarks(pageMarks))
            .map(ErrorCodeMapper())
            .compose(ioSingle())
            .subscribe({ list ->
                loadingDialog.dismiss()
                // A null or empty page ends paging and hides the end view, leaving pageMarks
                // unchanged.
                if (list.isNullOrEmpty()) {
                    adapter.loadMoreModule.loadMoreEnd(true)
                    return@subscribe
                }
                // An empty cursor marks the first page, so its records replace any existing data.
                if (pageMarks.isEmpty()) {
                    adapter.setNewInstance(list.toMutableList())
                } else {
                    adapter.addData(list.toMutableList())
                }
                // The cursor moves to this page's last record, so the next request continues after
                // it.
                pageMarks = list.last().objectId
                if (list.isNotEmpty()) {
                    // Another page is offered only when this page has more than 10 records. For
                    // example, 11 records keep the footer active, while exactly 10 end paging.
                    if (list.size > 10) {
                        adapter.loadMoreModule.loadMoreComplete()
                    } else {
                        adapter.loadMoreModule.loadMoreEnd(true)
                    }
                } else {
                    adapter.loadMoreModule.loadMoreEnd(true)
                }
            }, defaultErrorConsumer {
                loadingDialog.dismiss()
                adapter.loadMoreModule.loadMoreFail()
            })
            .addTo(disposables)
    }

    class Adapter : BaseQuickAdapter<GoodsRecord, BaseViewHolder>(R.layout.item_shop_records),
        LoadMoreModule {
        /**
         * Formats record times to minute precision before DateUtil converts them into the
         * displayed text.
         */
        private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        override fun convert(holder: BaseViewHolder, item: GoodsRecord) {
            Glide.with(context).load(item.goodsObj.mainPicUrl)
                .placeholder(R.drawable.circel_grey_shape)
                .transform(CenterCrop(), RoundedCorners(8.toPx().roundToInt()))
                .into(holder.getView<ImageView>(R.id.goods_img))
            holder.setText(R.id.goods_intro, item.goodsObj.title)
            // When recordTime cannot be turned into a Date, the current time is shown instead. The
            // formatted string then goes through DateUtil's string-to-date and date-to-string pair
            // to produce the final text.
            val dateStr = dateFormat.format(item.recordTime.toDate() ?: Date())
            val date = DateUtil.getStringToDate(dateStr)
            val time = DateUtil.getDateToString(date)
            holder.setText(R.id.goods_time, time)
            val textView = holder.getView<TextView>(R.id.goods_tag)
            // type selects one of two code tables for sourceType, and the same code can mean
            // different labels. For example, 1 shows record_title when type is true and mail_title
            // otherwise. Codes outside the table fall back to the sale label.
            if (item.type) {
                when (item.sourceType) {
                    0 -> textView.text = context.getString(R.string.sale)

                    1 -> textView.text = context.getString(R.string.record_title)
                    2 -> textView.text = context.getString(R.string.record_subTitle)
                    3 -> textView.text = context.getString(R.string.record_subTitle2)

                    4 -> textView.text = context.getString(R.string.invite_reward)
                    5 -> textView.text = context.getString(R.string.blindboxId_mw)
                    6 -> textView.text = context.getString(R.string.blindboxId_cp)

                    7 -> textView.text = context.getString(R.string.gift)
                    8 -> textView.text = context.getString(R.string.purchase)
                    9 -> textView.text = context.getString(R.string.invite_reward_all)

                    10 -> textView.text = context.getString(R.string.share_reward)
                    11 -> textView.text = context.getString(R.string.loot_reward)
                    12 -> textView.text = context.getString(R.string.cab_brew_mw_goods)
                    13 -> textView.text = context.getString(R.string.cab_brew_cp_goods)
                    else -> textView.text = context.getString(R.string.sale)
                }
                // Records whose type is true use the standard tag color.
                textView.setTextColor(context.getCompatColor(R.color.item_shop_records_tag_text))
            } else {
                when (item.sourceType) {
                    0 -> textView.text = context.getString(R.string.sale)

                    1 -> textView.text = context.getString(R.string.mail_title)
                    2 -> textView.text = context.getString(R.string.record_subTitle)
                    3 -> textView.text = context.getString(R.string.card_use)

                    4 -> textView.text = context.getString(R.string.charter_reward)
                    5 -> textView.text = context.getString(R.string.to_mall)
                    6 -> textView.text = context.getString(R.string.buy)
                    7 -> textView.text = context.getString(R.string.buy_gift)
                    8 -> textView.text = context.getString(R.string.blindboxId_cp)
                    9 -> textView.text = context.getString(R.string.loot_reward)
                    else -> textView.text = context.getString(R.string.sale)
                }
                // Records whose type is false use the red tag color, so the two tables can be told
                // apart at a glance.
                textView.setTextColor(context.getCompatColor(R.color.item_shop_records_tag_text_red))
            }
        }
    }
}
