/*
 * Callback that receives a download's source URL and its DownloadManager status.
 */
package co.uk.calnolin.engageapp.core.data;

public interface DownloadListener {
    void onStatusChanged (String url, int status);
}
