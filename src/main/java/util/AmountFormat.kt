package util

import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * Money amounts shown with at most two decimals, no thousands separators, rounded down: 12.5
 * gives "12.5" and 9.999 gives "9.99".
 */
val amountFormat = DecimalFormat("0.##").apply { roundingMode = RoundingMode.DOWN }

/** [amount] written with [amountFormat]. */
fun formatAmount(amount: Float): String = amountFormat.format(amount.toBigDecimal())

/** This fire-coin amount written with [amountFormat]. */
fun Float.formatFireCoin(): String = amountFormat.format(this.toBigDecimal())
