/*
 * Imitates the picker with three NumberPicker wheels for day, hour and minute; unlike the library,
 * it has no month, year or AM/PM wheel, so setDisplayMonths and setDisplayYears ignore their
 * argument and only rebuild the day labels.
 */
package com.github.florent37.singledateandtimepicker;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for SingleDateAndTimePicker (com.github.florent37:singledateandtimepicker, which no
 * registry here serves): wheels for the day (when shown), the hour and the minute, built from
 * Android's NumberPicker. Turning a wheel sets the date and tells each listener.
 */
public class SingleDateAndTimePicker extends LinearLayout {

    private static final int DAYS_SHOWN = 365;

    private final NumberPicker dayWheel;
    private final NumberPicker hourWheel;
    private final NumberPicker minuteWheel;
    private final List<OnDateChangedListener> listeners = new ArrayList<>();
    private Locale locale = Locale.getDefault();
    private boolean amPm;
    private boolean displayDays = true;
    private Date minDate;
    private Date maxDate;
    private Calendar base = Calendar.getInstance();

    public SingleDateAndTimePicker(Context context) {
        this(context, null);
    }

    public SingleDateAndTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        dayWheel = new NumberPicker(context);
        hourWheel = new NumberPicker(context);
        minuteWheel = new NumberPicker(context);
        hourWheel.setMinValue(0);
        hourWheel.setMaxValue(23);
        minuteWheel.setMinValue(0);
        minuteWheel.setMaxValue(59);
        addView(dayWheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 2f));
        addView(hourWheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(minuteWheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        NumberPicker.OnValueChangeListener changed = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldValue, int newValue) {
                Date date = getDate();
                if (minDate != null && date.before(minDate)) {
                    setDefaultDate(minDate);
                } else if (maxDate != null && date.after(maxDate)) {
                    setDefaultDate(maxDate);
                }
                String shown = new SimpleDateFormat(amPm ? "EEE d MMM h:mm a" : "EEE d MMM HH:mm", locale).format(getDate());
                for (OnDateChangedListener listener : listeners) {
                    listener.onDateChanged(shown, getDate());
                }
            }
        };
        dayWheel.setOnValueChangedListener(changed);
        hourWheel.setOnValueChangedListener(changed);
        minuteWheel.setOnValueChangedListener(changed);
        setDefaultDate(new Date());
    }

    public void addOnDateChangedListener(OnDateChangedListener listener) {
        listeners.add(listener);
    }

    public void setCustomLocale(Locale locale) {
        this.locale = locale;
        labelDays();
    }

    /**
     * Only the text handed to listeners turns 12-hour here; the hour wheel stays 0 to 23, while
     * the library switches its hour wheel and adds an AM/PM wheel.
     */
    public void setIsAmPm(boolean amPm) {
        this.amPm = amPm;
    }

    public void setDisplayDays(boolean display) {
        displayDays = display;
    }

    public void setDisplayMonths(boolean display) {
        labelDays();
    }

    public void setDisplayYears(boolean display) {
        labelDays();
    }

    /**
     * This setter and the four after it do nothing in this stub, while the library applies the
     * colour, text size and typeface to its wheels.
     */
    public void setSelectorColor(int color) {
    }

    public void setTextSize(int size) {
    }

    public void setTextColor(int color) {
    }

    public void setSelectedTextColor(int color) {
    }

    public void setTypeface(Typeface typeface) {
    }

    public void setMinDate(Date date) {
        minDate = date;
    }

    public void setMaxDate(Date date) {
        maxDate = date;
    }

    /**
     * Turns the wheels to the given date; the day wheel counts days from it.
     */
    public void setDefaultDate(Date date) {
        base = Calendar.getInstance();
        base.setTime(date);
        base.set(Calendar.HOUR_OF_DAY, 0);
        base.set(Calendar.MINUTE, 0);
        base.set(Calendar.SECOND, 0);
        base.set(Calendar.MILLISECOND, 0);
        Calendar at = Calendar.getInstance();
        at.setTime(date);
        dayWheel.setMinValue(0);
        dayWheel.setMaxValue(DAYS_SHOWN);
        dayWheel.setValue(0);
        hourWheel.setValue(at.get(Calendar.HOUR_OF_DAY));
        minuteWheel.setValue(at.get(Calendar.MINUTE));
        labelDays();
    }

    public Date getDate() {
        Calendar date = (Calendar) base.clone();
        date.add(Calendar.DAY_OF_YEAR, dayWheel.getValue());
        date.set(Calendar.HOUR_OF_DAY, hourWheel.getValue());
        date.set(Calendar.MINUTE, minuteWheel.getValue());
        return date.getTime();
    }

    private void labelDays() {
        String[] labels = new String[DAYS_SHOWN + 1];
        SimpleDateFormat format = new SimpleDateFormat(displayDays ? "EEE d MMM" : "d MMM", locale);
        Calendar day = (Calendar) base.clone();
        for (int i = 0; i <= DAYS_SHOWN; i++) {
            labels[i] = format.format(day.getTime());
            day.add(Calendar.DAY_OF_YEAR, 1);
        }
        dayWheel.setDisplayedValues(null);
        dayWheel.setMaxValue(DAYS_SHOWN);
        dayWheel.setDisplayedValues(labels);
    }

    public interface OnDateChangedListener {
        void onDateChanged(String displayed, Date date);
    }
}
