/*
 * Holds the state of a six-wheel date and time picker and turns the wheel positions into a
 * "year-month-day hour:minute:second" string. In solar mode, year, month and day are wheel indexes
 * plus start offsets. In lunar mode, the chosen lunar date is converted by getSolar using packed
 * year data from LunarData. refreshDayAdapter limits the day wheel to the selected month's length,
 * and applyTextSize sets the text size on each wheel. The constructor does not create the wheels,
 * so all six fields must be assigned before any of these methods runs.
 */
package datepicker;

import android.view.View;
import android.widget.LinearLayout;

import com.m7.imkfsdk.view.pickerview.lib.newWheelView;

import java.text.SimpleDateFormat;
import java.util.List;

import calendar.LunarCalendar;
import lunar.LunarData;
import range.IntRangeList;

public final class DateTimeWheelPicker {
    public final boolean[] visibleFlags;

    public View rootView;

    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public int startYear = 2013;
    public int endYear = 2050;

    /**
     * Added to the month index only when selectedYear equals startYear.
     */
    public int monthOffset = 0;
    public int startMonth;
    public int endMonth;
    public int maxMonth = 11;

    public int startDay;
    /**
     * Day value at index 0 of the first month of the start year.
     */
    public int minDay = 1;
    public int maxDay = 31;
    public int textSize = 18;

    public float lineSpacing = (float) 1.6;

    public final int gravity;

    public boolean lunarMode = false;

    /**
     * Compared with startYear to decide whether the month and day offsets apply.
     */
    public int selectedYear;

    public newWheelView yearWheel;
    public newWheelView monthWheel;
    public newWheelView dayWheel;
    public newWheelView hourWheel;
    public newWheelView minuteWheel;
    public newWheelView secondWheel;

    public newWheelView.a_2 changeListener;

    public DateTimeWheelPicker(LinearLayout rootView, boolean[] visibleFlags,
                               int gravity, int textSize) {
        this.visibleFlags = visibleFlags;
        this.gravity = gravity;
        this.textSize = textSize;
        this.rootView = rootView;
    }

    /**
     * Numbers are printed without zero padding, for example 2013-5-12 9:3:7.
     */
    public final String getDateString() {
        if (lunarMode) {
            StringBuffer sb = new StringBuffer();
            int year = startYear + yearWheel.getCurrentItem();
            // With L = LunarCalendar.leapMonth(year) nonzero, index i maps to month i+1 when i < L
            // and to month i otherwise. For example, L = 4 maps index 3 to 4, index 4 to leap 4
            // (the flag below is set when i == L), and index 5 to 5.
            int month = (LunarCalendar.leapMonth(year) == 0) ? monthWheel.getCurrentItem() + 1
                    : (monthWheel.getCurrentItem() + 1 - LunarCalendar.leapMonth(year) > 0) ? (monthWheel.getCurrentItem() + 1 - LunarCalendar.leapMonth(year) == 1 ? monthWheel
                    .getCurrentItem() : monthWheel.getCurrentItem())
                    : monthWheel.getCurrentItem() + 1;
            int day = dayWheel.getCurrentItem() + 1;
            boolean leapMonth = (LunarCalendar.leapMonth(year) != 0 && monthWheel.getCurrentItem() + 1
                    - LunarCalendar.leapMonth(year) == 1);
            int[] solar = getSolar(year, month, day, leapMonth);
            sb.append(solar[0]).append("-").append(solar[1]).append("-").append(solar[2]).append(" ")
                    .append(hourWheel.getCurrentItem())
                    .append(":")
                    .append(minuteWheel.getCurrentItem())
                    .append(":")
                    .append(secondWheel.getCurrentItem());
            return sb.toString();
        } else {
            StringBuffer sb = new StringBuffer();
            // Only the start year adds monthOffset. Within it, the first month (index 0) also
            // starts days at minDay: with monthOffset 5, minDay 10, month index 0 and day index 2,
            // the result is 2013-5-12.
            if (selectedYear == startYear) {
                if (monthWheel.getCurrentItem() + monthOffset == monthOffset) {
                    sb.append((yearWheel.getCurrentItem() + startYear))
                            .append("-").append(monthWheel.getCurrentItem() + monthOffset)
                            .append("-").append(dayWheel.getCurrentItem() + minDay)
                            .append(" ")
                            .append(hourWheel.getCurrentItem())
                            .append(":")
                            .append(minuteWheel.getCurrentItem())
                            .append(":")
                            .append(secondWheel.getCurrentItem());
                } else {
                    sb.append((yearWheel.getCurrentItem() + startYear))
                            .append("-").append((monthWheel.getCurrentItem() + monthOffset))
                            .append("-").append(dayWheel.getCurrentItem() + 1)
                            .append(" ")
                            .append(hourWheel.getCurrentItem())
                            .append(":")
                            .append(minuteWheel.getCurrentItem())
                            .append(":")
                            .append(secondWheel.getCurrentItem());
                }
            } else {
                // Any later year counts months and days from 1.
                sb.append((yearWheel.getCurrentItem() + startYear))
                        .append("-").append(monthWheel.getCurrentItem() + 1)
                        .append("-").append((dayWheel.getCurrentItem() + 1))
                        .append(" ")
                        .append(hourWheel.getCurrentItem())
                        .append(":")
                        .append(minuteWheel.getCurrentItem())
                        .append(":")
                        .append(secondWheel.getCurrentItem());
            }
            return sb.toString();
        }
    }

