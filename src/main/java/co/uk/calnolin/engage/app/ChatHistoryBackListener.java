/*
 * Click handler for ActivityLiveChathistory that performs the back action and sets a push-right
 * slide animation for the screen change.
 */
package co.uk.calnolin.engage.app;

import android.view.View;

import co.uk.calnolin.engageapp.onestop.R;

class ChatHistoryBackListener implements View.OnClickListener {
    final ActivityLiveChathistory activity;

    ChatHistoryBackListener(ActivityLiveChathistory activityLiveChathistory) {
        activity = activityLiveChathistory;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
        // This is set after onBackPressed, so it replaces the default animation of the transition
        // that back starts.
        activity.overridePendingTransition(R.anim.anim_push_right, R.anim.anim_push_rightout);
    }
}
