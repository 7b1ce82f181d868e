/*
 * Click handler for a view in ActivityCategoryView: it runs the activity's back navigation, then
 * swaps in the push-right enter and exit animations for that transition.
 */
package co.uk.calnolin.engageapp.core.categories;

import android.view.View;

import co.uk.calnolin.engageapp.resources.Anim;

class BackClickListener implements View.OnClickListener {
    final ActivityCategoryView activity;

    BackClickListener(ActivityCategoryView activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
        activity.overridePendingTransition(Anim.anim_push_right, Anim.anim_push_rightout);
    }
}
