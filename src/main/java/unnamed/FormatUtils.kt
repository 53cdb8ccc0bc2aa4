package unnamed

import java.math.BigDecimal
import java.math.RoundingMode

/** Number formatting of the tools, written from its callers (the first commit lacks it). */
object FormatUtils {
    /** The value with at most two decimals and no trailing zeros: 1.0 gives "1", 0.75 gives "0.75". */
    @JvmStatic
    fun formatFloat(value: Float): String =
        BigDecimal(value.toDouble()).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
}
