/*
 * Shows a ListView of title/content pairs read from the bundled "rules.json" asset. The
 * "pagesType" intent extra selects which of four lists in the parsed Rules is shown, along with
 * the title text and whether the hint is visible. The inner QaAdapter reads the activity's qaList
 * directly, so the list has to be assigned before initView attaches the adapter.
 */
package store.blindbox.ui.mine

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import binding.CustomerMessageBinding
import com.daldeno.devbox.core.base.BaseActivity
import com.daldeno.devbox.core.ext.toGsonModel
import store.blindbox.R
import store.blindbox.net.response.QA
import store.blindbox.net.response.Rules
import store.blindbox.util.ChannelUtil
import store.blindbox.util.StatusBarUtil

class CustomerMessageActivity : BaseActivity() {
  override val bind by lazy(LazyThreadSafetyMode.NONE) { CustomerMessageBinding.inflate(layoutInflater) }
  /**
   * This is set only in onSetupActivity. If the asset read or parse returns null, or throws,
   * neither qaList nor the adapter is ever created.
   */
  private lateinit var qaList: List<QA>
  private lateinit var qaAdapter: QaAdapter
  private var pagesType: String = ""

  private fun initView() {
    qaAdapter = QaAdapter()
    bind.listView.adapter = qaAdapter
    qaAdapter.notifyDataSetChanged()
  }

  override fun onPreCreate(savedInstanceState: Bundle?) {
    super.onPreCreate(savedInstanceState)
    StatusBarUtil.setColorForSwipeBack(this, this.getColor(R.color.page_bg))
  }

  override fun onSetupActivity(savedInstanceState: Bundle?) {
    registerEventBus()
    // A missing extra becomes "", which falls to the else branch and shows the Q&A list.
    pagesType = intent.getStringExtra("pagesType") ?: ""
    try {
      // A null asset string or a null parse result ends setup before the back listener, title or
      // list is set.
      val stringContents = ChannelUtil.getFromAssets(this, "rules.json") ?: return
      if (!TextUtils.isEmpty(stringContents)) {
        val exportRule = stringContents.toGsonModel(Rules::class.java) ?: return
        bind.title.backButton.setOnClickListener(this::onBackClick)
        // The three non-Q&A types hide tvHint and all use the InviteRanking title. For example,
        // "gameRules" shows exportRule.gameRules under that title.
        qaList = when (pagesType) {
          "Q&A" -> {
            bind.title.titleText.text = resources.getString(R.string.string_qa)
            exportRule.qA
          }
          "Bonus Leaderboard" -> {
            bind.tvHint.visibility = View.GONE
            bind.title.titleText.text = resources.getString(R.string.InviteRanking)
            exportRule.occupyRules
          }
          "gameRules" -> {
            bind.tvHint.visibility = View.GONE
            bind.title.titleText.text = resources.getString(R.string.InviteRanking)
            exportRule.gameRules
          }
          "BlindboxMachine" -> {
            bind.tvHint.visibility = View.GONE
            bind.title.titleText.text = resources.getString(R.string.InviteRanking)
            exportRule.blindboxMachineRules
          }
          else -> {
            bind.title.titleText.text = resources.getString(R.string.string_qa)
            exportRule.qA
          }

        }
        initView()
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }

  }

  private fun onBackClick(view: View?) {
    this@CustomerMessageActivity.finish()
  }

  inner class QaAdapter : BaseAdapter() {

    override fun getCount(): Int {
      return qaList.size
    }

    override fun getItem(i: Int): Any {
      return qaList[i]
    }

    override fun getItemId(i: Int): Long {
      return i.toLong()
    }

    /**
     * The holder is stored in the row's tag, so a recycled view reuses its TextViews without
     * another findViewById.
     */
    override fun getView(i: Int, view: View?, viewGroup: ViewGroup): View {
      val tempQa = qaList[i]
      // Destructuring takes QA's first two component properties, used as the heading and body
      // text.
      val (a, b) = tempQa
      val mView: View
      val viewHolder: ViewHolder
      if (view == null) {
        viewHolder = ViewHolder()
        mView = LayoutInflater.from(this@CustomerMessageActivity).inflate(R.layout.item_customer_msg, null)
        viewHolder.tv_t = mView.findViewById(R.id.tv_t);
        viewHolder.tv_content = mView.findViewById(R.id.tv_content);
        mView.tag = viewHolder
      } else {
        mView = view
        viewHolder = view.tag as ViewHolder
      }
      viewHolder.tv_t!!.text = a
      viewHolder.tv_content!!.text = b
      return mView
    }

    inner class ViewHolder {
      var tv_t: TextView? = null
      var tv_content: TextView? = null
    }
  }
}
