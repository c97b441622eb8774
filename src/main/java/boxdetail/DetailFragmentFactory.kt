package boxdetail

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import org.fabiomsr.moneytextview.MoneyTextView
import store.blindbox.R
import store.blindbox.net.response.AwardList
import store.blindbox.net.response.OpenGameDetail
import store.blindbox.widget.LevelView

/**
 * The award summary of one opened game ("data", an OpenGameDetail): every award of the machine
 * with how many of it this game's boxes gave. The detail screens put it above their own lists.
 */
class DetailFragmentFactory : Fragment(R.layout.fragment_box_detail) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val detail = requireArguments().getParcelable<OpenGameDetail>("data") ?: return
        // Boxes drawn per award index, e.g. sold entries with award indexes [0, 2, 2] give {0=1, 2=2}.
        val drawn = detail.blindboxSoldList.groupingBy { it.awardIndex }.eachCount()
        val adapter = AwardCountAdapter(drawn)
        view.findViewById<RecyclerView>(R.id.detail_list).apply {
            layoutManager = GridLayoutManager(context, 3)
            this.adapter = adapter
        }
        adapter.setList(detail.blindboxGame.machine.awardDetailList.orEmpty())
    }

    class AwardCountAdapter(private val drawn: Map<Int, Int>) :
        BaseQuickAdapter<AwardList, BaseViewHolder>(R.layout.item_nrt_award_list) {
        override fun convert(holder: BaseViewHolder, item: AwardList) {
            Glide.with(context).load(item.goodsObj.mainPicUrl).placeholder(R.drawable.icon_default_img)
                .into(holder.getView<ImageView>(R.id.award_image))
            holder.getView<LevelView>(R.id.award_level).setLevel(item.level)
            holder.setText(R.id.award_title, item.goodsObj.title)
            holder.getView<MoneyTextView>(R.id.award_price).setAmount(item.goodsObj.price / 100f)
            holder.setText(R.id.award_count, "x" + (drawn[holder.bindingAdapterPosition] ?: 0))
        }
    }
}
