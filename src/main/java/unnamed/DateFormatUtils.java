/*
 * Formats dates in the server's date and date-time patterns, in the device's time zone. The long
 * inputs are epoch milliseconds.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期文字: dates as the server writes and reads them.
 */
public class DateFormatUtils {

    private static final String DATE = "yyyy-MM-dd";
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    public static String formatDate(Date date) {
        // A new SimpleDateFormat on each call, because the class is not thread-safe and a shared
        // one could mix results.
        return new SimpleDateFormat(DATE, Locale.CHINA).format(date);
    }

    public static String formatDate(long time) {
        return formatDate(new Date(time));
    }

    public static String formatDateTime(Date date) {
        return new SimpleDateFormat(DATE_TIME, Locale.CHINA).format(date);
    }

    /**
     * In a UTC+8 time zone, formatDateTime(0L) gives "1970-01-01 08:00:00".
     */
    public static String formatDateTime(long time) {
        return formatDateTime(new Date(time));
    }

    public static String getCurrentYear() {
        return String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
    }
}
