package gb

import io.reactivex.functions.Consumer
import store.blindbox.net.response.BoxSet

/** Takes a game's remaining boxes; the box screens draw their grids from the game they entered, so nothing is shown. */
class RtGameBoxesConsumer(val presenter: NrtBoxPresenter, val isNrt: Boolean) : Consumer<BoxSet> {
    override fun accept(set: BoxSet) {
    }
}
