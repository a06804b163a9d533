/*
 * Wraps a shared set of SimpleDateFormat patterns with formatting, parsing and day-difference
 * helpers, and builds chat-style time labels on top of them. parse and the format overloads are
 * synchronized on the class, so calls through them to the shared Constant formatters are
 * serialized. The display helpers parse a server string, compare it with the current time through
 * differentTimeByDays or a millisecond difference, then pick a pattern or a Chinese label. Day
 * boundaries use the fixed GTM8 offset rather than the device time zone.
 */
package com.bj.zchj.app.basic.util;

import android.util.Log;

import com.bj.zchj.app.utils.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 简化 SimpleDateFormat 的时间操作
 * SimpleDateFormat 是 线程不安全的
 */
public class DateUtil {
    private static final String TAG = DateUtil.class.getSimpleName();
    private static final long GTM8 = 28800000L;//北京时间比世界标准时间（零时区GMT）快8个小时 = 8*3600*1000
    public static final long MILLIS = 1L;//毫秒数 1L
    public static final long SECOND = MILLIS * 1000L;//秒数 毫秒*1000
    public static final long MINUTE = SECOND * 60L;//分钟数  秒数*60
    public static final long HOUR = MINUTE * 60L;//小时数  分钟数*60
    public static final long DAY = HOUR * 24L    ;//天数   小时数*24
    public static final long WEEK = DAY *   7L   ;//周     天数*7天

    /**
     * 格式转换 文本
     *
     * @param formatter 格式
     * @return 文本
     */
    public synchronized static String format(SimpleDateFormat formatter) {
        // Formats the current moment.
        return format(formatter, new Date());
    }

    /**
     * 格式转换 文本
     *
     * @param formatter 格式
     * @return 文本
     */
    public synchronized static String format(SimpleDateFormat formatter, long time) {
        return format(formatter, new Date(time));
    }

    /**
     * 格式转换 文本
     *
     * @param formatter 格式
     * @param cal       日期时间
     * @return 文本
     */
    public synchronized static String format(SimpleDateFormat formatter, Calendar cal) {
        return format(formatter, cal.getTime());
    }

    /**
     * 格式转换 文本
     *
     * @param formatter 格式
     * @param date      日期时间
     * @return 文本
     */
    public synchronized static String format(SimpleDateFormat formatter, Date date) {
        return formatter.format(date);
    }

    /**
     * 格式转换 文本  （例子汇总日期时间转换：yyyy-MM-dd HH:mm:ss -> yyyy-MM-dd）
     *
     * @param toFormat 转换后格式
     * @param text     文本
     * @param oldForMat 原格式
     * @return 文本
     */
    public synchronized static String format(SimpleDateFormat toFormat, String text, SimpleDateFormat oldForMat) {
        // Returns an empty string instead of null when text does not match oldForMat, so
        // getTimeJustShow can call equals on the result.
        Date date = parse(oldForMat, text);
        if (date == null) return "";
        return format(toFormat, date);
    }

    /**
     * 文本转换成日期
     *
     * @param formatter 格式
     * @param text      文本
     * @return 日期
     */
    public synchronized static Date parse(SimpleDateFormat formatter, String text) {
        try {
            // text must be non-null, since trimT calls replace on it and only ParseException is
            // caught. Every T becomes a space, so strings with T between date and time match the
            // space-separated patterns.
            text = trimT(text);
            // DateFormat.parse reads from the start and may stop before the end, so a date-only
            // pattern also accepts a full date-time string and drops the time.
            return formatter.parse(text);
        } catch (ParseException e) {
            Log.e(TAG, "parse: ", e);
        }
        // Null marks a failed parse; some callers check it and some use the result directly.
        return null;
    }

    public synchronized static Calendar parseToCalendar(SimpleDateFormat formatter, String text) {
        // A failed parse gives null, which dateToCalendar passes through.
        return dateToCalendar(parse(formatter, text));
    }

    /**
     * 日期转换成日历
     *
     * @param date 日期
     * @return 日历
     */
    public static Calendar dateToCalendar(Date date) {
        if (date == null) {
            return null;
        }
        // 创建日期
        Calendar cal = Calendar.getInstance(Locale.CHINA);
        cal.setTime(date);
        return cal;
    }

