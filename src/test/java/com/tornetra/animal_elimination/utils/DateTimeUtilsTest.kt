/*
 * Checks DateTimeUtils against a Calendar set in the default time zone for the same wall-clock
 * time. It also checks that blank text maps to the current time and unparsable text to 0, and that
 * a range starting and ending today holds now.
 */
package com.tornetra.animal_elimination.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class DateTimeUtilsTest {

    @Test
    fun parsesDateTimeAndTreatsBlankAsNow() {
        // clear() zeroes the milliseconds, so the expected value lands on the whole second the
        // text names.
        val expected = Calendar.getInstance().apply { clear(); set(2022, Calendar.JANUARY, 2, 12, 34, 56) }
        assertEquals(expected.timeInMillis, DateTimeUtils.parseDateTimeToMillis("2022-01-02 12:34:56"))

        // This is read before the call, so a result based on the current time cannot be smaller.
        val before = System.currentTimeMillis()
        assertTrue(DateTimeUtils.parseDateTimeToMillis("") >= before)
        assertEquals(0L, DateTimeUtils.parseDateTimeToMillis("not a date"))
    }

    @Test
    fun aDateRangeHoldsAllOfItsEndDay() {
        val today = SimpleDateFormat("yyyy-MM-dd").format(Date())
        assertTrue(DateTimeUtils.isNowInDateRange(today, today))
    }
}
