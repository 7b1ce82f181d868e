/*
 * Click handler for a back control on ActivityThankYouCard. It performs the activity's back
 * action, then sets a push-right slide animation.
 */
package co.uk.calnolin.engage.app;

import android.view.View;

import co.uk.calnolin.engageapp.onestop.R;

class ThankYouCardBackListener implements View.OnClickListener {

    final ActivityThankYouCard card;

    ThankYouCardBackListener(ActivityThankYouCard card) {
        this.card = card;
    }

    @Override
    public void onClick(View v) {
        card.onBackPressed();
        // Called right after onBackPressed so that the override applies to the transition that
        // back triggers.
        card.overridePendingTransition(R.anim.anim_push_right,R.anim.anim_push_rightout);
    }
}
