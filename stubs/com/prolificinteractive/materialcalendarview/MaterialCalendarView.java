package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prolificinteractive.materialcalendarview.format.WeekDayFormatter;

import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for Material-CalendarView 2.x's MaterialCalendarView (the registry serves only 1.4.3,
 * whose API the app's calls do not fit): a month of day cells under a header with arrows to the
 * other months. Days outside the minimum and maximum cannot be picked; picking a day selects it
 * and tells the listener; decorators set each day's background, selection drawable and text spans.
 */
public class MaterialCalendarView extends LinearLayout {

    public static final int SHOW_NONE = 0;
    public static final int SHOW_OTHER_MONTHS = 1;
    public static final int SHOW_OUT_OF_RANGE = 2;
    public static final int SHOW_DECORATED_DISABLED = 4;
    public static final int SHOW_DEFAULTS = SHOW_DECORATED_DISABLED;

    private final TextView header;
    private final ImageButton left;
    private final ImageButton right;
    private final TextView[] weekDays = new TextView[7];
    private final TextView[] cells = new TextView[42];
    private final List<DayViewDecorator> decorators = new ArrayList<>();
    private OnDateSelectedListener listener;
    private WeekDayFormatter weekDayFormatter;
    private LocalDate month = LocalDate.now().withDayOfMonth(1);
    private CalendarDay selected;
    private CalendarDay minimum;
    private CalendarDay maximum;
    private int showOtherDates = SHOW_DEFAULTS;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout top = new LinearLayout(context);
        left = new ImageButton(context);
        right = new ImageButton(context);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        top.addView(left);
        top.addView(header, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        top.addView(right);
        addView(top);
        left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the library, whose arrows stop at the months of the minimum and maximum,
                // these arrows move without limit.
                month = month.minusMonths(1);
                invalidateDecorators();
            }
        });
        right.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                month = month.plusMonths(1);
                invalidateDecorators();
            }
        });
        addView(row(context, weekDays, 0));
        for (int r = 0; r < 6; r++) {
            addView(row(context, cells, r * 7));
        }
        invalidateDecorators();
    }

    private LinearLayout row(Context context, TextView[] into, int from) {
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < 7; i++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            into[from + i] = cell;
            row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        return row;
    }

    public void setOnDateChangedListener(OnDateSelectedListener value) {
        listener = value;
    }

    public void setShowOtherDates(int value) {
        showOtherDates = value;
        invalidateDecorators();
    }

    public void setSelectedDate(LocalDate date) {
        selected = CalendarDay.from(date);
        if (date != null) {
            month = date.withDayOfMonth(1);
        }
        invalidateDecorators();
    }

    public CalendarDay getSelectedDate() {
        return selected;
    }

    public void setLeftArrow(int resId) {
        left.setImageResource(resId);
    }

    public void setRightArrow(int resId) {
        right.setImageResource(resId);
    }

    public void setDateTextAppearance(int resId) {
        for (TextView cell : cells) {
            cell.setTextAppearance(resId);
        }
    }

    public void setHeaderTextAppearance(int resId) {
        header.setTextAppearance(resId);
    }

    public void setWeekDayTextAppearance(int resId) {
        for (TextView day : weekDays) {
            day.setTextAppearance(resId);
        }
    }

    public void setWeekDayFormatter(WeekDayFormatter formatter) {
        weekDayFormatter = formatter;
        invalidateDecorators();
    }

    public void addDecorators(DayViewDecorator... more) {
        decorators.addAll(Arrays.asList(more));
        invalidateDecorators();
    }

    public State state() {
        return new State();
    }

    /**
     * Redraws every day of the shown month with the decorators.
     */
    public void invalidateDecorators() {
        header.setText(month.format(DateTimeFormatter.ofPattern("MMMM yyyy")));
        for (int i = 0; i < 7; i++) {
            int dayOfWeek = i == 0 ? 7 : i;
            // Unlike the library's default of locale short names such as "Sun", the default here
            // is the upper-case enum prefix, such as "SUN".
            weekDays[i].setText(weekDayFormatter != null ? weekDayFormatter.format(dayOfWeek)
                    : org.threeten.bp.DayOfWeek.of(dayOfWeek).name().substring(0, 3));
        }
        // Unlike the library, which takes the first day of the week from the locale, weeks here
        // always start on Sunday: a month beginning on Wednesday (3) starts the grid 3 days before
        // the 1st, and one beginning on Sunday (7 % 7 = 0) starts on the 1st.
        LocalDate first = month.minusDays(month.getDayOfWeek().getValue() % 7);
        for (int i = 0; i < cells.length; i++) {
            final CalendarDay day = CalendarDay.from(first.plusDays(i));
            TextView cell = cells[i];
            boolean inMonth = day.getDate().getMonthValue() == month.getMonthValue();
            final boolean enabled = (minimum == null || !day.isBefore(minimum)) && (maximum == null || !day.isAfter(maximum));
            DayViewFacade facade = new DayViewFacade();
            for (DayViewDecorator decorator : decorators) {
                if (decorator.shouldDecorate(day)) {
                    decorator.decorate(facade);
                }
            }
            boolean shown = inMonth ? (enabled || (showOtherDates & SHOW_OUT_OF_RANGE) != 0
                    || (facade.backgroundDrawable != null && (showOtherDates & SHOW_DECORATED_DISABLED) != 0))
                    : (showOtherDates & SHOW_OTHER_MONTHS) != 0;
            SpannableString text = new SpannableString(String.valueOf(day.getDate().getDayOfMonth()));
            for (Object span : facade.spans) {
                text.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            cell.setText(text);
            cell.setVisibility(shown ? VISIBLE : INVISIBLE);
            boolean isSelected = day.equals(selected);
            // If no decorator gives a drawable, a selected day gets no background here, where the
            // library draws its own selection mark.
            Drawable background = isSelected && facade.selectionDrawable != null ? facade.selectionDrawable : facade.backgroundDrawable;
            cell.setBackground(background != null ? background.getConstantState().newDrawable() : null);
            cell.setSelected(isSelected);
            // Unlike the library, which by default lets a shown day of another month be clicked
            // and moves to that month, such days can't be picked here.
            final boolean pickable = enabled && !facade.daysDisabled && inMonth;
            cell.setEnabled(pickable);
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (pickable) {
                        selected = day;
                        invalidateDecorators();
                        if (listener != null) {
                            listener.onDateSelected(MaterialCalendarView.this, day, true);
                        }
                    }
                }
            });
        }
    }

    /**
     * The calendar's limits.
     */
    public class State {

        public StateBuilder edit() {
            return new StateBuilder();
        }
    }

    /**
     * Changes the calendar's limits on commit.
     */
    public class StateBuilder {

        private CalendarDay newMinimum = minimum;
        private CalendarDay newMaximum = maximum;

        public StateBuilder setMinimumDate(LocalDate date) {
            newMinimum = CalendarDay.from(date);
            return this;
        }

        public StateBuilder setMaximumDate(LocalDate date) {
            newMaximum = CalendarDay.from(date);
            return this;
        }

        public void commit() {
            minimum = newMinimum;
            maximum = newMaximum;
            invalidateDecorators();
        }
    }
}
