package listener

import android.view.View
import com.app.hubert.guide.core.Controller
import com.app.hubert.guide.listener.OnLayoutInflatedListener
import store.blindbox.net.response.GameConfigInfo
import store.blindbox.ui.game.MoreGameActivity

/**
 * Sets up the more-games newbie guide once its layout is inflated: location and view are the
 * highlighted game cell, gameItem the newbie target games.
 */
class GuideLayoutCallback(
    private val location: IntArray,
    private val view: View,
    private val activity: MoreGameActivity,
    private val gameItem: List<GameConfigInfo>
) : OnLayoutInflatedListener {
    override fun onLayoutInflated(rootView: View, controller: Controller) {
        MoreGameActivity.setupGuideView(location, view, activity, gameItem, rootView, controller)
    }
}