    /**
     * 日期时间格式
     */
    public interface Constant {
        SimpleDateFormat yyyy = new SimpleDateFormat("yyyy", Locale.CHINA);
        SimpleDateFormat yy = new SimpleDateFormat("yy", Locale.CHINA);
        SimpleDateFormat MM = new SimpleDateFormat("MM", Locale.CHINA);
        SimpleDateFormat dd = new SimpleDateFormat("dd", Locale.CHINA);
        SimpleDateFormat HH = new SimpleDateFormat("HH", Locale.CHINA);
        SimpleDateFormat mm = new SimpleDateFormat("mm", Locale.CHINA);
        SimpleDateFormat ss = new SimpleDateFormat("ss", Locale.CHINA);
        SimpleDateFormat yyyy_MM_dd_HH_mm_ss = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        SimpleDateFormat yyyy_MM_dd_HH_mm_ss2 = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss", Locale.CHINA);
        SimpleDateFormat yyyy_MM_dd_HH_mm_ss3 = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.CHINA);
        SimpleDateFormat yyyy_MM_dd_HH_mm_ss4 = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);

        SimpleDateFormat yyyy_MM_dd_HH_mm = new SimpleDateFormat("yyyy-MM-dd HH:mm",Locale.CHINA);
        SimpleDateFormat yyyy_MM_dd_HH_mm2 = new SimpleDateFormat("yyyy年MM月dd日 HH:mm",Locale.CHINA);
        SimpleDateFormat yyyy_MM_dd_HH_mm3 = new SimpleDateFormat("yyyy/MM/dd/ HH:mm",Locale.CHINA);

        SimpleDateFormat yyyy_MM_dd = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        SimpleDateFormat yyyy_MM_dd2 = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
        SimpleDateFormat yyyy_MM_dd3 = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
        SimpleDateFormat yyyy_MM_dd4 = new SimpleDateFormat("yyyy-MM/dd", Locale.CHINA);
        SimpleDateFormat yyyy_MM_dd5 = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        SimpleDateFormat yyyy_MM_dd6 = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
        SimpleDateFormat yyyy_MM = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
        SimpleDateFormat yyyy_MM2 = new SimpleDateFormat("yyyy年MM月", Locale.CHINA);
        SimpleDateFormat yyyy_MM3 = new SimpleDateFormat("yyyy.MM", Locale.CHINA);

        SimpleDateFormat MM_dd_HH_mm = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        SimpleDateFormat MM_dd_HH_mm2 = new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA);
        SimpleDateFormat MM_dd_HH_mm3 = new SimpleDateFormat("MM/dd HH:mm", Locale.CHINA);

        SimpleDateFormat MM_dd = new SimpleDateFormat("MM-dd", Locale.CHINA);
        SimpleDateFormat MM_dd2 = new SimpleDateFormat("MM月dd日", Locale.CHINA);
        SimpleDateFormat MM_dd3 = new SimpleDateFormat("MM月dd", Locale.CHINA);
        SimpleDateFormat MM_dd4 = new SimpleDateFormat("MM/dd", Locale.CHINA);

        SimpleDateFormat dd_HH_mm = new SimpleDateFormat("dd日 HH:mm", Locale.CHINA);
        SimpleDateFormat HH_mm_ss = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
        SimpleDateFormat HH_mm_ss2 = new SimpleDateFormat("HHmmss", Locale.CHINA);
        SimpleDateFormat HH_mm = new SimpleDateFormat("HH:mm", Locale.CHINA);
        SimpleDateFormat HH_mm2 = new SimpleDateFormat("HHmm", Locale.CHINA);
    }

    /**
     * 倒计时格式化
     *
     * @param millis 毫秒
     * @return 00:00:00（时:分:秒）
     */
    public static String formatCountDown(long millis) {
        // Example: 3725000 ms gives 3725000 / 3600000 = 1 hour, 125000 / 60000 = 2 minutes, 5000 /
        // 1000 = 5 seconds, so "01:02:05".
        String format = "%02d";
        // Hours are not reduced modulo 24, so 100 hours prints as three digits.
        String time =
                String.format(Locale.CHINA, format, millis / HOUR) + ':' +//时
                        String.format(Locale.CHINA, format, millis % HOUR / MINUTE) + ':' +//分
                        String.format(Locale.CHINA, format, millis % MINUTE / SECOND);//秒
        return time;
    }

    /**
     * T换空格
     *
     * @param str
     * @return
     */
    public static String trimT(String str) {
        // Replaces every T in the string, not only the date-time separator, and throws on null.
        str = str.replace("T", " ");
        return str;
    }
    /**
     * 是否是今天
     */
    public static boolean isToday(long timeMillis) {
        // now is the first argument, so 0 means both times fall on the same UTC+8 calendar day.
        return differentTimeByDays(System.currentTimeMillis(), timeMillis) == 0;
    }
    /**
     * 是否是昨天
     */
    public static boolean isYesterday(long timeMillis) {
        // -1 means timeMillis falls on the UTC+8 day before today.
        return differentTimeByDays(System.currentTimeMillis(), timeMillis) == -1;
    }
    /**
     * 返回星期几(星期几)
     */
    public static String showWeek(Calendar cal) {
        // DAY_OF_WEEK yields one of the seven constants; the final empty return is only there
        // because the switch has no default.
        switch (cal.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY: return "星期日";
            case Calendar.MONDAY: return "星期一";
            case Calendar.TUESDAY: return "星期二";
            case Calendar.WEDNESDAY: return "星期三";
            case Calendar.THURSDAY: return "星期四";
            case Calendar.FRIDAY: return "星期五";
            case Calendar.SATURDAY: return "星期六";
        }
        return "";
    }

    /**
     * 返回星期几(周几)
     */
    public static String showWeek2(Calendar cal) {
        switch (cal.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY: return "周日";
            case Calendar.MONDAY: return "周一";
            case Calendar.TUESDAY: return "周二";
            case Calendar.WEDNESDAY: return "周三";
            case Calendar.THURSDAY: return "周四";
            case Calendar.FRIDAY: return "周五";
            case Calendar.SATURDAY: return "周六";
        }
        return "";
    }

    /**
     * 返回月份名称（取 Calendar.MONTH 的值）
     */
    public static String showMonth(Calendar cal) {
        // MONTH is zero-based, with JANUARY as 0; the switch matches by constant, so no offset is
        // needed.
        switch (cal.get(Calendar.MONTH)) {
            case Calendar.JANUARY: return "一月";
            case Calendar.FEBRUARY: return "二月";
            case Calendar.MARCH: return "三月";
            case Calendar.APRIL: return "四月";
            case Calendar.MAY: return "五月";
            case Calendar.JUNE: return "六月";
            case Calendar.JULY: return "七月";
            case Calendar.AUGUST: return "八月";
            case Calendar.SEPTEMBER: return "九月";
            case Calendar.OCTOBER: return "十月";
            case Calendar.NOVEMBER: return "十一月";
            case Calendar.DECEMBER: return "十二月";
        }
        return "";
    }

    private static String showHour(long timeMillis) {
        // Truncates to whole hours; 24 hours or more, such as exactly one day from
        // getTimeJustShow, is capped at the 23 hours label.
        float hour = (int) (timeMillis / HOUR);
        if (hour < 24) {
            return (int) hour + "小时前";
        } else {
            return "23小时前";
        }
    }

    private static String showMinte(long timeMillis) {
        // Truncates to whole minutes: 90000 ms gives 1.
        float hour = (int) (timeMillis / MINUTE);
        return (int) hour + "分钟前";
    }

    /**
     * 相差天数
     */
    public static int differentTimeByDays(long timeMillis1, long timeMillis2) {
        // Shifts both times by eight hours, then integer-divides by DAY to get a UTC+8 day index
        // and subtracts. Example: 57600000 ms (16:00 UTC) plus 28800000 is 86400000, index 1,
        // while 0 ms gives index 0, so the difference is 1 day although both are on the same UTC
        // date.
        return (int) ((timeMillis2 + GTM8) / DAY - (timeMillis1 + GTM8) / DAY);
    }


    /**
     * 是否是今天
     *
     * @param timeStr 格式 "yyyy-MM-dd"
     * @return 是否是今天
     */
    public static boolean isToday(String timeStr) {
        // Uses the date-only pattern, so any time part in timeStr is ignored; an unparsable string
        // gives false instead of throwing.
        Date date = parse(Constant.yyyy_MM_dd, timeStr);
        return date != null && isToday(date.getTime());
    }

    /**
     * 是否是昨天
     *
     * @param timeStr 格式 "yyyy-MM-dd"
     * @return 是否是昨天
     */
    public static boolean isYesterday(String timeStr) {
        Date date = DateUtil.parse(Constant.yyyy_MM_dd, timeStr);
        return date != null && isYesterday(date.getTime());
    }

    /**
     * 时间显示，使用条目后面的时间显示
     * @param time
     * @return
     */
    public static String dayOrTime(String time) {
        // Expects the full yyyy-MM-dd HH:mm:ss form; today's times show only HH:mm:ss and others
        // keep the full form.
        SimpleDateFormat toFormat = Constant.yyyy_MM_dd_HH_mm_ss;
        Date sendDate = parse(toFormat, time);
        // When parsing fails, sendDate is null and an empty string is returned.
        if (sendDate == null) return "";
        return format(isToday(sendDate.getTime()) ? Constant.HH_mm_ss : toFormat, sendDate);
    }

    /**
     * 会话列表时间显示，使用会话列表的时间显示
     * @param time
     * @return
     */
    public static String subStringTime(String time) {
        // The date is used without a null check, so time must parse as yyyy-MM-dd.
        Date date = parse(Constant.yyyy_MM_dd, time);
        int dif = differentTimeByDays(System.currentTimeMillis(), date.getTime());//个数     今天：0，昨天：-1，前天：-2
        if (dif == 0) {
            return "今天";
        } else if (dif == -1) {
            return "昨天";
        } else if(dif == -2){
            return "前天";
        }
        // Anything older than two days, or any future day, falls through to MM-dd.
        return format(Constant.MM_dd, date);
    }

    /**
     * 消息页面时间显示
     */
    public static String setTimeShow(String time) {
        if (StringUtils.isEmpty(time))
            return "";
        // Unlike dayOrTime, the result is not null-checked, so time must match yyyy-MM-dd
        // HH:mm:ss.
        Date sendDate = parse(Constant.yyyy_MM_dd_HH_mm_ss, time);
        int dif = differentTimeByDays(System.currentTimeMillis(), sendDate.getTime());//个数     今天：0，昨天：-1，前天：-2
        String strTime = "";
        if (dif == 0) {//今天
            strTime = format(Constant.HH_mm, sendDate);
        } else if (dif == -1) {//昨天
            strTime = "昨天" + " "+format(Constant.HH_mm, sendDate);
        }  else if (dif >= -7) {//一个礼拜
            strTime = showWeek(dateToCalendar(sendDate)) //星期几
                    + " " + format(Constant.HH_mm, sendDate);
        }
        else{
            // Older times return the raw string with T replaced, not reformatted.
            strTime = trimT(time);
        }
        return strTime;
    }

    /**
     * 都只显示几分钟前
     * @param time
     * @return
     */
    public static String getTimeJustShow(String time) {
        if (StringUtils.isEmpty(time))
            return "";
        Date sendDate = parse(Constant.yyyy_MM_dd_HH_mm_ss, time);
        Long compareTime=sendDate.getTime();
        Long nowTime=new Date().getTime();
        // Positive when the send time is in the past; a future time gives a negative value, enters
        // the first branch and shows 刚刚.
        long value = nowTime-compareTime;
        System.out.print(value+"\n是：");
        // The thresholds are int products that stay within int range: one day is 86400000 ms and
        // three days 259200000 ms.
        if (value <= (1 * 24 * 60 * 60 * 1000)) {//1天内
            // Each check reads the clock again, so the difference can exceed value by a few
            // milliseconds. Example: 90000 ms fails the one-minute check, passes the one-hour
            // check and gets 1分钟前 from showMinte.
            if (Long.valueOf(new Date().getTime()) - compareTime <= (1 * 60 * 1000)) {
                return "刚刚";
            } else if (Long.valueOf(new Date().getTime()) - compareTime <= (1 * 60 * 60 * 1000)) {
                return showMinte(Long.valueOf(new Date().getTime()) - compareTime);
            } else{
                return showHour(Long.valueOf(new Date().getTime()) - compareTime);
            }
        } else if (value <= (2 * 24 * 3600 * 1000)) {// 2天内
            return "1天前";

        }else if (value <= (3 * 24 * 3600 * 1000)) {// 3天内
            return "2天前";
        }else {
            // The year is compared as text: the year parsed from time against the current year.
            String nowYear = format(Constant.yyyy, time, Constant.yyyy_MM_dd_HH_mm_ss);
            String yearString = format(Constant.yyyy);
            if (nowYear.equals(yearString)) {//同年的，返回时间为MM-dd
                return format(Constant.MM_dd,time,Constant.yyyy_MM_dd_HH_mm_ss);
            } else {
                String yearTime = format(Constant.yyyy_MM_dd,time,Constant.yyyy_MM_dd_HH_mm_ss);
                // Drops the first two year digits, leaving a yy-MM-dd label for other years.
                return yearTime.substring(2,yearTime.length());
            }
        }
    }

    /**
     * "yyyy年MM月dd日 HH:mm" 格式日期的上下午转换
     * @param dateTime
     * @return
     */
    public static String getDuringDay(String dateTime){
        // Returns 上午 when the parsed hour is 0 to 11, 下午 for 12 to 23, and an empty string when
        // dateTime does not match the pattern.
        Calendar c = DateUtil.parseToCalendar(Constant.yyyy_MM_dd_HH_mm2, dateTime);
        if (c == null) {
            return "";
        }
        // 获得时间
        String siteTime = "";
        int timeOfDay = c.get(Calendar.AM_PM);
        if (timeOfDay == Calendar.AM) {
            siteTime = "上午";
        } else {
            siteTime = "下午";
        }
        return siteTime;
    }
    /**
     * 比较日期大小（年月日比较）
     * 时间格式 yyyy.MM.dd
     *
     * @param time1
     * @param time2
     * @return time1 < time2
     */
    public static boolean compare_date(String time1,String time2)
    {
        // Empty or null input throws NullPointerException before the try, so the catch below does
        // not swallow it.
        if (StringUtils.isEmpty(time1)|| StringUtils.isEmpty(time2))
            throw new NullPointerException("两个时间");
        try {
            // A string that fails to parse gives null; the NullPointerException from getTime is
            // caught and the method returns false.
            Date dt1 = parse(Constant.yyyy_MM_dd3, time1);
            Date dt2 = parse(Constant.yyyy_MM_dd3, time2);
            // Returns true only when time1 is strictly earlier than time2; equal days return
            // false.
            if (dt1.getTime() > dt2.getTime()) {
                System.out.println("dt1 在dt2前");
                return false;
            } else if (dt1.getTime() < dt2.getTime()) {
                System.out.println("dt1在dt2后");
                return true;
            } else {
                return false;
            }
        } catch (Exception exception) {
            exception.printStackTrace();;
        }
        return false;
    }

    /**
     * 比较日期大小
     * 时间格式 yyyy-MM-dd
     * @param time1
     * @param time2
     * @return time1 < time2
     */
    public static boolean compare_date_yMd(String time1,String time2)
    {
        if (StringUtils.isEmpty(time1)|| StringUtils.isEmpty(time2))
            throw new NullPointerException("两个时间");
        try {
            // Same logic as compare_date, but with the yyyy-MM-dd pattern.
            Date dt1 = parse(Constant.yyyy_MM_dd, time1);
            Date dt2 = parse(Constant.yyyy_MM_dd, time2);
            if (dt1.getTime() > dt2.getTime()) {
                System.out.println("dt1 在dt2前");
                return false;
            } else if (dt1.getTime() < dt2.getTime()) {
                System.out.println("dt1在dt2后");
                return true;
            } else {
                return false;
            }
        } catch (Exception exception) {
            exception.printStackTrace();;
        }
        return false;
    }
    /**
     * 相差毫秒数
     */
    public static long differentTimeByMillis(long timeMillis1, long timeMillis2) {
        // Positive when timeMillis2 is later; no day or time zone adjustment is applied.
        long differentTime = timeMillis2 - timeMillis1;
        return differentTime;
    }

    public static void main(String[] args) {
    }
}
