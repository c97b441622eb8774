package gb

import io.reactivex.functions.Consumer
import store.blindbox.net.response.EnterNrtGame
import store.blindbox.net.response.EnterRtGameMode

/** Hands the entered machine [machineId] to the screen: a period game or a real-time game. */
class EnterGameConsumer(val machineId: String, val presenter: NrtBoxPresenter) : Consumer<Any> {
    override fun accept(game: Any) {
        when (game) {
            is EnterNrtGame -> presenter.view?.onEnterNrtGame(game)
            is EnterRtGameMode -> presenter.view?.onEnterRtGame(game.mainMachine)
        }
    }
}
