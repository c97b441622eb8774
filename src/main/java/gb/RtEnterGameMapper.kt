package gb

import io.reactivex.Single
import io.reactivex.functions.Function
import store.blindbox.mvp.BoxRtPresenter
import store.blindbox.net.response.EnterRtGameMode

/**
 * Keeps the real-time machine's current game (its display id and result id) in the presenter, which
 * locks boxes of that game, and passes the entered state on.
 */
class RtEnterGameMapper(val machineId: String, val presenter: BoxRtPresenter) : Function<Any, Single<Any>> {
    override fun apply(entered: Any): Single<Any> {
        if (entered is EnterRtGameMode) {
            presenter.displayId = entered.mainMachine.displayId
            presenter.resultId = entered.mainMachine.resultId
        }
        return Single.just(entered)
    }
}
