/*
 * Runs one flush cycle on the reporter's handler thread: it sends any pending events and then
 * reschedules itself. Flushing therefore repeats every intervalMillis until stop removes the
 * callback.
 */
package co.uk.calnolin.engageapp.wlcms.analytics;

import java.util.ArrayList;

class FlushTask implements Runnable{
    final AnalyticsReporter reporter;
    FlushTask(AnalyticsReporter reporter){
        this.reporter = reporter;
    }
    @Override
    public void run() {
        ArrayList events = reporter.repository.getPendingEvents();
        if (events.size() > 0){
            reporter.sendEvents(events);
        }
        reporter.handler.postDelayed(reporter.flushTask, reporter.intervalMillis);
    }
}
