/*
 * Builds the cells of a month calendar grid that starts on Sunday. Cells run from the previous
 * month's last days, through each day of this month marked clickable or not, to next month's first
 * days, so the total is a multiple of 7. The month argument is 0-based, and both the parse and
 * getMonthString add 1.
 */
package com.norterix.orderscramble.mvp.model.entity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class MonthEntity {
    static final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    int monthValue = 0;
    int yearValue = 0;
    int startDay = 0;
    int daysCount = 0;
    ArrayList<DateEntity> entitis = new ArrayList<>();

    /**
     * StartEnableTime and endEnableTime are inclusive day-of-month bounds for clickable cells. The
     * year and month are the calendar's own values.
     */
    public MonthEntity(int year, int month, int StartEnableTime, int endEnableTime) {
        this.monthValue = month;
        this.yearValue = year;
        int lastDayOfPreviousMonth = 0;
        try {
            Date cur = sdf.parse(year + "-" + (month + 1) + "-01");
            Calendar dd = Calendar.getInstance();
            dd.setTime(cur);
            lastDayOfPreviousMonth = lastDayOfPreviousMonth(cur);
            daysCount = dd.getActualMaximum(Calendar.DATE);
            // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so startDay - 1 cells come before
            // the 1st.
            startDay = dd.get(Calendar.DAY_OF_WEEK);

        } catch (ParseException e) {
            // If parsing fails, startDay and daysCount stay 0, and the grid ends up with no cells.
            e.printStackTrace();
        }
        // Fill the week row before the 1st with the previous month's last days (Sunday-first grid)
        for (int a = startDay; a > 1; a--) {
            // Example: startDay 4 with the previous month ending on 30 gives a=4 → 28, a=3 → 29,
            // a=2 → 30.
            DateEntity dateEntity = new DateEntity(lastDayOfPreviousMonth + (2 - a));
            entitis.add(dateEntity);
        }
        for (int index = 1; index <= daysCount; index++) {
            DateEntity dateEntity = new DateEntity();
            dateEntity.setChecked(false);
            // Example: bounds 5 and 20 make days 5 through 20 clickable and the rest not.
            if(StartEnableTime <= index && endEnableTime >= index){
                dateEntity.setClickable(true);
            }else{
                dateEntity.setClickable(false);
            }
            dateEntity.setEmpty(false);
            dateEntity.setStartEnd(0);
            try {
                dateEntity.setDate(sdf.parse(year + "-" + (month + 1) + "-" + getDayDigital(index)));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            entitis.add(dateEntity);
        }
        // Example: 3 leading cells plus 31 days makes 34, and 34 % 7 = 6, so one trailing cell
        // numbered 1 is added.
        int rest = entitis.size() % 7;
        if (rest != 0) {
            for (int b = 1; b <= 7 - rest; b++) {
                DateEntity dateEntity = new DateEntity(b);
                entitis.add(dateEntity);
            }
        }
    }

    /**
     * Pads to two digits for the date string: 7 becomes "07" and 12 stays "12".
     */
    private String getDayDigital(int day) {
        String dayDigital = "";
        if (day < 10) {
            dayDigital = "0" + day;
        } else {
            dayDigital = day + "";
        }
        return dayDigital;
    }

    public int getMonthValue() {
        return monthValue;
    }

    public void setMonthValue(int monthValue) {
        this.monthValue = monthValue;
    }

    public ArrayList<DateEntity> getEntitis() {
        return entitis;
    }

    public void setEntitis(ArrayList<DateEntity> entitis) {
        this.entitis = entitis;
    }

    public String getMonthString() {
        // Shows the month 1-based with Chinese year and month characters, so month 0 is displayed
        // as 1.
        return yearValue + "年" + (monthValue + 1) + "月";
    }

    /**
     * Moving to day 1 and then back one day lands on the last day of the previous month, for
     * example 31, 30, 29 or 28.
     */
    private static final int lastDayOfPreviousMonth(Date time) {
        Calendar cDay = Calendar.getInstance();
        cDay.setTime(time);
        cDay.set(Calendar.DATE, 1);//首先将日期设置为第一天
        cDay.add(Calendar.DATE, -1);//然后将日期减一
        int lastDay = cDay.get(Calendar.DATE);//此时获取的日期就是最后一天的日期
        return lastDay;
    }
}
