/*
 * Shares one Rx consumer that takes any value and does nothing with it.
 */
package com.daldeno.devbox.core.util

import io.reactivex.functions.Consumer

object Consumers {

    /** Ignores the value. */
    @JvmField
    val DEFAULT: Consumer<Any?> = Consumer { }
}
