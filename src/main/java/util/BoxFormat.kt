package util

import ext.toDate
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Date

/** Yuan amounts with at most two decimals: 89.7 gives "89.7" and 19.999 gives "20". */
val decimalFormat = DecimalFormat("0.##").apply { roundingMode = RoundingMode.HALF_UP }

/** A number with at most two decimals, e.g. a rate of 5.0 gives "5" and 1.25 gives "1.25". */
fun Double.toDecimalText(): String = decimalFormat.format(this)

/** Reads a server time ("yyyy-MM-dd HH:mm:ss", in UTC); null when the text is not such a time. */
fun String.toDateTime(): Date? = toDate()
