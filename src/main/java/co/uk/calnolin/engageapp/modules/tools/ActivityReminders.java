/*
 * Lets the user create timed reminders. Each one is saved as a ReminderItem in ToolsDatabase and
 * backed by an AlarmManager broadcast to ToolsAlarmHandler whose request code equals the reminder
 * id. The shared calendar field holds the moment being set: updateFields resets it to now, and
 * showConfirmDialog and createReminder read it. Submitting shows a confirmation dialog, and
 * createReminder picks the next id from 200 up, saves, schedules, then prunes past reminders and
 * redraws the list. On each resume the store is opened, past reminders are removed, and pending
 * broadcasts in ids 200 to 399 without a matching row are cancelled.
 */
package co.uk.calnolin.engageapp.modules.tools;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import co.uk.calnolin.engageapp.core.EngageActivity;
import co.uk.calnolin.engageapp.resources.Anim;
import co.uk.calnolin.engageapp.resources.Layout;
import co.uk.calnolin.engageapp.resources.ResourceIds;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class ActivityReminders extends EngageActivity {

    ListView reminderList;
    EditText descriptionText;
    EditText dateText;
    EditText timeText;
    /**
     * Holds the reminder date and time being edited. Its initial value, the moment the activity is
     * built, also seeds both pickers in setupPickers.
     */
    Calendar calendar = new GregorianCalendar();


    SimpleDateFormat dateFormat;
    DatePickerDialog datePicker;

    SimpleDateFormat timeFormat;
    TimePickerDialog timePicker;

    private ToolsAlarmHandler alarmHandler;
    private ToolsDatabase store;


    /**
     * Moves calendar back to now and rewrites both fields from it. The description is cleared only
     * when asked, so a rejected past time keeps the typed text.
     */
    private void updateFields(boolean resetDescription) {
        calendar.setTime(new Date());

        if (resetDescription) {
            descriptionText.setText("");
        }

        dateText.setText(dateFormat.format(calendar.getTimeInMillis()));
        timeText.setText(timeFormat.format(calendar.getTimeInMillis()));

    }

    private void setupPickers() {
        dateFormat = new SimpleDateFormat(ExpenseRecord.DATE_PATTERN, Locale.ENGLISH);
        // A 24-hour pattern, matching the true is24HourView flag given to the time picker below.
        timeFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);

        datePicker = new DatePickerDialog(this, new ReminderDateSetListener(this), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        timePicker = new TimePickerDialog(this, new ReminderTimeSetListener(this), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);

        dateText.setInputType(InputType.TYPE_NULL); // make un-editable so field looks normal and user must use datePicker to set
        dateText.setOnFocusChangeListener(new ReminderDateFocusListener(this));
        dateText.setOnClickListener(new ReminderDateClickListener(this));

        // The time field is made read-only the same way as the date field, so only the time picker
        // can set it.
        timeText.setInputType(InputType.TYPE_NULL);
        timeText.setOnFocusChangeListener(new ReminderTimeFocusListener(this));
        timeText.setOnClickListener(new ReminderTimeClickListener(this));

    }

    /**
     * Cancels pending reminder broadcasts that have no database row.
     */
    private void cancelStaleAlarms() {

        ArrayList<ReminderItem> dbreminders = store.getReminders();

        // Ids 200 to 399 are probed because createReminder numbers reminders from 200. A broadcast
        // outside that range is never checked here.
        for (int i = 200; i < 400; i++) {
            Intent intent = new Intent(this, ToolsAlarmHandler.class);
            // FLAG_NO_CREATE returns null rather than making a new PendingIntent, so a non-null
            // result means a broadcast with this request code already exists. Extras are not part
            // of the match.
            PendingIntent bcs = PendingIntent.getBroadcast(this, i, intent, PendingIntent.FLAG_NO_CREATE);
            if (bcs != null) { // It is an active alarm
                boolean hasDB = false;

                for (ReminderItem ri : dbreminders) {
                    if (ri.getId() == i) {
                        hasDB = true;
                        break;
                    }
                }

                if (!hasDB) {
                    // cancelReminder also deletes a row by this id, though here no row exists.
                    this.cancelReminder(i);
                }
            }

        }
    }

    /**
     * Builds a new adapter from the current rows on each call rather than updating the old one.
     */
    private void refreshReminderList() {

        ArrayList<ReminderItem> dbreminders = store.getReminders();
        ReminderItem[] reminders = new ReminderItem[dbreminders.size()];

        if (!dbreminders.isEmpty()) {
            dbreminders.toArray(reminders);
        } else {
            // An empty table shows one placeholder item with id 0 and time 0, so the list is never
            // blank.
            reminders = new ReminderItem[1];
            reminders[0] = new ReminderItem("No Records Found", 0, 0);
        }

        ReminderAdapter adapter = new ReminderAdapter(this, this, reminders);
        reminderList.setAdapter(adapter);

        reminderList.setOnItemClickListener(new ReminderItemClickListener(this));
    }

    /**
     * Deletes and cancels stored reminders whose time has passed, then redraws the list.
     */
    final void removeExpiredReminders() {
        ArrayList<ReminderItem> dbreminders = store.getReminders();
        ArrayList<ReminderItem> expired = new ArrayList<>();
        long now = Calendar.getInstance().getTimeInMillis();

        for (ReminderItem dbr : dbreminders) {

            Intent intent = new Intent(this, ToolsAlarmHandler.class);
            PendingIntent bcs = PendingIntent.getBroadcast(this, dbr.getId(), intent, PendingIntent.FLAG_NO_CREATE);
            // The inner loop scans the same list and always meets dbr itself, so a reminder is
            // kept whenever its own time is after now. A past time is removed; for example, time
            // 1000 with now at 2000. A time exactly equal to now is removed only if its broadcast
            // is still pending.
            if (bcs != null || dbr.getTime() < now) { // It is an active alarm, or a past one
                expired.add(dbr);

                // check if exists in DB and is still to come
                for (ReminderItem ri : dbreminders) {
                    if (dbr.getId() == ri.getId() && ri.getTime() > now) {
                        expired.remove(dbr);
                        break;
                    }
                }
            }
        }

        // cancelReminder deletes the row again after cancelling the alarm. Removing from
        // dbreminders only changes this local list.
        for (ReminderItem e : expired) {
            Log.d("CRO_REMINDERS", "Deleting Reminder: " + e.getDescription());
            store.deleteReminder(e.getId());
            this.cancelReminder(e.getId());
            dbreminders.remove(e);
        }

        this.refreshReminderList();
    }

    /**
     * Converts density-independent pixels to pixels. With a density of 1.5, 17 dp gives 25.5,
     * which Math.round makes 26.
     */
    public int dpToPixels(int dp) {
        float scale = this.getApplicationContext().getResources().getDisplayMetrics().density;
        int pixels = Math.round(scale * dp);
        return pixels;
    }

    /**
     * The class name string makes a tapped notification open this activity, and red is used for
     * the notification light.
     */
    public void scheduleReminder(int id, long triggerAtMillis, String message) {
        alarmHandler.scheduleAlarm(this, "ActivityReminders", id, triggerAtMillis, "Reminder", message, Color.RED);
    }

    public void cancelReminder(int id) {

        Intent intent = new Intent(this, ToolsAlarmHandler.class);
        // FLAG_UPDATE_CURRENT returns an intent equal to the scheduled one, because matching uses
        // the target class and request code and ignores extras. If none exists, one is created
        // just to pass to cancel.
        PendingIntent bcs = PendingIntent.getBroadcast(this, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager manager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        manager.cancel(bcs);

        store.deleteReminder(id);
    }

    /**
     * Asks the user to confirm, showing the description and the date and time formatted from
     * calendar.
     */
    public void showConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(String.format("Create reminder %s\nOn %s at %s?", descriptionText.getText(), dateFormat.format(calendar.getTimeInMillis()), timeFormat.format(calendar.getTimeInMillis())));

        builder.setPositiveButton("Ok", new ReminderSaveListener(this));
        builder.setNegativeButton("Cancel", new ReminderDismissListener(this));

        AlertDialog dialog = builder.create();
        dialog.show();

        // The message view exists only after show() has built the dialog, so the centring must
        // come after it.
        TextView txt = (TextView) dialog.findViewById(android.R.id.message);
        txt.setGravity(Gravity.CENTER);

    }

    /**
     * Only a moment strictly after now is accepted.
     */
    public void createReminder() {
        if (calendar.getTimeInMillis() > Calendar.getInstance().getTimeInMillis()) {

            String description = descriptionText.getText().toString();

            int nextId = 200; // start id for all reminders
            ArrayList<ReminderItem> dbreminders = store.getReminders();
            for (ReminderItem ri : dbreminders) {
                // The next id is the highest reminder id plus one, so a highest id of 205
                // gives 206. With no reminders it stays 200.
                nextId = Math.max(nextId, ri.getId() + 1);
            }

            // Save in DB
            ReminderItem reminder = new ReminderItem(description, nextId, calendar.getTimeInMillis());
            // The row is saved before scheduling, so cancelStaleAlarms finds a matching row for
            // the new alarm id.
            store.insertReminder(reminder);

            // Schedule Alarm
            scheduleReminder(nextId, calendar.getTimeInMillis(), description);

            // Runs after the insert, so the redrawn list includes the new reminder.
            this.removeExpiredReminders();

            // Calendar.MONTH is zero-based
            Toast.makeText(this, String.format("Reminder Set - %02d-%02d-%02d, %02d:%02d", calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.YEAR), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "Reminder Cannot be in the past\nReminder not set", Toast.LENGTH_LONG).show();
            // Resets calendar and both fields to now but keeps the description for another try.
            this.updateFields(false);
        }
    }

    /**
     * super finishes the activity. The slide-out transition is applied only when the same
     * preference read in onCreate is on.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // The key must match the one read in onCreate, spelling included.
        boolean animation = preferences.getBoolean("naviage_with_animation", false);
        if (animation)
            overridePendingTransition(Anim.anim_push_right, Anim.anim_push_rightout);
    }

    public void onButtonClick(View v) {
        if (v.getId() == ResourceIds.btnSubmit) {
            this.showConfirmDialog();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(Layout.activity_reminders);
        setCategory("reminders");
        setTitle("Reminders");

        reminderList = (ListView) findViewById(ResourceIds.reminderListView);
        descriptionText = (EditText) findViewById(ResourceIds.descriptionTextBox);
        dateText = (EditText) findViewById(ResourceIds.dateTextBox);
        timeText = (EditText) findViewById(ResourceIds.timeTextBox);
        alarmHandler = new ToolsAlarmHandler();
        store = new ToolsDatabase(this);


        this.setupPickers();
        Button buttonback = (Button) findViewById(ResourceIds.back_btn);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        boolean animation = preferences.getBoolean("naviage_with_animation", false);

        // Without animation the close layout is hidden. With it, the title gets 17 dp of top
        // padding and 60 dp of right padding.
        if (!animation) {
            RelativeLayout close_layout = (RelativeLayout) findViewById(ResourceIds.close_layout);
            close_layout.setVisibility(View.GONE);

        } else {
            TextView popupTxtTitle = (TextView) findViewById(ResourceIds.headerTitleText);
            popupTxtTitle.setPadding(0, dpToPixels(17), dpToPixels(60), 0);
        }

        // Set whatever the animation preference is.
        buttonback.setOnClickListener(new ReminderBackListener(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        store.close();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Must open before the calls below, which all query the store.
        store.open();
        // false keeps any description typed before the screen was paused.
        this.updateFields(false);

        this.removeExpiredReminders();
        this.cancelStaleAlarms();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }
}