    // Converts a lunar date to a solar date, returned as {year, month, day}.
    private static int[] getSolar(int year, int month, int day, boolean leapMonth) {
        // The year indexes lunarInfo from 1900, so out-of-range input is rejected before the
        // lookup.
        if (year < 1900 || year > 2099 || month < 1 || month > 12 || day < 1 || day > 30) {
            throw new IllegalArgumentException("Illegal lunar date, must be like that:\n\tyear : 1900~2099\n\tmonth : 1~12\n\tday : 1~30");
        }
        int[] lunarInfo = LunarData.lunarInfo;
        int index = year - 1900;
        int info = lunarInfo[index];
        // zero-based day of the solar year on which the lunar year starts
        int dayOfYear = (info & 0x1f) - 1;
        // When bits 5 and 6 of the entry hold 2, another 31 days are added to the start offset.
        if ((info & 0x60) >> 5 == 2) {
            dayOfYear += 31;
        }
        // Each earlier lunar month adds 29 or 30 days, chosen by its bit, counting down from bit
        // 19 (524288).
        for (int m = 1; m < month; m++) {
            if ((524288 >> m - 1 & info) == 0) {
                dayOfYear += 29;
            } else {
                dayOfYear += 30;
            }
        }
        dayOfYear += day;
        // Bits 20 to 23 hold the year's leap month. A date after it, or in it with leapMonth set,
        // adds one more month, whose length comes from the given month's bit.
        int leapMonthOfYear = (0xf00000 & info) >> 20;
        if (leapMonthOfYear != 0 && (month > leapMonthOfYear || month == leapMonthOfYear && leapMonth)) {
            if ((524288 >> month - 1 & info) == 0) {
                dayOfYear += 29;
            } else {
                dayOfYear += 30;
            }
        }
        // Overflow past the year's end moves into the next year. For example, 2021 with dayOfYear
        // 370 becomes 2022 with 370 - 365 = 5; when the new year has year % 4 == 1, 366 is
        // subtracted instead.
        if (dayOfYear > 366 || year % 4 != 0 && dayOfYear > 365) {
            year++;
            if (year % 4 == 1) {
                dayOfYear -= 366;
            } else {
                dayOfYear -= 365;
            }
        }
        int[] solar = new int[3];
        int[] cumulativeDays = LunarData.cumulativeDays;
        // In years with year % 4 == 0, every month end after February moves one day later.
        boolean leapYear = year % 4 == 0;
        // Looks for the first month whose end, taken from cumulativeDays, is not before dayOfYear.
        for (int m = 1; m < 13; m++) {
            int monthEnd = cumulativeDays[m];
            if (leapYear && m > 2) {
                monthEnd++;
            }
            // In a leap year, the day just after cumulativeDays[2] is placed in February, as
            // dayOfYear minus 31.
            if (leapYear && m == 2 && monthEnd + 1 == dayOfYear) {
                solar[1] = m;
                solar[2] = dayOfYear - 31;
                break;
            }
            if (monthEnd < dayOfYear) {
                continue;
            }
            solar[1] = m;
            int previousEnd = cumulativeDays[m - 1];
            int monthStart = leapYear && m > 2 ? previousEnd + 1 : previousEnd;
            // The day is the offset from the month's start. When dayOfYear equals that start, the
            // day becomes the month's length from the table, plus one for February in a leap year.
            if (dayOfYear > monthStart) {
                solar[2] = dayOfYear - monthStart;
            } else if (dayOfYear == monthStart) {
                if (leapYear && m == 2) {
                    solar[2] = cumulativeDays[m] - previousEnd + 1;
                } else {
                    solar[2] = cumulativeDays[m] - previousEnd;
                }
            } else {
                solar[2] = dayOfYear;
            }
            break;
        }
        solar[0] = year;
        return solar;
    }

    /**
     * Months listed in bigList are capped at 31 days and those in litList at 30. Other months get
     * 29 or 28 by the Gregorian leap rule. maxDay can only shrink, for example 31 becomes 28 in a
     * non-leap year. selectedM is matched as its decimal string.
     */
    public static void refreshDayAdapter(DateTimeWheelPicker picker, int selectedY, int selectedM, int mDay, int maxDay, List<String> bigList, List<String> litList) {
        // The old index is read before the adapter is replaced, so it can be clamped afterwards.
        int selD = picker.dayWheel.getCurrentItem();
        if (bigList.contains(String.valueOf(selectedM))) {
            maxDay = maxDay > 31 ? 31 : maxDay;
            picker.dayWheel.setAdapter(new IntRangeList(mDay, maxDay));
        } else if (litList.contains(String.valueOf(selectedM))) {
            maxDay = maxDay > 30 ? 30 : maxDay;
            picker.dayWheel.setAdapter(new IntRangeList(mDay, maxDay));
        } else {
            // 闰年
            if ((selectedY % 4 == 0 && selectedY % 100 != 0) || selectedY % 400 == 0) {
                maxDay = maxDay > 29 ? 29 : maxDay;
                picker.dayWheel.setAdapter(new IntRangeList(mDay, maxDay));
            } else { // 非闰年
                maxDay = maxDay > 28 ? 28 : maxDay;
                picker.dayWheel.setAdapter(new IntRangeList(mDay, maxDay));
            }
        }
        // If the old index is beyond a() - 1 of the new adapter, the selection moves to that
        // index.
        if (selD > picker.dayWheel.getAdapter().a() - 1) {
            selD = picker.dayWheel.getAdapter().a() - 1;
            picker.dayWheel.setCurrentItem(selD);
        }
    }

    /**
     * Every wheel gets the same size, so all six must be assigned first.
     */
    public final void applyTextSize() {
        dayWheel.setTextSize(textSize);
        monthWheel.setTextSize(textSize);
        yearWheel.setTextSize(textSize);
        hourWheel.setTextSize(textSize);
        minuteWheel.setTextSize(textSize);
        secondWheel.setTextSize(textSize);
    }

}
