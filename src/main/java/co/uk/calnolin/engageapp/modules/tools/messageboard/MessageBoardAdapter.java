/*
 * Drives a RecyclerView list of message boards from a MessageBoard array. Each bind fills in the
 * title, creator and first post. If the board has a reply, it also shows the last poster and the
 * time since that reply; otherwise it shows "No Replies" and the time since creation. Empty names
 * are replaced with Guest in the board objects themselves, so getBoard later returns the edited
 * values. Row clicks go through BoardClickListener to the shared item listener.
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

public class MessageBoardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private MessageBoard[] boards;
    ItemClickListener listener;
    private SimpleDateFormat dateFormat;

    public MessageBoardAdapter(MessageBoard[] boards, ItemClickListener listener) {
        this.boards = boards;
        this.listener = listener;
        dateFormat = new SimpleDateFormat("dd-MMM-yy  HH:mm");
        dateFormat.setTimeZone(TimeZone.getDefault());
    }

    // Shows how long ago the given date was, e.g. "Posted: 2 hrs ago"
    private void setTimeAgo(String s, TextView v, String prefix){
        Date date1 = null, d1 = null;
        SimpleDateFormat simpledateformat = new SimpleDateFormat("dd-MMM-yy  HH:mm");
        simpledateformat.setTimeZone(TimeZone.getDefault());
        // The current time is formatted and parsed back with the same pattern as the board's time.
        // Both are then cut to the whole minute before subtracting.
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
            // For example, a reply 30 hours ago gives days 1 and "last Reply: 1 day ago". A reply
            // 30 minutes ago gives days 0, hours 0 and min 30.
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
                    // This branch is reached only below one hour, so for past times %60 changes
                    // nothing. A time ahead of the device clock yields a negative minute count.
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
        return boards.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createBoardViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int i) {
        bindBoard((BoardViewHolder) vh, i);
    }

    public void bindBoard(BoardViewHolder vh, int i){
        MessageBoard curBoard = boards[i];
        // trim makes whitespace-only names count as empty. The Guest replacement is written into
        // the board object, not just the view.
        if (curBoard.lastPoster == null || curBoard.lastPoster.trim().equalsIgnoreCase("")) {
            curBoard.lastPoster = "Guest";
        }
        if (curBoard.person == null || curBoard.person.trim().equalsIgnoreCase("")) {
            curBoard.person = "Guest";
        }
        Date dateObj;
        // Times are Unix seconds, hence the * 1000L. A lastReply of 0 or less means the board
        // has no replies.
        if (curBoard.lastReply > 0) {
            dateObj = new Date(curBoard.lastReply * 1000L);
            vh.lastPosterView.setText("By: " + curBoard.lastPoster);
            vh.lastTimeView.setText(dateFormat.format(dateObj));
            dateObj = new Date(curBoard.lastReply * 1000L);
            // Produces text such as "last Reply: 3 hrs ago" in the same view.
            setTimeAgo(dateFormat.format(dateObj), vh.lastTimeView, "last Reply:");
            vh.messageView.setText(curBoard.firstPost);
        }else{
            vh.lastPosterView.setText("No Replies");
            // With no reply, the creation time is used instead, giving text such as "Posted: 5
            // mins ago".
            dateObj = new Date(curBoard.createDate * 1000L);
            setTimeAgo(dateFormat.format(dateObj), vh.lastTimeView, "Posted:");
            vh.messageView.setText(curBoard.firstPost);
        }
        vh.titleView.setText(curBoard.title);
        vh.creatorView.setText(curBoard.person);

        // The listener is rebuilt on every bind, so a recycled holder reports its current
        // position.
        vh.itemView.setOnClickListener(new BoardClickListener(this, i, vh));
    }

    public BoardViewHolder createBoardViewHolder(ViewGroup viewGroup, int i){
        // Inflated with attachToRoot false because RecyclerView attaches rows itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_message_board, viewGroup, false);
        BoardViewHolder vh = new BoardViewHolder(v);
        return vh;
    }

    /**
     * Returns the board at that adapter position, including any Guest names set during binding. An
     * index out of range throws ArrayIndexOutOfBoundsException.
     */
    public MessageBoard getBoard(int i){
        return boards[i];
    }
}
