package com.tornetra.animal_elimination.utils

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Exact decimal arithmetic: the operands go through BigDecimal, so no binary floating-point error
 * builds up before the result is turned into a Double.
 */
object ArithHelper {
    /** Digits kept after the point by divide. */
    private const val DIV_SCALE = 10

    /**
     * v1 / v2, rounded half up to DIV_SCALE decimal places. A zero divisor throws
     * ArithmeticException.
     */
    fun divide(v1: Long, v2: Long): Double {
        // valueOf takes the Longs exactly. For example, divide(2, 3) rounds the tenth digit half
        // up to 0.6666666667.
        return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), DIV_SCALE, RoundingMode.HALF_UP).toDouble()
    }
}
