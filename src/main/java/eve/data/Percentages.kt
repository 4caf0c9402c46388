package eve.data

import java.util.Locale

/** The fraction as a percentage with [decimals] digits after the decimal point: 0.256 and 1 give "25.6%". */
fun fractionAsPercentage(fraction: Double, decimals: Int): String =
    String.format(Locale.ROOT, "%.${decimals}f%%", fraction * 100)
