package adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import store.blindbox.R
import store.blindbox.data.MailOrderInfo

/**
 * Mail orders: the supplier's name and how many goods the order ships.
 */
class OrderAdapter : BaseQuickAdapter<MailOrderInfo, BaseViewHolder>(R.layout.item_order) {

    override fun convert(holder: BaseViewHolder, item: MailOrderInfo) {
        holder.setText(R.id.tv_order_supplier, item.supplierObj.nickname)
        holder.setText(R.id.tv_order_goods, item.warehouseRecordWithGoods.sumOf { it.count ?: 0 }.toString())
    }
}
