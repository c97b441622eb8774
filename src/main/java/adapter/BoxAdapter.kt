package adapter

import android.graphics.Typeface
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import store.blindbox.R
import store.blindbox.data.Box

/**
 * The real-time machine's box grid. [selectedBoxes] holds the adapter positions the user picked;
 * a picked box is drawn selected. Numbers use [typeface] when one is given.
 */
class BoxAdapter(boxes: List<Box>, private val typeface: Typeface?) :
    BaseQuickAdapter<Box, BaseViewHolder>(R.layout.item_rt_box, boxes.toMutableList()) {

    val selectedBoxes: MutableSet<Int> = linkedSetOf()

    override fun convert(holder: BaseViewHolder, item: Box) {
        val number = holder.getView<TextView>(R.id.tv_box_number)
        if (typeface != null) number.typeface = typeface
        number.text = item.showNumber.toString()
        holder.getView<android.view.View>(R.id.ll_box).isSelected = holder.bindingAdapterPosition in selectedBoxes
    }
}
