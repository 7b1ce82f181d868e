/*
 * Feeds an array of posts to a RecyclerView, one row per post, with rows inflated from
 * item_message. Each bind fills in the poster name, a relative "time ago" label and the post text,
 * then sets a click listener that carries the row position. Post times arrive as Unix seconds and
 * are formatted to minute-precision strings. setTimeAgo parses those strings back and compares
 * them with the current minute.
 */
package co.uk.calnolin.engageapp.modules.tools.messageboard;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.uk.calnolin.engageapp.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Message[] messages;
    ItemClickListener listener;
    private SimpleDateFormat dateFormat;

    public MessageAdapter(Message[] messages, ItemClickListener listener) {
        this.messages = messages;
        this.listener = listener;
        // The pattern has two spaces between year and hour. setTimeAgo parses with the same
        // pattern, so the two must match exactly.
        this.dateFormat = new SimpleDateFormat("dd-MMM-yy  HH:mm");
        dateFormat.setTimeZone(TimeZone.getDefault());
    }

    // Shows how long ago the given date was, e.g. "2 hrs ago"
    private void setTimeAgo(String s, TextView v, String prefix){
        Date date1 = null, d1 = null;
        SimpleDateFormat simpledateformat = new SimpleDateFormat("dd-MMM-yy  HH:mm");
        dateFormat.setTimeZone(TimeZone.getDefault());
        // Formatting the current time and parsing it back cuts it to the minute, as the post time
        // already is. The difference is therefore a whole number of minutes.
        String strDateTime = simpledateformat.format(Calendar.getInstance().getTime());

        try {
            try {
                date1 = simpledateformat.parse(strDateTime);
                d1 = simpledateformat.parse(s);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Calucalte time difference in milliseconds
            long difference = date1.getTime() - d1.getTime();

            // Calucalte time difference from days  to minutes:
            int days = (int) (difference / (1000 * 60 * 60 * 24));
            // The label uses the largest whole unit. For example, 49 hours gives days 2 and "2
            // days ago", while 119 minutes gives days 0, hours 1 and "1 hr ago".
            if(days>0){
                if(days==1)
                    v.setText(prefix + " " + days + " day ago");
                else
                    v.setText(prefix + " " + days + " days ago");
            } else {
                int hours = (int) (difference / (1000 * 60 * 60));
                if(hours>0) {
                    if (hours == 1)
                        v.setText(prefix + " " + hours + " hr ago");
                    else
                        v.setText(prefix + " " + hours + " hrs ago");
                }else{
                    // This branch is reached only when less than an hour has passed, so for past
                    // times the modulo leaves the minutes unchanged. A time ahead of the device
                    // clock gives a negative count here.
                    int min = (int) (difference / (1000 * 60)%60);
                    if (min == 1)
                        v.setText(prefix + " " + min + " min ago");
                    else
                        v.setText(prefix + " " + min + " mins ago");
                }
            }
        } catch (android.net.ParseException e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return messages.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createMessageViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int i) {
        bindMessage((MessageViewHolder) vh, i);
    }

    public void bindMessage(MessageViewHolder vh, int i){
        String name;
        name = messages[i].fullName;
        // Null or empty names show as Guest; a name made only of spaces is kept as it is.
        if(name == null || name.equalsIgnoreCase("")){
            name = "Guest";
        }
        vh.personNameView.setText(name);

        // The timestamp is in seconds, and the 1000L makes the multiplication run in long
        // arithmetic.
        Date dateObj = new Date(messages[i].timestamp * 1000L);
        // The prefix is empty, so the label starts with a space, e.g. " 5 mins ago".
        setTimeAgo(dateFormat.format(dateObj), vh.dateView, "");
        vh.messageView.setText(messages[i].post);

        // A new listener is made on every bind, so a recycled holder reports the position of the
        // data it now shows.
        vh.itemView.setOnClickListener(new MessageClickListener(this, i, vh));
    }

    public MessageViewHolder createMessageViewHolder(ViewGroup viewGroup, int i){
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_message, viewGroup, false);
        MessageViewHolder vh = new MessageViewHolder(v);
        return vh;
    }
}
