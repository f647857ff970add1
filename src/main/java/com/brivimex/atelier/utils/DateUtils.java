/*
 * Date and time helpers: display and file-name formatting, moving dates by business days that skip
 * weekends, Sunday-based day indices, and an h:mm:ss duration formatter. Calendar and formatter
 * instances use the default locale and time zone; the duration formatter pins Locale.UK.
 */
package com.brivimex.atelier.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.temporal.WeekFields;

public class DateUtils {

    public static String dateToString(Date date) {
        // A new formatter per call avoids sharing a SimpleDateFormat, which is not thread-safe.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yy HH:mm", Locale.getDefault());
        return simpleDateFormat.format(date);
    }

    public static LocalDateTime dateConversion(Date date) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(date.getTime()), ZoneId.systemDefault());
    }

    public static String setDateFormat(LocalDateTime dateTime) {
        String dateFormat;
        WeekFields weekFields = WeekFields.of(Locale.getDefault());
        // Week numbers and week-based years are compared. Week boundaries follow the default locale.
        LocalDateTime now = LocalDateTime.now();
        int weekNow = now.get(weekFields.weekOfWeekBasedYear());
        int weekComm = dateTime.get(weekFields.weekOfWeekBasedYear());
        int yearNow = now.get(weekFields.weekBasedYear());
        int yearComm = dateTime.get(weekFields.weekBasedYear());

        DateTimeFormatter formatterDateTime = DateTimeFormatter.ofPattern("EEEE HH:mm");
        DateTimeFormatter formatterDate = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm");

        // Matching the week-based year too stops the same week number from another year counting
        // as this week, and a late-December day in week 1 of the next year still matches. The same
        // week shows the day name and time; anything else shows the full date and time.
        if (weekNow == weekComm && yearNow == yearComm) {
            dateFormat = dateTime.format(formatterDateTime);
        } else {
            dateFormat = dateTime.format(formatterDate);
        }

        return dateFormat;
    }

    /**
     * Each step moves one day, and landing on Saturday jumps to Monday, so Friday plus 1 gives
     * Monday. A count of zero or less returns the start date, and Saturday plus 1 lands on Sunday.
     */
    public static Date addBusinessDate(final Date startDate, final int businessDaysToAdd) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(startDate);

        for (int i = 0; i < businessDaysToAdd; i++) {
            cal.add(Calendar.DAY_OF_MONTH, 1);

            if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
                cal.add(Calendar.DAY_OF_MONTH, 2);
            }
        }

        return cal.getTime();
    }

    /**
     * Mirrors addBusinessDate: landing on Sunday jumps back to Friday, so Monday minus 1 gives
     * Friday.
     */
    public static Date subtractBusinessDate(final Date startDate, final int businessDaysToAdd) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(startDate);

        for (int i = 0; i < businessDaysToAdd; i++) {
            cal.add(Calendar.DAY_OF_MONTH, -1);

            if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                cal.add(Calendar.DAY_OF_MONTH, -2);
            }
        }

        return cal.getTime();
    }

    /**
     * Monday goes back three days to Friday and any other day goes back one, so Sunday gives
     * Saturday; the time is then cleared to local midnight.
     */
    public static Date getStartOfYesterdayWorkingDay() {
        Calendar cal = Calendar.getInstance();
        if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {
            cal.add(Calendar.DAY_OF_MONTH, -3);
        } else {
            cal.add(Calendar.DAY_OF_MONTH, -1);
        }
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);

        return cal.getTime();
    }

    /**
     * Expects the name after the last '/' to start with yyyyMMdd, one separator character and
     * HHmmss, the layout getFileNameTimestamp produces. Returns yyyy:MM:dd HH:mm:ss. Names shorter
     * than 15 characters throw StringIndexOutOfBoundsException.
     */
    public String parseDateFromFilename(String filename) {
        String lastPart = filename.substring(filename.lastIndexOf('/') + 1);
        return String.format("%s:%s:%s %s:%s:%s",
                lastPart.substring(0, 4), // Year
                lastPart.substring(4, 6), // Month
                lastPart.substring(6, 8), // Day
                lastPart.substring(9, 11), // Hour
                lastPart.substring(11, 13), // Minute
                lastPart.substring(13, 15)); // Second
    }

    public static String longToTimeString(long millis) {
        return longToTimeString(millis, ":");
    }

    public static String longToTimeString(long millis, String delimiter) {
        return longToTimeString(millis, delimiter, true, false);
    }

    /**
     * Hours do not wrap into days, and smaller units are dropped, not rounded. Example: 3,723,456
     * ms gives 3723 s with 456 ms left, so 3 s, 123 / 60 = 2 min and 1 h: "1:02:03", or
     * "1:02:03.456" with milliseconds. A negative value formats its magnitude after a minus sign.
     */
    public static String longToTimeString(
            long millis,
            String delimiter,
            boolean displaySeconds,
            boolean displayMilliseconds
    ) {
        boolean negative = millis < 0;
        if (negative) millis = -millis;

        long seconds = millis / 1000;
        long remainderMillis = millis % 1000;
        long remainderSeconds = seconds % 60;
        long minutes = (seconds % 3600) / 60;
        long hours = seconds / 3600;

        List<String> parts = new ArrayList<>();
        parts.add(String.valueOf(hours));
        // Locale.UK keeps ASCII digits whatever the device locale.
        parts.add(String.format(Locale.UK, "%02d", minutes));
        if (displaySeconds) parts.add(String.format(Locale.UK, "%02d", remainderSeconds));
        String formattedMillis = String.format(Locale.UK, "%03d", remainderMillis);

        return (negative ? "-" : "")
                + TextUtils.join(delimiter, parts)
                + (displayMilliseconds ? "." + formattedMillis : "");
    }

    /**
     * Calendar counts Sunday as 1, so the result runs from 0 (Sunday) to 6 (Saturday).
     */
    public static Integer getDayInWeek(Date date) {
        if (date == null) return null;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    public static Date daysAgo(long amountOfDays) {
        Date dateToday = new Date();
        // Subtracts whole 24-hour spans in milliseconds, so across a daylight-saving change the
        // wall-clock time shifts by an hour.
        return new Date(dateToday.getTime() - amountOfDays * (1000 * 60 * 60 * 24));
    }

    public static String getFileNameTimestamp() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.getDefault());
        return sdf.format(new Date());
    }
}
