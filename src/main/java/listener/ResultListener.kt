package listener

import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import store.blindbox.net.request.LockNrtBox
import store.blindbox.ui.box.NrtBoxActivity

/**
 * The period box screen's answers, by [op]: 0 removes an unpaid box from the user's boxes (a tap on
 * its remove icon) and gives it back on the server; 1 reloads the game when a screen it opened
 * returns.
 */
class ResultListener(private val activity: NrtBoxActivity, private val op: Int) :
    OnItemChildClickListener, ActivityResultCallback<ActivityResult> {

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val selectAdapter = activity.selectAdapter
        val box = selectAdapter.data.getOrNull(position) ?: return
        if (box.lockedByMe) return
        selectAdapter.removeAt(position)
        activity.updateTotal()
        // The server keeps the user's unpaid locks as the list it was last given.
        val unpaid = selectAdapter.data.filter { !it.lockedByMe }.map { it.seqIndex }
        activity.presenter.lockBox(LockNrtBox(activity.getGameObjectId(), activity.getMachineObjectId(), unpaid))
    }

    override fun onActivityResult(result: ActivityResult) {
        activity.presenter.enterGame(activity.getMachineObjectId(), activity.getGameObjectId())
    }
}
