/*
 * Back-button handler: runs the activity's back handling, then forces the rightward push
 * transition regardless of the animation preference that onBackPressed checks.
 */
package co.uk.calnolin.engageapp.modules.tools.messageboard;

import android.view.View;

import co.uk.calnolin.engageapp.R;

class BackClickListener implements View.OnClickListener
    {
    final ActivityMessageBoard activity;

    BackClickListener(ActivityMessageBoard a)
        {
        activity = a;
        }

    @Override
    public void onClick(View v)
        {
        activity.onBackPressed();
        activity.overridePendingTransition(R.anim.anim_push_right,
                R.anim.anim_push_rightout);
        }
    }
