/*
 * Wraps the system DownloadManager to fetch URLs into the app's external files directory and to
 * report whether each file is present, downloading or still needed. It keeps two snapshots, the
 * file names in that directory and the URIs of pending or running downloads. These are rebuilt by
 * attach, after each enqueue and by DownloadCompleteReceiver on every completion broadcast, and
 * status queries read the snapshots rather than the disk. Callers create it, optionally set a
 * listener, then call release to unregister the receiver.
 */
package co.uk.calnolin.engageapp.core.data;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class FileDownloader {

    private boolean available = true;
    DownloadManager downloadManager;
    private Context context;
    private BroadcastReceiver receiver = new DownloadCompleteReceiver (this);
    private String subDirectory;
    private ArrayList existingFiles;
    private ArrayList pendingUris;
    private String downloadDir;
    DownloadListener listener;

    public FileDownloader(Context context, String subDirectory) {
        this.context = context;
        this.available = isStorageReady();
        // The subDirectory argument is not stored, so files always sit directly in downloadDir.
        this.subDirectory = "";

        downloadDir = getDownloadDir();
        // The manager must be set before attach runs, because its loadPendingUris queries it.
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        attach(context);
    }

    private String getDownloadDir () {
        // Null while external storage is unavailable; the storage checks then keep files unused.
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir.getAbsolutePath() : null;
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    private void registerDownloadReceiver() {
        context.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    public boolean isStorageReady() {
        String state = Environment.getExternalStorageState();
        // After release, context is null and storage is reported as not ready.
        boolean hasStorage = context != null ? context.getExternalFilesDir(null) != null : false;

        if (Environment.MEDIA_MOUNTED.equals(state) && hasStorage)
            return true;
        return false;
    }

    public static String readAssetFile (String assetFile, Context context) {
        // Lines are joined without separators, so the result has no line breaks. An IOException
        // appends "Error: " plus its message to whatever was already read.
        StringBuffer buf = new StringBuffer("");
        InputStreamReader isr = null;

        try {
            isr = new InputStreamReader(context.getAssets().open(assetFile));
            BufferedReader in = new BufferedReader(isr);

            String line = in.readLine();
            while (line != null) {
                buf.append(line);
                line = in.readLine();
            }
        } catch (IOException ex) {
            ex.printStackTrace();
            buf.append("Error: " + ex.getMessage());
        }
        finally {
            try {
                // If open failed, isr is still null, and the resulting exception is swallowed here
                // along with any close failure.
                isr.close();
            } catch (Exception e) {

            }
        }
        return buf.toString();
    }

    public String getFileName(String downloadUrl) {
        // Takes the text after the last separator and decodes only "%20": ".../docs/My%20File.pdf"
        // gives "My File.pdf", and a URL ending in "/" gives "".
        String fileName = downloadUrl.substring(downloadUrl.lastIndexOf(File.separator) + 1);
        if (fileName.length() > 0) {
            fileName = fileName.replaceAll("%20", " ");
            return fileName;
        }

        return "";
    }

    public boolean isStorageReadable () {
        String state = Environment.getExternalStorageState();
        boolean hasStorage = context != null ? context.getExternalFilesDir(null) != null : false;

        // Unlike isStorageReady, a read-only mount also counts; isFileDownloaded relies on this
        // check.
        if (hasStorage && (Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)))
            return true;
        return false;
    }

    /**
     * Returns 0 when storage is missing (after showing an alert) or no manager exists, 1 when the
     * file is present, and -2 while it is downloading. It returns -1 if storage vanishes between
     * checks and otherwise the DownloadManager id.
     */
    public long enqueueDownload(String downloadUrl) {

        if (!isStorageReady())  {
            new AlertDialog.Builder(context)
                    .setTitle("External Storage Required")
                    .setCancelable(true)
                    .setMessage("File download requires external storage (SD Card)")
                    .setPositiveButton("Ok", new DismissClickListener(this))
                    .create().show();
            return 0;
        }

        String fileName = getFileName(downloadUrl);
        int fileStatus = getFileStatus(downloadUrl);

        long result = 0;
        switch (fileStatus) {
            case 1 :
                return 1; // File already exists
            case 2 :
                Log.w("Employee Engage", "File Already Downloading:" + fileName);
                return -2;
            case 3 :
            // Status 3 and any unexpected value both start a new download.
            default: // Download
                if (isStorageReady() && downloadManager != null) {

                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));

                    request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);

                    // The destination uses only the URL's file name, which is also the name
                    // isFileDownloaded looks for.
                    request.setDestinationUri(Uri.parse("file://" + downloadDir + "/" + fileName));
                    request.setTitle("Engage: " + fileName);
                    request.setDescription("Downloading: " + fileName);
                    // After enqueueing, the pending snapshot is refreshed, so a second call for
                    // the same URL returns -2 instead of starting a duplicate.
                    result = downloadManager.enqueue(request);
                    Log.d("Employee Engage", "Downloading: " + downloadDir + "/" +subDirectory + fileName);

                    // Update the uriList
                    loadPendingUris();

                } else if (!isStorageReady()) {
                    return -1;
                }
        }
        return result;
    }


    final ArrayList listExistingFiles () {
        // Load Files in the Downloads Folder so we can compare later on

        File downloadFolder = new File(downloadDir + "/" + subDirectory);
        // With subDirectory empty, this lists downloadDir itself. listFiles returns null for a
        // missing folder, which leaves the list empty.
        File[] files = downloadFolder.listFiles();

        existingFiles = new ArrayList();

        if (files != null) {
            for (File file : files) {
                existingFiles.add(file.getName());
            }
        }

        return existingFiles;
    }

    final ArrayList loadPendingUris () {
        // Load the URIs of pending and running downloads so we can tell which files are already downloading
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterByStatus(DownloadManager.STATUS_PENDING | DownloadManager.STATUS_RUNNING);
        Cursor cursor = downloadManager.query(query);
        // On an empty cursor, moveToFirst leaves it after the last row, so the loop does not run.
        cursor.moveToFirst();
        pendingUris = new ArrayList();
        while (!cursor.isAfterLast()) {
            String downloadUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_URI));
            pendingUris.add(downloadUri);
            cursor.moveToNext();
        }
        cursor.close();
        return pendingUris;
    }

    private void unregisterDownloadReceiver() {
        try {
            // Android throws IllegalArgumentException for a receiver that is not registered, so
            // release can run more than once.
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException ex) {

        }
    }

    /**
     * Called from the constructor, so a new instance is registered and has fresh snapshots before
     * any query.
     */
    public void attach(Context context) {
        // Set the current Activity/context
        this.context = context;
        // Register the receiver
        registerDownloadReceiver();
        // Load existing files
        listExistingFiles();
        // Load the uris of pending and running downloads
        loadPendingUris();
    }

    public String getRelativePath (String fileName) {
        // With subDirectory empty, this yields "/" plus the name, so getLocalFile builds paths
        // such as downloadDir + "//report.pdf".
        return String.format("%s/%s", subDirectory, fileName);
    }

    public File getLocalFile(String fileName) {

        // A File is returned only for names in the last existing-files snapshot; otherwise the
        // result is null.
        if (isFileDownloaded(fileName)) {
            try {
                return new File(downloadDir + "/" + getRelativePath(fileName));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }
        return null;
    }

    public int getFileStatus (String downloadUrl) {
        String fileName = getFileName(downloadUrl);
        int status = 3; //default of download

        // Downloading is checked first, so a file that exists but is being fetched again reports
        // 2.
        if (isDownloading(downloadUrl))
            status = 2;
        else if (isFileDownloaded(fileName))
            status = 1;

        return status;
    }

    public void release() {
        unregisterDownloadReceiver();
        context = null;
    }

    public boolean isDownloading (String downloadUrl) {

        // Whole URLs are compared, ignoring case, against the last pending snapshot.
        for (String uri : (ArrayList<String>) pendingUris) {
            if (uri.equalsIgnoreCase(downloadUrl)) {
                return true;
            }
        }
        return false;
    }

    public boolean isFileDownloaded(String fileName) {

        // When storage is unreadable, the file counts as not downloaded even if the snapshot lists
        // it; names are compared ignoring case.
        if (!isStorageReadable())
            return false;

        for (String uri : (ArrayList<String>) existingFiles) {
            if (uri.equalsIgnoreCase(fileName)) {
                return true;
            }
        }
        return false;
    }
}
