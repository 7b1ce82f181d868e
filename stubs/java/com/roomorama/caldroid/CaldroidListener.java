/*
 * Stand-in for Caldroid (com.roomorama.caldroid), which is not served here: the callbacks a
 * CaldroidFragment gives its host for taps on a day, month changes and the view being made.
 */
package com.roomorama.caldroid;

import android.view.View;

import java.util.Date;

public abstract class CaldroidListener {

    public abstract void onSelectDate(Date date, View view);

    public void onLongClickDate(Date date, View view) {
    }

    public void onChangeMonth(int month, int year) {
    }

    public void onCaldroidViewCreated() {
    }
}
