package store.blindbox.util

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Amounts as the app shows them: two decimals, rounded half up.
 */
object NumberUtils {

    fun amountConversion(amount: Double): Double =
        BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP).toDouble()

    fun amountConversion(amount: Long): Double = amountConversion(amount.toDouble())
}
