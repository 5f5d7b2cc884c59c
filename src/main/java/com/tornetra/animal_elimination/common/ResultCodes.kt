/*
 * Defines integer result codes as compile-time constants. Each name just repeats its value, so the
 * name says nothing beyond the number itself. Callers compare returned codes against these, and
 * the compiler inlines the value at every use. The codes fall into a 1xxxx group and a 2xxxx
 * group, plus a single four-digit code. They are not kept in numeric order, so check for an
 * existing value before adding a new one.
 */
package com.tornetra.animal_elimination.common

object ResultCodes {
    const val CODE_10015: Int = 10015
    const val CODE_20010: Int = 20010
    const val CODE_20011: Int = 20011
    const val CODE_10020: Int = 10020
    const val CODE_10026: Int = 10026
    const val CODE_10002: Int = 10002
    const val CODE_20007: Int = 20007
    const val CODE_20012: Int = 20012
    const val CODE_20003: Int = 20003
    const val CODE_20002: Int = 20002
    const val CODE_10004: Int = 10004
    const val CODE_10024: Int = 10024
    const val CODE_10007: Int = 10007
    const val CODE_10011: Int = 10011
    const val CODE_20005: Int = 20005
    const val CODE_20008: Int = 20008
    const val CODE_20009: Int = 20009
    const val CODE_10001: Int = 10001
    const val CODE_10018: Int = 10018
    const val CODE_10022: Int = 10022
    const val CODE_20001: Int = 20001
    /**
     * The only code here below 10000. It does not follow the five-digit pattern of the rest.
     */
    const val CODE_1016: Int = 1016
    const val CODE_10021: Int = 10021
    const val CODE_10013: Int = 10013
    const val CODE_10005: Int = 10005
    const val CODE_10023: Int = 10023
    const val CODE_10009: Int = 10009
    const val CODE_20015: Int = 20015
    const val CODE_10012: Int = 10012
    const val CODE_10017: Int = 10017
    const val CODE_10027: Int = 10027
    const val CODE_20004: Int = 20004
    const val CODE_20014: Int = 20014
    const val CODE_10006: Int = 10006
    const val CODE_10019: Int = 10019
    const val CODE_10003: Int = 10003
    const val CODE_10008: Int = 10008
    const val CODE_10014: Int = 10014
    const val CODE_20013: Int = 20013
    const val CODE_10010: Int = 10010
    const val CODE_20017: Int = 20017
    const val CODE_20016: Int = 20016
    const val CODE_20006: Int = 20006
    const val CODE_10025: Int = 10025
}
