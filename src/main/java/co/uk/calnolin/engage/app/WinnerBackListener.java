package co.uk.calnolin.engage.app;

import android.view.View;

import co.uk.calnolin.engageapp.onestop.R;

/**
 * Provides the necessary back button functionality on the 'Winner' activity.
 */
class WinnerBackListener implements View.OnClickListener {

    /**
     * Activity whose back press this listener forwards.
     */
    final ActivityWinner activity;

    /**
     * Constructor.
     * @param winner the winner activity
     */
    WinnerBackListener(ActivityWinner winner) {
        activity = winner;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
        // Kept after onBackPressed, since the pending transition override applies to the exit just
        // started.
        activity.overridePendingTransition(R.anim.anim_push_right, R.anim.anim_push_rightout);
    }
}
