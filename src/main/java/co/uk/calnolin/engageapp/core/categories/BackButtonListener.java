/*
 * Back-button click handler for a page activity: it runs the activity's back navigation, then sets
 * a slide-to-the-right transition.
 */
package co.uk.calnolin.engageapp.core.categories;

import android.view.View;

import co.uk.calnolin.engageapp.R;

class BackButtonListener implements View.OnClickListener {
    final ActivityPageView pageView;

    BackButtonListener(ActivityPageView pageView) {
        this.pageView = pageView;
    }

    public void onClick(View v) {
        this.pageView.onBackPressed();
        // Runs after onBackPressed, so these push-right animations replace the default exit
        // transition.
        this.pageView.overridePendingTransition(R.anim.anim_push_right, R.anim.anim_push_rightout);
    }
}
