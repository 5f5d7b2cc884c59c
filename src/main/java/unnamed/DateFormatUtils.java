/*
 * Date formatting helpers that hand out one SimpleDateFormat per pattern per thread, since that
 * class is not thread-safe. They turn bad input into an empty string instead of an exception, and
 * a null or empty pattern falls back to the millisecond pattern. The two comparison methods check
 * a value against a fixed timestamp parsed with that pattern.
 */
package unnamed;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DateFormatUtils {

	public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss.SSS";
	public static final String DATE_PATTERN = "yyyy-MM-dd";

	/**
	 * Keyed by pattern alone: the locale passed on the first request for a pattern is the one its
	 * ThreadLocal captures.
	 */
	private static Map<String, ThreadLocal<SimpleDateFormat>> formatCache = new HashMap<>();

	/**
	 * Synchronized so two threads can't build competing entries for the same pattern. Returns null
	 * when SimpleDateFormat rejects the pattern; nothing is cached then, so the next call tries
	 * again.
	 */
	private static synchronized SimpleDateFormat getFormat(String pattern, final Locale locale) {
		ThreadLocal<SimpleDateFormat> t = formatCache.get(pattern);
		if (t == null) {
			t = new ThreadLocal<SimpleDateFormat>() {
				@Override
				protected SimpleDateFormat initialValue() {
					return createFormat();
				}

				protected SimpleDateFormat createFormat() {
					SimpleDateFormat format = null;
					try {
						format = (locale == null ? new SimpleDateFormat(pattern, Locale.getDefault())
								: new SimpleDateFormat(pattern,
								locale));
					} catch (Exception e) {
					}

					return format;
				}
			};
			// Only a pattern that actually produced a format is stored, and this get() also
			// creates the calling thread's instance.
			if (t.get() != null) {
				formatCache.put(pattern, t);
			}
		}
		return t.get();
	}

	/**
	 * 格式化时间
	 *
	 * @param millis  时间戳
	 * @param pattern 格式
	 * @return 格式化后的字符串
	 */
	public static String formatMillis(long millis, String pattern) {
		SimpleDateFormat simpleDateFormat = getFormat(
				TextUtils.isEmpty(pattern) ? DATE_TIME_PATTERN : pattern,
				Locale.getDefault());
		// A null here means the pattern was rejected, so callers get "" rather than an exception.
		if (simpleDateFormat == null) {
			return "";
		}
		String timeString = "";
		try {
			timeString = simpleDateFormat.format(millis);
		} catch (IllegalArgumentException e) {
		}
		return timeString;
	}

	/**
	 * 格式化时间，使用默认格式
	 *
	 * @param date 时间
	 * @return 格式化后的字符串
	 */
	public static String formatDefault(Date date) {
		return formatWithPattern(date, DATE_TIME_PATTERN);
	}

	/**
	 * 格式化时间
	 *
	 * @param date    时间
	 * @param pattern 格式
	 * @return 格式化后的字符串
	 */
	public static String formatWithPattern(Date date, String pattern) {
		return formatWithPatternAndLocale(date, pattern, Locale.getDefault());
	}

	/**
	 * 格式化时间，使用设定的Locale
	 *
	 * @param date   时间
	 * @param locale 地区
	 * @return 格式化后的字符串
	 */
	public static String formatWithLocale(Date date, Locale locale) {
		return formatWithPatternAndLocale(date, DATE_TIME_PATTERN, locale);
	}

	/**
	 * 格式化时间，使用设定的Pattern和Locale
	 *
	 * @param date    时间
	 * @param pattern 格式
	 * @param locale  地区
	 * @return 格式化后的字符串
	 */
	public static String formatWithPatternAndLocale(Date date, String pattern, Locale locale) {
		SimpleDateFormat simpleDateFormat = getFormat(
				TextUtils.isEmpty(pattern) ? DATE_TIME_PATTERN : pattern,
				locale);
		if (simpleDateFormat == null) {
			return "";
		}
		String timeString = "";
		try {
			timeString = simpleDateFormat.format(date);
		} catch (IllegalArgumentException e) {
		}
		return timeString;
	}

	public static boolean isAfterReleaseDate(Date data) {
		SimpleDateFormat simpleDateFormat = getFormat(DATE_TIME_PATTERN, Locale.getDefault());
		try {
			// The fixed string is parsed on every call with the cached default-locale format, and
			// a ParseException yields false. data must be non-null.
			Date rData = simpleDateFormat.parse("2015-05-15 10:24:00.000");
			return data.after(rData);
		} catch (ParseException e) {
			return false;
		}
	}

	public static boolean isAfterReleaseTime(long data) {
		SimpleDateFormat simpleDateFormat = getFormat(DATE_TIME_PATTERN, Locale.getDefault());
		try {
			Date rData = simpleDateFormat.parse("2015-05-15 10:24:00.000");
			if (rData != null) {
				// The check is strict: a value equal to the fixed timestamp's millis returns
				// false.
				return rData.getTime() < data;
			}
			return false;
		} catch (ParseException e) {
			return false;
		}
	}
}
