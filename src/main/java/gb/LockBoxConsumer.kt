package gb

import io.reactivex.functions.Consumer

/** Takes the answer to a change of the user's locked boxes; the server keeps the locks, so nothing is shown. */
class LockBoxConsumer private constructor() : Consumer<Any> {
    override fun accept(locked: Any) {
    }

    companion object {
        @JvmField
        val INSTANCE = LockBoxConsumer()
    }
}
