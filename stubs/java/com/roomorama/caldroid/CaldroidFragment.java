/*
 * Stand-in for Caldroid (com.roomorama.caldroid), which is not served here: a support-library
 * Fragment showing one month as a grid of day cells under a title with previous/next arrows.
 * Dates are kept as hirondelle.date4j.DateTime, as in the library; callers pass java.util.Date
 * (local midnight). Arguments read: "month" (1-12), "year", "startDayOfWeek", "sixWeeksInCalendar".
 */
package com.roomorama.caldroid;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import hirondelle.date4j.DateTime;

public class CaldroidFragment extends Fragment {
    public static final int MONDAY = 2;

    private int month;
    private int year;
    private int startDayOfWeek = 1;
    private boolean sixWeeksInCalendar = true;
    private final HashMap<DateTime, Integer> backgroundForDateTimeMap = new HashMap<>();
    private final HashMap<DateTime, Integer> textColorForDateTimeMap = new HashMap<>();
    private final ArrayList<DateTime> selectedDates = new ArrayList<>();
    private CaldroidListener caldroidListener;
    private Button leftArrowButton;
    private TextView monthTitleTextView;
    private LinearLayout weeksContainer;

    private static DateTime toDateTime(Date date) {
        return DateTime.forInstant(date.getTime(), TimeZone.getDefault()).truncate(DateTime.Unit.DAY);
    }

    private static Date toDate(DateTime dateTime) {
        return new Date(dateTime.getMilliseconds(TimeZone.getDefault()));
    }

    public void setCaldroidListener(CaldroidListener caldroidListener) {
        this.caldroidListener = caldroidListener;
    }

    public void setBackgroundResourceForDate(int backgroundRes, Date date) {
        backgroundForDateTimeMap.put(toDateTime(date), backgroundRes);
    }

    public void setTextColorForDate(int textColorRes, Date date) {
        textColorForDateTimeMap.put(toDateTime(date), textColorRes);
    }

    /** Selects every day from fromDate to toDate; shown on the next refreshView. */
    public void setSelectedDates(Date fromDate, Date toDate) {
        selectedDates.clear();
        DateTime last = toDateTime(toDate);
        for (DateTime day = toDateTime(fromDate); day.lteq(last); day = day.plusDays(1)) {
            selectedDates.add(day);
        }
    }

    public Button getLeftArrowButton() {
        return leftArrowButton;
    }

    public void moveToDate(Date date) {
        DateTime day = toDateTime(date);
        month = day.getMonth();
        year = day.getYear();
        refreshView();
    }

    public void saveStatesToKey(Bundle outState, String key) {
        Bundle state = new Bundle();
        state.putInt("month", month);
        state.putInt("year", year);
        state.putInt("startDayOfWeek", startDayOfWeek);
        state.putBoolean("sixWeeksInCalendar", sixWeeksInCalendar);
        ArrayList<String> selected = new ArrayList<>();
        for (DateTime day : selectedDates) {
            selected.add(day.format("YYYY-MM-DD"));
        }
        state.putStringArrayList("selectedDates", selected);
        outState.putBundle(key, state);
    }

    private void changeMonth(int step) {
        int index = year * 12 + (month - 1) + step;
        year = index / 12;
        month = index % 12 + 1;
        refreshView();
        if (caldroidListener != null) {
            caldroidListener.onChangeMonth(month, year);
        }
    }

    /** Redraws the title and the day cells with the current colours and selection. */
    public void refreshView() {
        if (weeksContainer == null) {
            return;
        }
        DateTime first = DateTime.forDateOnly(year, month, 1);
        monthTitleTextView.setText(first.format("MMMM YYYY", Locale.getDefault()));
        int offset = (first.getWeekDay() - startDayOfWeek + 7) % 7;
        int weeks = sixWeeksInCalendar ? 6 : (offset + first.getNumDaysInMonth() + 6) / 7;
        DateTime day = first.minusDays(offset);

        weeksContainer.removeAllViews();
        for (int week = 0; week < weeks; week++) {
            LinearLayout row = new LinearLayout(getActivity());
            for (int i = 0; i < 7; i++, day = day.plusDays(1)) {
                row.addView(makeDayCell(day), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            weeksContainer.addView(row);
        }
    }

    private TextView makeDayCell(final DateTime day) {
        TextView cell = new TextView(getActivity());
        cell.setText(String.valueOf(day.getDay()));
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(0, 24, 0, 24);
        // Days of the next or previous month are grey, and unlike the real Caldroid today gets no
        // special mark.
        cell.setTextColor(day.getMonth() == month ? Color.BLACK : Color.LTGRAY);
        if (selectedDates.contains(day)) {
            // A selected day is only shown in bold, while the real Caldroid gives it a
            // selected-cell background.
            cell.setTypeface(Typeface.DEFAULT_BOLD);
        }
        if (backgroundForDateTimeMap.containsKey(day)) {
            cell.setBackgroundResource(backgroundForDateTimeMap.get(day));
        }
        if (textColorForDateTimeMap.containsKey(day)) {
            cell.setTextColor(getResources().getColor(textColorForDateTimeMap.get(day)));
        }
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (caldroidListener != null) {
                    caldroidListener.onSelectDate(toDate(day), v);
                }
            }
        });
        cell.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (caldroidListener != null) {
                    caldroidListener.onLongClickDate(toDate(day), v);
                }
                return true;
            }
        });
        return cell;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DateTime today = DateTime.today(TimeZone.getDefault());
        Bundle args = getArguments();
        month = today.getMonth();
        year = today.getYear();
        if (args != null) {
            month = args.getInt("month", month);
            year = args.getInt("year", year);
            startDayOfWeek = args.getInt("startDayOfWeek", startDayOfWeek);
            sixWeeksInCalendar = args.getBoolean("sixWeeksInCalendar", sixWeeksInCalendar);
        }

        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout titleRow = new LinearLayout(getActivity());
        titleRow.setGravity(Gravity.CENTER_VERTICAL);
        leftArrowButton = new Button(getActivity());
        leftArrowButton.setText("<");
        // Months change only through these arrows, while the real fragment also pages between
        // months by swiping.
        leftArrowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeMonth(-1);
            }
        });
        Button rightArrowButton = new Button(getActivity());
        rightArrowButton.setText(">");
        rightArrowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeMonth(1);
            }
        });
        monthTitleTextView = new TextView(getActivity());
        monthTitleTextView.setGravity(Gravity.CENTER);
        titleRow.addView(leftArrowButton);
        titleRow.addView(monthTitleTextView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleRow.addView(rightArrowButton);
        root.addView(titleRow);

        LinearLayout weekdayRow = new LinearLayout(getActivity());
        DateTime weekday = DateTime.forDateOnly(2000, 1, 1 + startDayOfWeek); // 2000-01-02 was a Sunday
        for (int i = 0; i < 7; i++, weekday = weekday.plusDays(1)) {
            TextView name = new TextView(getActivity());
            name.setText(weekday.format("WWW", Locale.getDefault()));
            name.setGravity(Gravity.CENTER);
            weekdayRow.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(weekdayRow);

        weeksContainer = new LinearLayout(getActivity());
        weeksContainer.setOrientation(LinearLayout.VERTICAL);
        root.addView(weeksContainer);

        if (caldroidListener != null) {
            caldroidListener.onCaldroidViewCreated();
        }
        refreshView();
        return root;
    }
}
