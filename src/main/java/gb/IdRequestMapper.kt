package gb

import api.BlindBoxApis
import api.BlindboxApi
import app.api.ApiFactory
import app.api.ErrorCodeMapper
import io.reactivex.Single
import io.reactivex.functions.Function
import store.blindbox.net.request.BoxIds
import store.blindbox.net.request.OrderId

/**
 * The request behind an id, picked by [tag]: 0 and 3 enter the machine [id] (period and real-time
 * screens), 1 and 2 ask whether the order [id] is paid (period and real-time orders).
 */
class IdRequestMapper(val id: String, val tag: Int) : Function<Any, Single<Any>> {
    override fun apply(trigger: Any): Single<Any> = when (tag) {
        0, 3 -> ApiFactory.create(BlindboxApi::class.java).enterBlindboxGameByMachine(BoxIds(id, null))
            .map(ErrorCodeMapper()).firstOrError().map<Any> { it }
        else -> ApiFactory.create(BlindBoxApis::class.java).checkOrder(OrderId(id, tag))
            .map(ErrorCodeMapper()).map<Any> { it }
    }
}
