/*
 * Cycles ticker messages through a TextView from a background thread. It copies the list, then
 * publishes each message in turn, wrapping back to the first, with a ten-second pause between
 * them. The loop runs until the task is cancelled. RSSFeedFragment cancels with interruption,
 * which wakes the sleep so the next isCancelled check ends the loop.
 */
package co.uk.calnolin.engageapp.modules.news;

import android.os.AsyncTask;
import android.widget.TextView;

import java.util.ArrayList;

class FeedTickerTask extends AsyncTask<ArrayList, Object, Integer> {
    final RSSFeedFragment fragment;
    private TextView textView;

    public FeedTickerTask(RSSFeedFragment fragment, TextView textView) {
        this.fragment = fragment;
        this.textView = textView;
    }

    @Override
    protected Integer doInBackground(ArrayList... params) {
        return cycleMessages(params);
    }

    protected Integer cycleMessages(ArrayList... params) {
        ArrayList<String> displayMessages = new ArrayList();
        displayMessages.addAll(params[0]);
        int i = 0;
        // With no view or no messages it returns 0 at once and the view keeps its current text.
        if (this.textView == null || displayMessages.size() < 1) {
            return Integer.valueOf(0);
        }
        while (!isCancelled()) {
            publishProgress(new String[]{displayMessages.get(i)});
            i++;
            if (i == displayMessages.size()) {
                i = 0;
            }
            // Each message stays on screen for ten seconds
            try {
                Thread.sleep(10000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return Integer.valueOf(1);
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        // publishProgress was given a String[], so the varargs array here is that array and the
        // cast holds.
        showMessage((String[]) values);
    }

    protected void showMessage(String... values) {
        super.onProgressUpdate(values);
        this.textView.setText(values[0]);
        // Selecting the view is what lets a marquee-ellipsized TextView scroll.
        this.textView.setSelected(true);
    }
}
