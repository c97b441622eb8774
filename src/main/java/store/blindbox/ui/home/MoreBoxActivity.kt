/*
 * Lists blind box machines received in the "data" intent extra in a two-column staggered grid.
 * Tapping a machine's play view posts a sticky BoxOpenMainEvent with its objectId, closes this
 * screen and records a "tab_box_click_machine" tracking event with the machine's id, title and
 * converted price. The view binding is built by hand: each required child is looked up in turn,
 * and an exception names the first one that is missing.
 */
package store.blindbox.ui.home

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewbinding.ViewBindings
import com.daldeno.devbox.core.base.BaseActivity
import com.daldeno.devbox.core.ext.postStickyEvent
import databinding.ActivityMoreBoxBinding
import store.blindbox.App.Companion as App
import store.blindbox.R
import store.blindbox.UserObject.INSTANCE as UserObject
import store.blindbox.data.BlindboxMachine
import store.blindbox.event.BoxOpenMainEvent
import store.blindbox.ui.adapter.home.HomeAdapter

class MoreBoxActivity : BaseActivity() {
    // Inflates the layout and binds the required child views
    override val bind: ActivityMoreBoxBinding by lazy(LazyThreadSafetyMode.NONE) {
        val view = layoutInflater.inflate(R.layout.activity_more_box, null, false)
        // missingId holds the id currently being looked up and moves on after each success, so if
        // rv_box_list is absent the exception names rv_box_list.
        var missingId = R.id.ll_title
        val titleLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_title)
        if (titleLayout != null) {
            // The root LinearLayout is passed twice, once as the binding root and once as its own
            // layout field.
            val rootLayout = view as LinearLayout
            missingId = R.id.rv_box_list
            val boxList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_box_list)
            if (boxList != null) {
                missingId = R.id.title_back
                val titleBack = ViewBindings.findChildViewById<ImageView>(view, R.id.title_back)
                if (titleBack != null) {
                    missingId = R.id.title_text
                    val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.title_text)
                    if (titleText != null) {
                        return@lazy ActivityMoreBoxBinding(
                            rootLayout, titleLayout, rootLayout, boxList, titleBack, titleText
                        )
                    }
                }
            }
        }
        // getResourceName gives the full "package:type/entry" name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
    private var gameItems = arrayListOf<BlindboxMachine>()
    private var adapter: HomeAdapter? = null

    override fun onDestroy() {
        super.onDestroy()
        // Empties the machine list when the activity is destroyed.
        gameItems.clear()
    }

    override fun onSetupActivity(savedInstanceState: Bundle?) {

        registerEventBus()
        // Without the extra, setup stops here, leaving an empty grid and no back-button listener.
        val dataList = intent.getParcelableArrayListExtra<BlindboxMachine>("data") ?: return
        gameItems = dataList

        bind.titleBack.setOnClickListener { finish() }
        //设置适配器
        bind.rvBoxList.run {
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            val adapter = HomeAdapter()
            // Stable ids let the RecyclerView match items across data changes.
            adapter.setHasStableIds(true)
            this@MoreBoxActivity.adapter = adapter
            adapter.setNewInstance(gameItems)
            adapter.addChildClickViewIds(R.id.vg_box_play)
            adapter.setOnItemChildClickListener { adapter, view, position ->
                if (view.id == R.id.vg_box_play) {
                    val item = adapter as HomeAdapter
                    // The event is sticky so a subscriber that registers later still receives the
                    // chosen machine id; finish only schedules closing, so the tracking call below
                    // still runs.
                    postStickyEvent(BoxOpenMainEvent(gameItems[position].objectId, false, null))
                    finish()
                    // The ticket price is converted to Long and formatted without a currency mark
                    // for the tracking data.
                    App.trackEvent(
                        "tab_box_click_machine", mapOf(
                            "machine_id" to gameItems[position].objectId,
                            "box_name" to gameItems[position].title,
                            "box_price" to UserObject.conversionAmountNotCurrencyMark(gameItems[position].ticketPrice.toLong())
                        )
                    )
                }
            }
            this.adapter = adapter
        }

    }
}
