/*
 * Click handler for a back control on ActivityVacancies. It performs the activity's back action,
 * then sets a push-right slide animation.
 */
package co.uk.calnolin.engage.app;

import android.view.View;

import co.uk.calnolin.engageapp.onestop.R;

class VacanciesBackListener implements View.OnClickListener {

    final ActivityVacancies activity;

    VacanciesBackListener(ActivityVacancies vacancies) {
        activity = vacancies;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
        // Called right after onBackPressed so that the override applies to the transition that
        // back triggers.
        activity.overridePendingTransition(R.anim.anim_push_right, R.anim.anim_push_rightout);
    }
}
