package ext

import util.amountFormat

/** A price in whole units written with at most two decimals, rounded down: 12.5 gives "12.5". */
fun formatPrice(price: Double): String = amountFormat.format(price)
