/*
 * Opens ActivityPageView for one event's linked page, passing the page id and a fixed "CALENDAR
 * EVENT" title as extras. ActivityCalendars attaches it only to rows whose page id is non-zero.
 */
package co.uk.calnolin.engageapp.modules.calendar;

import android.content.Intent;
import android.view.View;

import co.uk.calnolin.engageapp.core.categories.ActivityPageView;

class EventClickListener implements View.OnClickListener {
    final ActivityCalendars activity;
    final int pageId;

    EventClickListener(ActivityCalendars activity, int pageId) {
        this.activity = activity;
        this.pageId = pageId;
    }

    @Override
    public void onClick(View v) {
        activity.categoryStore.getContentType(pageId);

        Intent intent = new Intent(activity, ActivityPageView.class);
        intent.putExtra("pageId", pageId);
        intent.putExtra("title", "CALENDAR EVENT");
        activity.startActivity(intent);

    }
}
