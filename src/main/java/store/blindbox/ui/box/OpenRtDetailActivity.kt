/*
 * Shows the detail of a round with a detail fragment, a title and a toolbar whose title uses the
 * round's displayId. gameDetail is read in onPreCreate because the toolbar callback needs it
 * before onSetupActivity runs. When the "isRecord" extra is true, the action and result buttons
 * are hidden. Either way, a synthesis query for the machine runs through ErrorCodeMapper and
 * ioSingle. On success it replaces synthesisItems, and the subscription is added to the activity's
 * disposables.
 */
package store.blindbox.ui.box

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import api.BoxService
import app.api.ApiFactory
import app.api.ErrorCodeMapper
import boxdetail.DetailFragmentFactory
import com.hjq.shape.view.ShapeTextView
import com.daldeno.devbox.core.base.BaseActivity
import com.daldeno.devbox.core.base.attachDefaultToolbar
import com.daldeno.devbox.core.ext.getCompatDrawable
import com.daldeno.devbox.core.ext.ioSingle
import com.daldeno.devbox.core.ext.defaultErrorConsumer
import com.daldeno.devbox.core.util.Fragments
import databinding.OpenRtDetailBinding
import io.reactivex.rxkotlin.addTo
import store.blindbox.R
import store.blindbox.data.SynthesisMapItem
import store.blindbox.net.request.BoxIds
import store.blindbox.net.response.OpenGameDetail

class OpenRtDetailActivity : BaseActivity() {
    private lateinit var gameDetail: OpenGameDetail
    /**
     * This starts empty and is replaced only by a successful querySynthesis response; on error it
     * keeps its previous value.
     */
    private var synthesisItems: List<SynthesisMapItem> = emptyList()
    // inflates the layout and binds its views, failing on a missing view
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        // The root must be a FrameLayout, or the cast below throws ClassCastException.
        val root = layoutInflater.inflate(R.layout.eb_detail_activity_rt, null, false)
        fun <T : View> requireChild(id: Int): T = ViewBindings.findChildViewById<T>(root, id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
        val actionButton = requireChild<ShapeTextView>(R.id.action_button)
        val resultButton = requireChild<TextView>(R.id.result_button)
        val closeButton = requireChild<ImageView>(R.id.close_button)
        val fragmentContainer = requireChild<FrameLayout>(R.id.fragment_container)
        val titleText = requireChild<TextView>(R.id.title_text)
        OpenRtDetailBinding(
            root as FrameLayout,
            actionButton,
            resultButton,
            closeButton,
            fragmentContainer,
            titleText
        )
    }

    override val bind: ViewBinding
        get() = binding

    override fun onPreCreate(savedInstanceState: Bundle?) {
        super.onPreCreate(savedInstanceState)
        // This is read here, not in onSetupActivity, because the toolbar title below uses
        // displayId. The !! crashes if the intent has no "data" parcelable.
        gameDetail = intent.getParcelableExtra("data")!!
        useToolbarModule().attachDefaultToolbar(this, true) { toolbar, title ->
            title.text = "第${gameDetail.blindboxGame.displayId}局"
            title.setTextColor(Color.WHITE)
            // The menu icon is swapped to a white drawable to match the white title text.
            toolbar.findViewById<ImageView>(R.id.cdt_action_menu)
                .setImageDrawable(getCompatDrawable(R.drawable.ic_more_white))
        }
    }

    override fun onSetupActivity(savedInstanceState: Bundle?) {
        with(binding) {
            // This defaults to false when the extra is absent, so the buttons stay visible.
            val isRecord = intent.getBooleanExtra("isRecord", false)

            closeButton.setOnClickListener { finish() }
            titleText.text = gameDetail.blindboxGame.machine.title

            if (isRecord) {
                // GONE also removes the buttons from layout, so they take no space.
                actionButton.visibility = View.GONE
                resultButton.visibility = View.GONE

            } else {
                resultButton.setOnClickListener {

                }
                actionButton.setOnClickListener {

                }
            }

            // isRecord is passed on to the fragment as well, so the fragment sees the same mode as
            // the buttons.
            Fragments.checkout(this@OpenRtDetailActivity, DetailFragmentFactory())
                .data("data", gameDetail)
                .data("isRecord", isRecord)
                .into(R.id.fragment_container)

            ApiFactory.create(BoxService::class.java)
                .querySynthesis(BoxIds(gameDetail.blindboxGame.machine.objectId, null))
                .map(ErrorCodeMapper())
                .compose(ioSingle())
                .subscribe({ items ->
                    synthesisItems = items

                },
                    defaultErrorConsumer()
                )
                .addTo(disposables)
        }
    }

    companion object {
        const val EMPTY_CODE = 0
    }
}
