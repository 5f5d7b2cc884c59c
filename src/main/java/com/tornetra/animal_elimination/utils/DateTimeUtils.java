/*
 * Static date and time helpers built on Calendar and SimpleDateFormat, working in the device's
 * default time zone. Parsing methods turn "yyyy-MM-dd" or "yyyy-MM-dd HH:mm:ss" strings into epoch
 * millis. Formatting methods turn millis, second counts or re-parsed strings into text, using the
 * patterns held by the nested FormatTimeType enum. Calendar queries take either millis or 1-based
 * year, month and day numbers and convert to Calendar's 0-based month. Several checks compare a
 * timestamp with System.currentTimeMillis(), so their results change with the clock; methods
 * create their own Calendar and formatter instances per call instead of sharing fields.
 */
package com.tornetra.animal_elimination.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class DateTimeUtils {

    /**
     * 返回当前的毫秒时间戳
     */
    public static long nowMillis() {
        return System.currentTimeMillis();
    }

    /**
     * 日期字符串转化为毫秒数
     */
    public static long parseDateToMillis(String dateTimeString) {
        // Stays 0 when the string fails to parse, so callers get the epoch instead of an
        // exception.
        long mills = 0L;
        try {
            // The "yyyy-MM-dd" pattern yields local midnight of that day, e.g. "2022-05-06"
            // becomes 00:00 on that date in the default time zone.
            Date date = new SimpleDateFormat(FormatTimeType.yyyyMMdd_en.getFormateString()).parse(dateTimeString);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            mills = calendar.getTimeInMillis();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return mills;
    }

    /**
     * 日期时间字符串，如2022-01-02 12:34:56，转化为毫秒数
     */
    public static long parseDateTimeToMillis(String dateTimeString) {
        // Null or empty input yields the current time; text that does not match "yyyy-MM-dd
        // HH:mm:ss" yields 0.
        long mills = 0L;
        try {
            // 兼容时间字符串给空的情况
            if (TextUtils.isEmpty(dateTimeString)) {
                mills = DateTimeUtils.nowMillis();
            } else {
                Date date = new SimpleDateFormat(FormatTimeType.yyyyMMddHHmmss_en.getFormateString()).parse(dateTimeString);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                mills = calendar.getTimeInMillis();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return mills;
    }

    /**
     * 某个（年-月-日）数值构成的日期，转化对应毫秒数
     *
     * @param year  年
     * @param month 月，是1~12，不是从0开始哦
     * @param day   日
     * @return 时间对应的毫秒数（Unix时间戳）
     */
    public static long getMillisOfDate(int year, int month, int day) {
        // The calendar starts at the current instant, so the result keeps today's hour, minute,
        // second and millisecond and only the date fields are replaced.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.YEAR, year);
        // Calendar months are 0-based, so a 1-based month 5 is stored as 4 (May).
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DATE, day);

        return calendar.getTimeInMillis();
    }

    /**
     * Formats epoch millis with the given pattern in the default time zone; unlike formatTimestamp
     * it does no seconds-to-millis scaling.
     */
    public static String formatMillis(long lttime, FormatTimeType type) {
        return new SimpleDateFormat(type.getFormateString()).format(new Date(lttime));
    }

    //传入时间戳——第二个参数FormatTimeType，根据需求选择格式化后的样式，比如传入FormatTimeType.MMdd_en——获取到的格式如02-26
    public static String formatTimestamp(long timestamp, FormatTimeType type) {
        // 兼容10位时间戳的情况，转化成13位
        if(String.valueOf(timestamp).length() < 13){
            // Any value with fewer than 13 decimal digits is read as seconds: 1651795200 (10
            // digits) becomes 1651795200000 ms, while 13-digit millisecond values pass through
            // unchanged.
            timestamp = timestamp * 1000;
        }

        return new SimpleDateFormat(type.getFormateString()).format(new Date(timestamp));
    }

    /**
     * 显示相对时间：今天只显示时分，今年显示月日时分，其他年份显示年月日
     *
     * @param timeMillis 要显示的时间
     * @return 格式化后的字符串
     */
    public static String formatRelativeTime(long timeMillis) {
        // Non-positive times return null instead of text, so callers must handle null.
        if (timeMillis <= 0) {
            return null;
        }

        Calendar chatTime = Calendar.getInstance();
        chatTime.setTimeInMillis(timeMillis);
        long nowTime = System.currentTimeMillis();
        Calendar calendarNow = Calendar.getInstance();
        calendarNow.setTimeInMillis(nowTime);

        SimpleDateFormat dateFormatter;
        try {
            // Same day uses "HH:mm", same year but another day uses "MM-dd HH:mm", and any other
            // year uses "yyyy-MM-dd", all judged in the default time zone.
            if (chatTime.get(Calendar.YEAR) == calendarNow.get(Calendar.YEAR)) {
                if (chatTime.get(Calendar.MONTH) == calendarNow.get(Calendar.MONTH) &&
                        chatTime.get(Calendar.DATE) == calendarNow.get(Calendar.DATE)) {
                    // 消息是今天的，显示具体时间HH:mm
                    dateFormatter = new SimpleDateFormat(FormatTimeType.HHmm_en.getFormateString());
                } else {
                    dateFormatter = new SimpleDateFormat(FormatTimeType.MMddHHmm_en.getFormateString());
                }
            } else {
                dateFormatter = new SimpleDateFormat(FormatTimeType.yyyyMMdd_en.getFormateString());
            }

            return dateFormatter.format(new Date(timeMillis));
        } catch (Exception e) {
            // A formatting failure is logged and mapped to null, the same result as a non-positive
            // input.
            e.printStackTrace();
            return null;
        }
    }

    //返回格式失败的不会执行，需要抛异常
    //把yyyy-MM-dd HH:mm字符串进行重新格式化，FormatTimeType为需要的格式类型
    public static String reformatMinuteString(String timeString, FormatTimeType type) throws ParseException {
        // The input must match "yyyy-MM-dd HH:mm", e.g. "2022-05-06 08:30" with MMdd_zh gives
        // "05月06日"; a mismatch throws ParseException to the caller.
        SimpleDateFormat beforeSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = beforeSdf.parse(timeString);
        return new SimpleDateFormat(type.getFormateString()).format(date);
    }

    // 返回格式失败的不会执行，需要抛异常
    // 把yyyy-MM-dd字符串进行重新格式化，FormatTimeType为需要的格式类型
    // 比如：2022-05-06
    // 转成：2022.05.06
    public static String reformatDateString(String timeString, FormatTimeType type) throws ParseException {
        // The parsed Date is local midnight, so output patterns with hours show 00:00.
        SimpleDateFormat beforeSdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = beforeSdf.parse(timeString);

        return new SimpleDateFormat(type.getFormateString()).format(date);
    }

    /**
     * 将毫秒转换成秒
     */
    public static String formatShortTime(long ms) throws ParseException {
        // Below 10000 ms the value is formatted as a Date's seconds field, giving two digits (5300
        // becomes "05"); from 10000 ms up it is whole seconds by integer division (12500 becomes
        // "12").
        if (ms < 10 * 1000) {
            return new SimpleDateFormat("ss").format(new Date(ms));
        }
        return ms / 1000 + "";
    }

    /**
     * 格式化某年某月的最后一天（day为0时取上个月最后一天）
     */
    public static String formatMonthEnd(int year, int month, FormatTimeType type) {
        Calendar cal = Calendar.getInstance();
        // The month argument goes straight into Calendar's 0-based MONTH field and day 0 means the
        // day before the 1st, so a 1-based month lands on its own last day: (2022, 2) sets March
        // 0, which the lenient calendar turns into 28 February 2022.
        cal.set(year, month, 0);
        Date date = new Date(cal.getTimeInMillis());

        return new SimpleDateFormat(type.getFormateString()).format(date);
    }

    //把秒为单位的时间转换成时分秒
    //比如传入567——处理成9分27秒
    public static String formatDurationChinese(long duration) {
        StringBuilder time = new StringBuilder();
        // Splits a non-negative second count: 3725 gives hour 1, remainder 125, minute 2 and
        // second 5, producing "1时2分5秒".
        int hour = (int) (duration / 3600);
        long secondOtherHour = duration - hour * 3600;

        int minute = (int) (secondOtherHour / 60);
        int second = (int) (secondOtherHour - minute * 60);

        // Hours appear only when non-zero, while minutes and seconds are appended whenever they
        // are not negative, so 0 gives "0分0秒".
        if (hour > 0) {
            time.append(hour).append("时");
        }

        if (minute >= 0) {
            time.append(minute).append("分");
        }

        if (second >= 0) {
            time.append(second).append("秒");
        }

        return time.toString();
    }

    //把秒为单位的时间转换成时分秒  比如传入567——处理成09:27
    public static String formatDurationColon(long duration) {
        StringBuilder time = new StringBuilder();
        // Same split as formatDurationChinese; minutes and seconds are zero-padded to two digits
        // but hours are not, so 3725 gives "1:02:05" and 59 gives "00:59".
        int hour = (int) (duration / 3600);
        long secondOtherHour = duration - hour * 3600;

        int minute = (int) (secondOtherHour / 60);
        int second = (int) (secondOtherHour - minute * 60);

        if (hour > 0) {
            time.append(hour).append(":");
        }

        if (minute >= 0) {
            if (minute < 10) {
                time.append("0").append(minute).append(":");
            } else {
                time.append(minute).append(":");
            }
        }

        if (second >= 0) {
            if (second < 10) {
                time.append("0").append(second);
            } else {
                time.append(second);
            }
        }

        return time.toString();
    }

    //把毫秒为单位的时长转换成冒号分隔的时分秒
    public static String formatDurationMillisColon(long durationMills) {
        // Integer division drops the sub-second part, so 61999 ms formats as "01:01".
        return formatDurationColon(durationMills / 1000);
    }

    //将秒数转化成时间格式，例如这样的形式：63---00:01:03
    public static String formatDurationPadded(long duration) {
        StringBuilder time = new StringBuilder();
        // Unlike formatDurationColon the hour is always shown and padded, so 3725 gives
        // "01:02:05"; hours of 100 or more print with all their digits.
        int hour = (int) (duration / 3600);
        long secondOtherHour = duration - hour * 3600;

        int minute = (int) (secondOtherHour / 60);
        int second = (int) (secondOtherHour - minute * 60);

        if (hour >= 0) {
            if (hour < 10) {
                time.append("0").append(hour).append(":");
            } else {
                time.append(hour).append(":");
            }
        }

        if (minute >= 0) {
            if (minute < 10) {
                time.append("0").append(minute).append(":");
            } else {
                time.append(minute).append(":");
            }
        }

        if (second >= 0) {
            if (second < 10) {
                time.append("0").append(second);
            } else {
                time.append(second);
            }
        }

        return time.toString();
    }

    //获取当前时间——格式为yyyy-MM-dd HH:mm:ss
    public static String getCurrentDateTime() {
        // Goes through formatTimestamp; current millis already have 13 digits, so no scaling
        // happens.
        return formatTimestamp(System.currentTimeMillis(), FormatTimeType.yyyyMMddHHmmss_en);
    }

    //获取当前时间并转化成汉字字符串——格式为yyyy年MM月dd日 HH:mm:ss
    public static String getCurrentDateTimeCn() {
        return formatTimestamp(System.currentTimeMillis(), FormatTimeType.yyyyMMddHHmmss_zh);
    }

    public static int[] splitDateFields(long time) {
        // Slots are [0] year, [1] 1-based month, [2] week of year, [3] day of month.
        int[] dateFields = new int[4];

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        final int year = calendar.get(Calendar.YEAR);
        final int month = calendar.get(Calendar.MONTH) + 1;
        // Week numbering here follows the default locale's first day of week, unlike
        // getWeekOfYear, which forces Monday.
        int week = calendar.get(Calendar.WEEK_OF_YEAR);
        //年末的日期被算作下一年的第1周时，加52按本年的周数计算
        if (month >= 11 && week <= 1) {
            // E.g. 31 December reported as week 1 becomes 53.
            week += 52;
        }
        final int day = calendar.get(Calendar.DAY_OF_MONTH);

        dateFields[0] = year;
        dateFields[1] = month;
        dateFields[2] = week;
        dateFields[3] = day;

        return dateFields;
    }

    /**
     * Day of year in the default time zone, 1 for 1 January.
     */
    public static int getDayOfYear(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(Calendar.DAY_OF_YEAR);
    }

    public static int getDayOfYearFor(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // Keeps the current time of day; the lenient calendar rolls an out-of-range day forward,
        // so (2022, 2, 30) is treated as 2 March 2022.
        calendar.set(year, month - 1, day);
        return calendar.get(Calendar.DAY_OF_YEAR);
    }

    public static int getDayOfMonthFor(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // Returns the day after lenient normalisation, so (2022, 2, 30) gives 2, while a valid
        // date gives its own day back.
        calendar.set(year, month - 1, day);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public static int getWeekOfYear(long time) {
        Calendar calendar = Calendar.getInstance();
        // Monday starts the week here; the minimal days in the first week stay at the locale
        // default.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.setTimeInMillis(time);

        final int month = calendar.get(Calendar.MONTH) + 1;
        int week = calendar.get(Calendar.WEEK_OF_YEAR);
        // Late-year dates that the calendar counts as week 1 of the next year are shifted up by 52
        // to stay in this year's numbering.
        if (month >= 11 && week <= 1) {
            week += 52;
        }

        return week;
    }

    public static int getWeekOfYearFor(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        // The month checked below is the 1-based argument itself, not Calendar's 0-based field.
        calendar.set(year, month - 1, day);

        int week = calendar.get(Calendar.WEEK_OF_YEAR);
        if (month >= 11 && week <= 1) {
            week += 52;
        }

        return week;
    }

    public static int getDayOfMonthFromYearDay(int year, int yearDay) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        // DAY_OF_YEAR is set last, so it decides the date: (2022, 32) resolves to 1 February and
        // returns 1.
        calendar.set(Calendar.DAY_OF_YEAR, yearDay);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public static String[] getDateAndWeekday(int year, int month, int day) {
        // Holds [0] the date as "MM月dd日" and [1] the weekday name.
        String[] dateWeekday = new String[2];
        SimpleDateFormat sdf;

        Calendar cal = Calendar.getInstance();
        cal.set(year, month - 1, day);

        sdf = new SimpleDateFormat(FormatTimeType.MMdd_zh.getFormateString());
        Date date = new Date(cal.getTimeInMillis());
        dateWeekday[0] = sdf.format(date);

        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday); subtracting 1 gives 0 to 6, and the
        // default branch covers 6.
        int weekday = cal.get(Calendar.DAY_OF_WEEK) - 1;
        switch (weekday) {
            case 0:
                dateWeekday[1] = "周日";
                break;
            case 1:
                dateWeekday[1] = "周一";
                break;
            case 2:
                dateWeekday[1] = "周二";
                break;
            case 3:
                dateWeekday[1] = "周三";
                break;
            case 4:
                dateWeekday[1] = "周四";
                break;
            case 5:
                dateWeekday[1] = "周五";
                break;
            default:
                dateWeekday[1] = "周六";
        }

        return dateWeekday;
    }

    //传入yyyy-MM-dd HH:mm样式的字符串，返回其代表的星期，如，传入2022-05-01 10:00，返回周日
    public static String getWeekdayName(String timeString) throws ParseException {
        String weekday;
        SimpleDateFormat sdf;
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // A string not matching "yyyy-MM-dd HH:mm" throws ParseException out of this method.
        Date date = sdf.parse(timeString);

        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Same 0-to-6 mapping as getDateAndWeekday, Sunday being 0.
        int weekdayNum = cal.get(Calendar.DAY_OF_WEEK) - 1;

        switch (weekdayNum) {
            case 0:
                weekday = "周日";
                break;
            case 1:
                weekday = "周一";
                break;
            case 2:
                weekday = "周二";
                break;
            case 3:
                weekday = "周三";
                break;
            case 4:
                weekday = "周四";
                break;
            case 5:
                weekday = "周五";
                break;
            default:
                weekday = "周六";
        }

        return weekday;
    }

    //传入毫秒——返回该毫秒数对应的星期
    public static String getWeekdayOfMillis(long time) {
        String weekday;
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(time));
        int weekdayNum = cal.get(Calendar.DAY_OF_WEEK) - 1;

        switch (weekdayNum) {
            case 0:
                weekday = "周日";
                break;
            case 1:
                weekday = "周一";
                break;
            case 2:
                weekday = "周二";
                break;
            case 3:
                weekday = "周三";
                break;
            case 4:
                weekday = "周四";
                break;
            case 5:
                weekday = "周五";
                break;
            default:
                weekday = "周六";
        }
        return weekday;
    }

    /**
     * 判断该时间是否是今天
     */
    private static boolean isSameDay(long time) {
        // "D, y" is day of year plus year, so two instants match only on the same calendar day in
        // the default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("D, y");
        String nowDate = sdf.format(System.currentTimeMillis());  // 返回类似‘15, 2016’

        String target = sdf.format(time);
        return target.equals(nowDate);
    }

    /**
     * 判断该时间是否是本周
     */
    private static boolean isSameWeek(long time) {
        // Compares the locale's week number and the year as text.
        SimpleDateFormat sdf = new SimpleDateFormat("w, y");
        String nowDate = sdf.format(System.currentTimeMillis()); // 返回类似‘11, 2016’

        String target = sdf.format(time);
        return target.equals(nowDate);
    }

    /**
     * 判断该时间是否是今年
     */
    private static boolean isSameYear(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("y");
        String nowDate = sdf.format(System.currentTimeMillis()); // 返回类似‘2016’
        String target = sdf.format(time);
        return target.equals(nowDate);
    }

    /**
     * 判断该时间是否是昨天
     */
    private static boolean isYesterday(long time) {
        // Day of year is appended to the year without padding and both strings are read as
        // integers; the target counts as yesterday only when its number is exactly one less than
        // today's.
        SimpleDateFormat sdf = new SimpleDateFormat("yD");
        String target = sdf.format(time); // 返回类似‘201615’
        String nowDate = sdf.format(System.currentTimeMillis());
        int i1 = Integer.parseInt(target);
        int i2 = Integer.parseInt(nowDate);
        return i1 + 1 == i2;
    }

    public static List<String> getDaysOfCurrentMonth() {
        List<String> days = new ArrayList<>();

        // Uses today's month; entries look like "5/1" through "5/31" for a 31-day month.
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        int month = calendar.get(Calendar.MONTH) + 1;
        int MaxDaysInMonth = calendar.getActualMaximum(Calendar.DATE);
        for (int day = 1; day <= MaxDaysInMonth; day++) {
            days.add(String.valueOf(month).concat("/").concat(String.valueOf(day)));
        }
        return days;
    }

    public static List<String> getAllDaysOfYear() {
        List<String > days = new ArrayList<>();
        for (int m = 0; m < 12; m++) {
            Calendar calendar = Calendar.getInstance(Locale.CHINA);
            // Fixing the day at 1 keeps a month change from spilling over: on the 31st, setting
            // MONTH to February would otherwise resolve into March.
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(Calendar.MONTH, m);
            int month = calendar.get(Calendar.MONTH) + 1;
            int maxDays = calendar.getActualMaximum(Calendar.DATE);
            for (int day = 1; day <= maxDays; day++) {
                // One "month/day" entry per day of the current year, 365 or 366 in total.
                days.add(String.valueOf(month).concat("/").concat(String.valueOf(day)));
            }
        }
        return days;
    }

    public static List<String> getWeeksOfYear() {
        List<String> weeks = new ArrayList<>();
        // Produces "1周" up to the year's last week number; the bound is recomputed on each pass.
        for (int i = 1; i <= getMaxWeekOfYear(); i++) {
            weeks.add(String.valueOf(i).concat("周"));
        }
        return weeks;
    }

    public static int getDayOfYearToday() {
        Date date = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.DAY_OF_YEAR);
    }

    public static int getMaxWeekOfYear() {
        Calendar c = new GregorianCalendar();
        c.set(c.get(Calendar.YEAR), Calendar.DECEMBER, 31, 23, 59, 59);
        // Week 1 begins on the year's first Monday under getWeekOfDate's rules, so 31 December
        // always falls in this year's numbering and its week number is the year's highest.
        return getWeekOfDate(c.getTime());
    }

    public static int getWeekOfDate(Date dt) {
        Calendar calendar = new GregorianCalendar();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        // Requiring all 7 days means week 1 starts on the first Monday of the year; earlier
        // January days belong to the previous year's last week.
        calendar.setMinimalDaysInFirstWeek(7);
        calendar.setTime(dt);
        return calendar.get(Calendar.WEEK_OF_YEAR);
    }

    public static int getMondayBasedWeekday(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Sunday maps to 0, then to 7 and finally to 6; Monday maps to 0, and Saturday to 5.
        int weekday = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if(weekday == 0) { weekday = 7; }
        return weekday - 1;
    }

    public static int getCurrentDayOfMonth() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public static int getCurrentMonthIndex() {
        Calendar calendar = Calendar.getInstance();
        // 0-based: January is 0.
        return calendar.get(Calendar.MONTH);
    }

    public static List<String> getMonthNumbers() {
        List<String> months = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            months.add(String.valueOf(i).concat("月"));
        }
        return months;
    }

    public static List<String> getCurrentWeekDates() {
        List<String> dates = new ArrayList<>();
        SimpleDateFormat sdf = new SimpleDateFormat("MM.dd");
        Calendar c = Calendar.getInstance();
        int t = c.get(Calendar.DAY_OF_WEEK);
        // For a Sunday-first locale the two shifts together move back to the Sunday before this
        // week's Monday (Wednesday: +1 then -4, 3 days back; Sunday: -6 then -1, 7 days back), so
        // the loop lists Monday to Sunday with Sunday last.
        if (c.getFirstDayOfWeek() == Calendar.SUNDAY) {
            c.add(Calendar.DAY_OF_MONTH, t == Calendar.SUNDAY ? -6 : 1);
        }
        c.add(Calendar.DAY_OF_MONTH, -t);

        // Each pass advances one day before formatting, so the first entry is the day after the
        // start point.
        for (int i = 1; i <= 7; i++) {
            c.add(Calendar.DAY_OF_MONTH, 1);
            dates.add(sdf.format(c.getTime()));
        }
        return dates;
    }

    public static String getDateDaysAgo(int daysAgo) {
        Calendar c = Calendar.getInstance();
        // Lenient DAY_OF_YEAR handles crossing the year: on day 3, going back 5 gives -2, which
        // resolves to 29 December of the previous year.
        int targetDay = c.get(Calendar.DAY_OF_YEAR) - daysAgo;
        c.set(Calendar.DAY_OF_YEAR, targetDay);
        Date date = c.getTime();
        return new SimpleDateFormat("MM.dd").format(date);
    }

    public static String getDateDaysAhead(int daysAhead) {
        Calendar c = Calendar.getInstance();
        // Values past the year's end carry into the next year the same way.
        int targetDay = c.get(Calendar.DAY_OF_YEAR) + daysAhead;
        c.set(Calendar.DAY_OF_YEAR, targetDay);
        Date date = c.getTime();
        return new SimpleDateFormat("MM.dd").format(date);
    }

    public static List<String> getRecentDates(int daysAgo) {
        List<String> dates = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        int initDay = c.get(Calendar.DAY_OF_YEAR);
        // Entries start daysAgo - 1 days before today: with daysAgo 7 and today being day 100,
        // they cover days 94 to 100.
        int targetDay = initDay - (daysAgo - 1);

        // Always seven entries, whatever daysAgo is.
        for ( int i = 0; i < 7; i++) {
            c.set(Calendar.DAY_OF_YEAR, targetDay);
            Date date = c.getTime();
            String dateStr = new SimpleDateFormat("MM.dd").format(date);
            dates.add(dateStr);
            targetDay++;
        }
        return dates;
    }

    public static int getCurrentYear() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        return calendar.get(Calendar.YEAR);
    }

    public static int getCurrentMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        return (calendar.get(Calendar.MONTH) + 1);
    }

    public static int getCurrentDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        return (calendar.get(Calendar.DAY_OF_MONTH));
    }

    public static int getDaysInCurrentMonth() {
        Calendar calendar = Calendar.getInstance();
        // Rolling day 1 back by one wraps within the same month to its last day without changing
        // the month, so February 2024 gives 29.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.roll(Calendar.DAY_OF_MONTH, -1);

        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public static List<String> getDaysListOfMonth(int month) {
        List<String> days = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();

        // Uses the current year; the month argument is 1-based.
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.roll(Calendar.DAY_OF_MONTH, -1);

        // Yields "1" up to the month's day count.
        for (int i = 1; i <= calendar.get(Calendar.DAY_OF_MONTH); i++) {
            days.add(String.valueOf(i));
        }

        return days;
    }

    public static int getDaysInMonth(int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.roll(Calendar.DAY_OF_MONTH, -1);

        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public static int getDaysInYearMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // Same roll technique as getDaysInCurrentMonth, for a given year and 1-based month.
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.roll(Calendar.DAY_OF_MONTH, -1);

        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public static boolean isToday(long timeInMillis) {
        // Non-positive times are never today.
        if (timeInMillis <= 0) {
            return false;
        }

        Calendar chatTime = Calendar.getInstance();
        chatTime.setTimeInMillis(timeInMillis);
        long nowTime = System.currentTimeMillis();
        Calendar calendarNow = Calendar.getInstance();
        calendarNow.setTimeInMillis(nowTime);

        // Year, month and day are compared in the default time zone.
        if (chatTime.get(Calendar.YEAR) == calendarNow.get(Calendar.YEAR)) {
            if (chatTime.get(Calendar.MONTH) == calendarNow.get(Calendar.MONTH) &&
                chatTime.get(Calendar.DATE) == calendarNow.get(Calendar.DATE)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isOlderThanFiveSeconds(long timeInMillis) {
        // Returns false only when the time lies 1 to 5000 ms in the past; non-positive and future
        // times count as older.
        if (timeInMillis <= 0) {
            return true;
        }

        long nowTime = System.currentTimeMillis();
        long delta = nowTime - timeInMillis;
        if (delta > 0 && delta <= 5 * 1000) {
            return false;
        }
        return true;
    }

    public int getDaysInCurrentYear() {
        Calendar calendar = Calendar.getInstance();
        // Gregorian leap rule: 2024 and 2000 give 366, 1900 gives 365.
        int year = calendar.get(Calendar.YEAR);
        // 是否为闰年
        if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
            return 366;
        }
        return 365;
    }

    public static boolean isNowInDateTimeRange(String startTime, String endTime) {
        // Empty strings are rejected here, so parseDateTimeToMillis never falls back to the
        // current time; a string that fails to parse still becomes 0.
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            return false;
        }

        long startTimeOfMs = DateTimeUtils.parseDateTimeToMillis(startTime);
        long endTimeOfMs = DateTimeUtils.parseDateTimeToMillis(endTime);
        long nowTimeOfMs = System.currentTimeMillis();

        // Both ends are inclusive.
        return nowTimeOfMs >= startTimeOfMs && nowTimeOfMs <= endTimeOfMs;
    }

    public static String getDateOneYearLater() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        int year = calendar.get(Calendar.YEAR);
        calendar.set(Calendar.YEAR, year + 1);

        // Same month and day next year, as "yyyy-MM-dd".
        return new SimpleDateFormat(FormatTimeType.yyyyMMdd_en.getFormateString()).format(calendar.getTime());
    }

    public static boolean isNowInDateRange(String startDate, String endDate) {
        if (TextUtils.isEmpty(startDate) || TextUtils.isEmpty(endDate)) {
            return false;
        }

        try {
            Calendar calendar = Calendar.getInstance();
            // Dates parse to local midnight; a malformed date makes the method return false.
            SimpleDateFormat sdf = new SimpleDateFormat(FormatTimeType.yyyyMMdd_en.getFormateString());

            calendar.setTime(sdf.parse(startDate));
            long startTimeOfMs = calendar.getTimeInMillis();

            calendar.setTime(sdf.parse(endDate));
            // The end date parses to its midnight; the range runs to the next midnight so that the
            // whole end day is in it.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            long endTimeOfMs = calendar.getTimeInMillis();

            long nowTimeOfMs = System.currentTimeMillis();

            // Start is inclusive, the end exclusive.
            return nowTimeOfMs >= startTimeOfMs && nowTimeOfMs < endTimeOfMs;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isWithinLastMonth(long time) {
        if (time <= 0) {
            return false;
        }
        long nowTime = System.currentTimeMillis();
        long delta = nowTime - time;
        // The multiply by 1000L comes last, so 2592000000 ms is computed as a long; in all-int
        // arithmetic it would exceed the int range. Future times give false.
        return delta > 0 && delta < 30 * 24 * 60 * 60 * 1000L; // 一个月之内返回true
    }

    public static boolean isWithinLastThreeDays(long time) {
        if (time <= 0) {
            // Unlike isWithinLastMonth, a non-positive time returns true here.
            return true;
        }
        long nowTime = System.currentTimeMillis();
        long delta = nowTime - time;

        // The window is 259200000 ms; future times give false.
        return delta > 0 && delta < 3 * 24 * 60 * 60 * 1000L; // 3天之内返回true
    }

    /**
     * 是否超过一个小时
     */
    public static boolean isOverOneHour(long time) {
        if (time <= 0) {
            return false;
        }
        long nowTime = System.currentTimeMillis();
        long delta = nowTime - time;

        // True only when the time is more than 3600000 ms in the past; future and non-positive
        // times give false.
        return delta > 0 && delta > 1 * 60 * 60 * 1000L; // 超过1小时返回true
    }

    //把时间格式化后的字符串（比如2022-03-26 15:26:10），通过此枚举类转化成自己想要的格式
    public enum FormatTimeType {
        /**
         * Each constant holds a SimpleDateFormat pattern: _zh uses Chinese unit characters, _en
         * uses dashes and colons, and S is milliseconds.
         */
        yyyyMMddHHmm_zh("yyyy年MM月dd日 HH:mm"),
        yyyyMMddHHmmss_zh("yyyy年MM月dd日 HH:mm:ss"),
        yyyyMMdd_zh("yyyy年MM月dd日"),
        yyyyMM_zh("yyyy年MM月"),
        MMddHHmm_zh("MM月dd日 HH:mm"),
        MMdd_zh("MM月dd日"),
        HHmmss_zh("HH时mm分ss秒"),
        mmss_zh("mm分ss秒"),

        yyyyMMddHHmmss_en("yyyy-MM-dd HH:mm:ss"),
        yyyyMMddHHmmssNotLine_en("yyyyMMddHHmmss"),
        yyyyMMddHHmm_en("yyyy-MM-dd HH:mm"),
        yyyyMMdd_en("yyyy-MM-dd"),
        yyyyMMdd_dot("yyyy.MM.dd"),
        yyyyMMdd_diagonal("yyyy/MM/dd"),
        MMddHHmm_en("MM-dd HH:mm"),
        MMdd_en("MM-dd"),

        HHmmss_en("HH:mm:ss"),
        HHmm_en("HH:mm"),
        YY_MM("yy.MM"),
        mmss_en("mm:ss"),
        mmss_s_en("m:ss.S"),
        ss_S("ss.S"),
        s_S("s.S");

        /**
         * Pattern text that every formatter in DateTimeUtils reads through getFormateString.
         */
        String formateString;

        FormatTimeType(String formateString) {
            this.formateString = formateString;
        }

        public String getFormateString() {
            return this.formateString;
        }
    }
}
