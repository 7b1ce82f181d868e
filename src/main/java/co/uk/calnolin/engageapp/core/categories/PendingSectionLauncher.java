/*
 * Self-repeating task that checks the fragment's surveyType flag every 50 ms. Value 1 opens the
 * Surveys section and value 2 opens The pulse check. After launching, it resets the flag to 0 so
 * that each request opens the section once.
 */
package co.uk.calnolin.engageapp.core.categories;

import android.content.Intent;

class PendingSectionLauncher implements Runnable {
    final CategoryListFragment fragment;

    PendingSectionLauncher(CategoryListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Intent i;
        // Any value other than 1 or 2 launches nothing.
        if (this.fragment.surveyType == 1) {
            i = new Intent(this.fragment.getActivity(), ActivityCategoryView.class);
            i.putExtra("sectionTitle", "Surveys");
            i.putExtra("section", "Surveys");
            this.fragment.startActivity(i);
            this.fragment.applyTransitionAnimation();
            // Resetting to 0 stops the same section from being opened again on the next run.
            this.fragment.surveyType = 0;
        } else if (this.fragment.surveyType == 2) {
            i = new Intent(this.fragment.getActivity(), ActivityCategoryView.class);
            i.putExtra("sectionTitle", "The pulse check");
            i.putExtra("section", "The pulse check");
            this.fragment.startActivity(i);
            this.fragment.applyTransitionAnimation();
            this.fragment.surveyType = 0;
        }
        // Reschedules itself in every case, so polling continues after a launch.
        this.fragment.handler.postDelayed(this, 50);
    }
}
