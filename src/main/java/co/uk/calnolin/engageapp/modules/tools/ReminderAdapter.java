/*
 * List adapter that shows each reminder as its description plus a combined date and time line,
 * using the date and time formats held by the reminders screen.
 */
package co.uk.calnolin.engageapp.modules.tools;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import co.uk.calnolin.engageapp.R;

class ReminderAdapter extends ArrayAdapter {
    private int itemLayout = R.layout.item_reminder;
    final ActivityReminders reminders;

    public ReminderAdapter(ActivityReminders reminders, Context context, ReminderItem[] values) {
        super(context, R.layout.item_reminder, values);
        this.reminders = reminders;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated only when no recycled view is passed in.
        if (convertView == null) {
            convertView = inflater.inflate(itemLayout, parent, false);
        }

        ReminderItem item = (ReminderItem) getItem(position);

        TextView descriptionText = (TextView) convertView.findViewById(R.id.reminderItemDescription);
        TextView dateText = (TextView) convertView.findViewById(R.id.reminderItemDate);

        descriptionText.setText(item.getDescription());

        // A time of zero or less counts as unset and gives an empty date line; setting it
        // explicitly also clears text left on a recycled row.
        if (item.getTime() > 0) {
            // Both formats are applied to the same millisecond value, giving one "date - time"
            // string.
            dateText.setText(String.format("%s - %s", reminders.dateFormat.format(item.getTime()), reminders.timeFormat.format(item.getTime())));
        } else {
            dateText.setText("");
        }

        return convertView;
    }
}
