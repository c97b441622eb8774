package cb

import com.daldeno.devbox.core.ext.postStickyEvent
import io.reactivex.functions.Consumer
import store.blindbox.event.RefreshHomeEvent

/**
 * Takes a machine's fresh box list after a box screen closes: the home list shows the machine's
 * boxes, so it is asked to refresh. [type] is 1 for a period machine and 2 for a real-time one.
 */
class MachineBoxesConsumer(val machineId: String, val type: Int) : Consumer<Any?> {
    override fun accept(boxes: Any?) {
        RefreshHomeEvent().postStickyEvent()
    }
}
