/*
 * Compares year and day of year in the default time zone, so it tests "same calendar day" rather
 * than "within 24 hours". For example, 23:59 yesterday is false one minute later.
 */
package unnamed;

import java.util.Calendar;

public class DateUtils {

    /**
     * 时间戳是否为今天（本地时区）。
     */
    public static boolean isToday(long time) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        return now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
    }
}
