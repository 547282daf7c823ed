/*
 * Static helpers that compare dates by calendar day in the default time zone and convert between
 * Date and String with SimpleDateFormat patterns such as DATE_FORMAT_1 and DATE_FORMAT_2.
 */
package com.norrolin.englishdistionary.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {
    public final static String DATE_FORMAT_1 = "yyyy/MM/dd HH:mm:ss";
    public final static String DATE_FORMAT_2 = "yyyy/MM/dd";

    /**
     * Counts calendar days from day1 to day2 inclusive, so the same day gives 1 and Jan 1 to Jan 3
     * gives 3; the after test compares full times, so the same date with day1 later in the day
     * gives -1.
     */
    public static long dayBeforeDay(Date day1, Date day2) {
        if (day1.after(day2)) {
            return -1;
        }
        Calendar time1 = Calendar.getInstance();
        time1.setTime(day1);

        Calendar time2 = (Calendar) time1.clone();
        time2.setTime(day2);

        // Clearing hour, minute and second on both makes the difference depend on the dates alone.
        time1.set(time1.get(Calendar.YEAR), time1.get(Calendar.MONTH), time1.get(Calendar.DATE), 0,
                0, 0);
        time2.set(time2.get(Calendar.YEAR), time2.get(Calendar.MONTH), time2.get(Calendar.DATE), 0,
                0, 0);

        long remain = time2.getTimeInMillis() - time1.getTimeInMillis();
        // Rounded, so a leftover millisecond part or a 23- or 25-hour day at a daylight-saving
        // change still counts as one whole day.
        long result = Math.round(remain / (1000.0 * 60 * 60 * 24));
        return result + 1;
    }

    /**
     * Note: Calendar.DAY_OF_YEAR Field number for get and set indicating the day of the year. Ex:May 10-->130
     */
    public static boolean day1BeforeDay2(Date day1, Date day2) {
        Calendar time1 = Calendar.getInstance();
        time1.setTime(day1);

        Calendar time2 = (Calendar) time1.clone();
        time2.setTime(day2);

        // Years decide first, then day of year, so two times on the same date return true.
        if (time1.get(Calendar.YEAR) < time2.get(Calendar.YEAR)) {
            return true;
        } else if (time1.get(Calendar.YEAR) > time2.get(Calendar.YEAR)) {
            return false;
        } else {
            if (time1.get(Calendar.DAY_OF_YEAR) <= time2.get(Calendar.DAY_OF_YEAR)) {
                return true;
            } else {
                return false;
            }
        }

    }

    public static String convertDateToString(Date date, String fomat) {
        if (date == null) {
            return "";
        }
        // A new formatter is built on each call, using the default locale.
        SimpleDateFormat df = new SimpleDateFormat(fomat);
        return df.format(date);
    }

    public static Date convertStringToDate(String strDate, String format) {

        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date testDate = null;
        try {
            testDate = sdf.parse(strDate);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return testDate;
    }
}
