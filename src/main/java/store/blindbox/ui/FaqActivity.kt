/*
 * Sets the window title and shows a fixed list of title/content pairs in a RecyclerView through
 * FaqAdapter. The list is built in onSetupActivity and handed to the adapter once, and each pair
 * is bound to one item_faq row.
 */
package store.blindbox.ui

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daldeno.devbox.core.base.BaseActivity
import com.daldeno.devbox.core.ext.useDefaultLayoutManager
import databinding.FaqBinding
import store.blindbox.R

class FaqActivity : BaseActivity() {

    private val bindingLazy by lazy(LazyThreadSafetyMode.NONE) { FaqBinding.inflate(layoutInflater) }
    override val bind: ViewBinding get() = bindingLazy

    override fun onSetupActivity(savedInstanceState: Bundle?) {
        title = "常见问题"
        with(bindingLazy.recyclerView) {
            useDefaultLayoutManager(this@FaqActivity)
            // Each pair is (title, content); convert reads them as first and second.
            val list = listOf(
                "关于火力盲盒" to "12312312312312312312312312312312312312312312312312312312312",
                "关于火力盲盒" to "12312312312312312312312312312312312312312312312312312312312",
                "关于火力盲盒" to "12312312312312312312312312312312312312312312312312312312312",
                "关于火力盲盒" to "12312312312312312312312312312312312312312312312312312312312",
                "关于火力盲盒" to "12312312312312312312312312312312312312312312312312312312312",
                "关于火力盲盒" to "12312312312312312312312312312312312312312312312312312312312",
                "关于火力盲盒" to "12312312312312312312312312312312312312312312312312312312312"
            )
            // setList replaces the adapter's data with this list in one step.
            adapter = FaqAdapter().apply { setList(list) }
        }
    }

    /**
     * Binds one pair per row and numbers each row by its position in the adapter.
     */
    class FaqAdapter :
        BaseQuickAdapter<Pair<String, String>, BaseViewHolder>(R.layout.item_faq) {

        override fun convert(holder: BaseViewHolder, item: Pair<String, String>) {
            // bindingAdapterPosition is zero-based, and no header is added, so the first row shows
            // "0", the second "1", and so on.
            holder.setText(R.id.tv_index, holder.bindingAdapterPosition.toString())
            holder.setText(R.id.tv_title, item.first)
            holder.setText(R.id.tv_content, item.second)
        }
    }
}
