package gb

import api.BlindBoxApis
import app.api.ApiFactory
import app.api.ErrorCodeMapper
import io.reactivex.Single
import io.reactivex.functions.Function
import store.blindbox.net.request.BoxIds

/** Once the machine is entered, loads the period [gameId] of [machineId]: its game and sold boxes. */
class NrtEnterGameMapper(val machineId: String, val gameId: String, val presenter: NrtBoxPresenter) :
    Function<Any, Single<Any>> {
    override fun apply(entered: Any): Single<Any> =
        ApiFactory.create(BlindBoxApis::class.java).enterNrtGame(BoxIds(machineId, gameId))
            .map(ErrorCodeMapper()).firstOrError().map<Any> { it }
}
