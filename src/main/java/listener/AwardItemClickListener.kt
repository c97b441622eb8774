package listener

import android.view.View
import store.blindbox.net.response.AwardList
import store.blindbox.ui.box.NrtBoxActivity

/** A tap on an award of the period machine's panel: shows the awards sheet, where each award has its odds. */
class AwardItemClickListener(
    private val award: AwardList,
    private val index: Int,
    private val activity: NrtBoxActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.showAwardDialog()
    }
}
