/*
 * Test shadow of android.app.DownloadManager, registered for every test in robolectric.properties.
 * Robolectric's own shadow answers a query with a cursor that cannot tell isAfterLast and that
 * ignores the status filter. This one answers as the platform does: a cursor over the requests
 * asked for, by id and by status (a request is pending until someone sets another status). Its ids
 * start at 1, as the platform's do (Robolectric's start at 0, which the app takes for a failure).
 */
package co.uk.calnolin.engageapp.core.data;

import android.app.DownloadManager;
import android.database.Cursor;
import android.database.MatrixCursor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;

import java.lang.reflect.Field;
import java.util.List;

@Implements(DownloadManager.class)
public class PlatformDownloadManager extends ShadowDownloadManager {

    @Implementation
    @Override
    protected long enqueue(DownloadManager.Request request) {
        // When the parent hands out id 0, that entry is removed and the same request is enqueued
        // again to take the next id. The first id the app sees is therefore 1, and later ones 2, 3
        // and so on.
        long id = super.enqueue(request);
        if (id == 0) {
            super.remove(0);
            id = super.enqueue(request);
        }
        return id;
    }

    @Implementation
    @Override
    @SuppressWarnings("unchecked")
    protected Cursor query(DownloadManager.Query query) {
        // Only these five columns exist, so the app must not read any other column from this
        // cursor.
        MatrixCursor result = new MatrixCursor(new String[] {DownloadManager.COLUMN_ID, DownloadManager.COLUMN_URI,
                DownloadManager.COLUMN_STATUS, DownloadManager.COLUMN_LOCAL_URI, DownloadManager.COLUMN_TITLE});
        try {
            // The status filter sits in a private Integer of the query, which is null when no
            // status was asked for.
            Field flagsField = DownloadManager.Query.class.getDeclaredField("mStatusFlags");
            flagsField.setAccessible(true);
            Integer flags = (Integer) flagsField.get(query);
            // The requests with the ids asked for, or all of them.
            Cursor byId = super.query(query);
            // The parent's cursor keeps the requests selected by id in a field named requests,
            // read here by reflection.
            Field requestsField = byId.getClass().getField("requests");
            requestsField.setAccessible(true);
            for (DownloadManager.Request request : (List<DownloadManager.Request>) requestsField.get(byId)) {
                ShadowRequest state = Shadow.extract(request);
                // A status never set (0) is reported as pending.
                int status = state.getStatus() == 0 ? DownloadManager.STATUS_PENDING : state.getStatus();
                // Statuses are bit flags, so a filter of STATUS_SUCCESSFUL | STATUS_FAILED matches
                // either. A pending request (1) under a successful-only filter (8) gives 1 & 8 = 0
                // and is left out.
                if (flags == null || (status & flags) != 0) {
                    result.addRow(new Object[] {state.getId(), state.getUri().toString(), status,
                            state.getDestination() == null ? null : state.getDestination().toString(), state.getTitle()});
                }
            }
        } catch (ReflectiveOperationException e) {
            // A missing field or blocked access turns into an unchecked exception, so the test
            // fails at the query rather than seeing an empty cursor.
            throw new IllegalStateException(e);
        }
        return result;
    }
}
