/*
 * Turns epoch milliseconds into display strings in several fixed patterns, parses the Chinese
 * year-month-day pattern back into milliseconds, and computes day boundaries, day differences and
 * "time ago" labels. Every method builds a new SimpleDateFormat or Calendar, so results use the
 * device's default time zone and locale. Most methods that take a boxed Long treat null and 0
 * alike and return an empty string. The relative-time methods read label strings through the
 * application instance.
 */
package com.tornefen.aj.util;

import android.content.Context;
import android.text.TextUtils;

import com.tornefen.aj.R;
import com.tornefen.aj.application.MyApp;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {
    /**
     * 日期的显示 2017-09-25
     * @param d
     * @return
     */
    public static String formatDate(long d){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date =new Date(d);
        return sdf.format(date);
    }

    /**
     * 时间的显示  2017.09.25  07:35
     * @param d
     * @return
     */
    public static String formatDateTime(long d) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd  HH:mm");
        Date date = new Date(d);
        return sdf.format(date);
    }

    /**
     * 10-17 16:50
     * @param date
     * @return
     */
    public static String formatShortDateTime(Long date) {
        // A value of 0 is treated the same as null, so the epoch instant itself is never formatted
        // here.
        if (date == null || date == 0) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        return sdf.format(new Date(date));
    }

    /**
     * 16:50
     * @param date
     * @return
     */
    public static String formatHourMinute(Long date) {
        if (date == null || date == 0) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(new Date(date));
    }




    /**
     * 时间戳转为Calendar
     * @param millionseconds
     * @return
     */
    public static Calendar calendarOf(long millionseconds) {
        Date date = new Date(millionseconds);
        Calendar c1 = Calendar.getInstance();
        c1.setTime(date);
        return c1;
    }

    /**
     * 日期差值（天）
     * @param startTimeInMillis
     * @param endTimeInMillis
     * @return
     */
    public static int daysBetween(long startTimeInMillis,long endTimeInMillis){

        // Integer division truncates toward zero. The result is positive when the start is later
        // than the end. For example, a difference of 36 hours gives 1, and a difference of minus
        // 36 hours gives -1.
        long retDays = (startTimeInMillis - endTimeInMillis) / (1000 * 60 * 60 * 24);

        return (int)retDays;
    }


    /**
     * 指定天数之前那一天的开始时间
     * @param timeInMillis
     * @param days
     * @return
     */
    public static long startOfDayDaysAgo(long timeInMillis,int days){

        Date date = new Date(timeInMillis);

        Calendar c = Calendar.getInstance();

        c.setTime(date);

        int day = c.get(Calendar.DATE);

        // The default Calendar is lenient, so a day below 1 rolls back into the previous month.
        // For example, March 3 minus 5 days gives February 26 in a non-leap year.
        c.set(Calendar.DATE, day - days);


        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);

        return c.getTimeInMillis();
    }

    /**
     * Changes the Calendar that is passed in as well as returning its midnight, so the caller's
     * object ends up at the start of that day.
     */
    public static long startOfDayMillis(Calendar c){
        c.set(Calendar.HOUR_OF_DAY,0);
        c.set(Calendar.MINUTE,0);
        c.set(Calendar.SECOND,0);
        c.set(Calendar.MILLISECOND,0);

        return  c.getTimeInMillis();
    }

    /**
     * Also changes the passed Calendar, moving it to the last millisecond of the same day,
     * 23:59:59.999.
     */
    public static long endOfDayMillis(Calendar c){
        c.set(Calendar.HOUR_OF_DAY,23);
        c.set(Calendar.MINUTE,59);
        c.set(Calendar.SECOND,59);
        c.set(Calendar.MILLISECOND,999);

        return  c.getTimeInMillis();
    }

    /**
     * 2017年09月28日
     * @param date
     * @return
     */
    public static String formatChineseDate(Long date) {
        if (date == null || date == 0) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        return sdf.format(new Date(date));
    }



    /**
     * Returns null for null or empty text and for text that does not match the pattern. A mismatch
     * is only printed as a stack trace.
     */
    public static Long parseChineseDate(String d) {
        Long timeMillis = null;
        if (!TextUtils.isEmpty(d)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
            try {
                timeMillis = sdf.parse(d).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return timeMillis;
    }

    /**
     * 2018.02.28
     * @param time
     * @return
     */
    public static String formatDotDate(Long time) {
        return time == null || time == 0 ? "" : new SimpleDateFormat("yyyy.MM.dd")
                .format(new Date(time));
    }

    /**
     * 21:00
     * @param date
     * @return
     */
    public static String formatTime(Long date) {
        if (date == null || date == 0) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(new Date(date));
    }

    //格式化 2017-09-28  07:35:42
    public static String formatDateTimeSeconds(Long date) {
        if (date == null || date == 0) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
        return sdf.format(new Date(date));
    }

    public static String formatRelativeTimeOrEmpty(Long time) {
        return time == null || time == 0 ? "" : formatRelativeTime(time, null);
    }

    //指定天数后的日期
    public static String dateAfterDays(int days){
        // The pattern ends with a space, so the returned text also ends with a space.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd ");
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE,days);
        return dateFormat.format(calendar.getTime());
    }

    /**
     * 距当前的时间：刚刚，几分钟前，几小时前，或者日期
     * @param date
     * @return
     */
    public static String formatRelativeTime(long date, String defaultValue) {
        // A date of 0 returns the default only when one is given. With a null default, 0 continues
        // to the checks below.
        if (date == 0 && defaultValue != null) {
            return defaultValue;
        }
        Context context = MyApp.getInstance();

        long now = Calendar.getInstance().getTimeInMillis();
        // A date in the future gives a negative delta and therefore "just now". For example, a
        // delta of 90 minutes gives 1 hour, and one of 30 hours falls through to the plain
        // yyyy-MM-dd date.
        long delta = now - date;

        if (delta < 60 * 1000) {
            return context.getString(R.string.time_just_now);
        } else if (delta < 60 * 60 * 1000) {
            return context.getString(R.string.time_minutes, (int) (delta / (60 * 1000)));
        } else if (delta < 60 * 60 * 24 * 1000) {
            return context.getString(R.string.time_hours, (int) (delta / (60 * 60 * 1000)));
        } else {
            return formatDate(date);
        }
    }
    public static String formatChineseDateTime(long dateTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        Date date = new Date(dateTime);
        return sdf.format(date);
    }

    public static String formatMonthDay(long dateTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
        return sdf.format(new Date(dateTime));
    }

    //获取月份
    public static String formatMonth(Long date) {
        if (date == null || date == 0) {
            return "";
        }
        // The single-letter pattern leaves out the leading zero, so September gives "9".
        SimpleDateFormat sdf = new SimpleDateFormat("M");
        return sdf.format(new Date(date));
    }



}
