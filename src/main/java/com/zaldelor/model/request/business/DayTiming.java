package com.zaldelor.model.request.business;

import com.zaldelor.enumeration.WeekDayEnum;

import java.io.Serializable;

/**
 * The opening hours of an entity on one weekday. dayFrom and dayTo are the opening and closing
 * times of day in epoch seconds (the time on 1 Jan 1970); a holiday has no hours that count.
 */
public class DayTiming implements Serializable {

    private WeekDayEnum weekDayEnum;
    private long dayFrom;
    private long dayTo;
    private boolean isHoliday;

    public WeekDayEnum getWeekDayEnum() {
        return weekDayEnum;
    }

    public void setWeekDayEnum(WeekDayEnum weekDayEnum) {
        this.weekDayEnum = weekDayEnum;
    }

    public long getDayFrom() {
        return dayFrom;
    }

    public void setDayFrom(long dayFrom) {
        this.dayFrom = dayFrom;
    }

    public long getDayTo() {
        return dayTo;
    }

    public void setDayTo(long dayTo) {
        this.dayTo = dayTo;
    }

    public boolean isHoliday() {
        return isHoliday;
    }

    public void setHoliday(boolean holiday) {
        isHoliday = holiday;
    }
}
