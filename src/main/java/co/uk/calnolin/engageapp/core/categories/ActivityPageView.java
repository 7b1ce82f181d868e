/*
 * Shows a single page in a WebView, and the launching intent's extras decide which kind. A "url"
 * extra naming a PDF or .doc goes to an online document viewer. Any other URL loads directly,
 * sometimes with user or location parameters added. With no URL, HTML is built from an asset
 * template, filled from a stored page, an asset file or the title and body extras. Finished
 * downloads come back through onStatusChanged, which opens the file in another app. Camera,
 * gallery and file-input results arrive in onActivityResult, which either uploads a base64 JPEG on
 * a background thread or hands the chosen file to the page's pending filePathCallback.
 */
package co.uk.calnolin.engageapp.core.categories;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.content.CursorLoader;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import co.uk.calnolin.engageapp.core.EngageActivity;
import co.uk.calnolin.engageapp.core.data.DownloadListener;
import co.uk.calnolin.engageapp.core.data.FileDownloader;
import co.uk.calnolin.engageapp.configurators.AppRegistry;
import co.uk.calnolin.engageapp.configurators.UserInfo;
import co.uk.calnolin.engageapp.resources.Anim;
import co.uk.calnolin.engageapp.resources.Layout;
import co.uk.calnolin.engageapp.resources.ResourceIds;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * Implements DownloadListener so FileDownloader can report download status back here. It also
 * implements the location listener, whose callback only logs.
 */
public class ActivityPageView extends EngageActivity implements DownloadListener, com.google.android.gms.location.LocationListener {

    WebView webView;
    FileDownloader fileManager;
    CategoryRepository pageStore;
    private Handler handler;
    /**
     * Written by every decodeUrl call and returned from it, so it always holds the most recent
     * decoded value.
     */
    String decodedUrl ;
    /**
     * Set only for the edit-details page, where it is the original URL plus the androidfileupload
     * flag.
     */
    String uploadUrl = "";
    private final int noFlags = 0;
    /**
     * While non-null, onActivityResult treats a request-code-1 result as the answer to a page's
     * file input. It is cleared after one use so the page is answered only once.
     */
    ValueCallback filePathCallback;
    /**
     * Stays null unless the extras carry "pageId" and the repository finds that page.
     */
    PageRecord cachedPage = null;
    /**
     * Chooses the reply shape for filePathCallback: false passes a single Uri, true passes a
     * one-element Uri array.
     */
    boolean multipleFiles = false;
    /**
     * Both codes are compared in onActivityResult. Code 1 is shared by the camera and the page's
     * file chooser, and filePathCallback decides which one a result belongs to.
     */
    int cameraRequestCode = 1;
    int fileRequestCode = 2;

    /**
     * Returns a new bitmap rotated about its origin, with filtering turned on. For example, a
     * 320x240 thumbnail rotated by 90 becomes 240x320.
     */
    public static Bitmap rotateBitmap(Bitmap source, float angle)
    {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                matrix, true);
    }

    /**
     * Compresses at JPEG quality 75. Base64.DEFAULT inserts line breaks into the output, so the
     * receiver must accept wrapped base64.
     */
    private String encodeBitmap(Bitmap rotatedBitmap) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 75, baos);
        byte[] imageBytes = baos.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;

    }

    /**
     * The content source is chosen in a fixed order: a stored page first (its link field holds the
     * HTML), then a named asset file, then the title and body extras. With an asset file the
     * header title stays empty.
     */
    private void loadPageFromBundle(Bundle extras){
            setCategory("pageCms");
            String content;
            String title = "";
            String htmlTemplate = FileDownloader.readAssetFile("content.html", this);

            int pageId;

            // Look up the stored page by id
            if (extras.containsKey("pageId")) {
                // Reading the page id also records it through setPageId on the base activity.
                pageId = extras.getInt("pageId");
                pageStore = new CategoryRepository(this);
                cachedPage = pageStore.getPage(pageId);
                setPageId(pageId);
            }

            // An empty menu title falls back to the page title. A null one is passed through to
            // setTitle unchanged.
            String menuTitle = getIntent().getStringExtra("title");

            if (cachedPage != null) {
                title = cachedPage.getTitle();
                content = cachedPage.getLink();
            } else if (extras.containsKey("localPage")){
                String filename = extras.getString("localPage");
                content = FileDownloader.readAssetFile(filename, this);
            } else {
                title = extras.getString("title");
                content = extras.getString("body");
            }

            if (content != null) {
                // Only an empty string or a single space counts as blank and gets the placeholder
                // heading. Null content leaves the template's info marker untouched.
                if (content.equals("") || content.equals(" ")) {
                    content = "<h2>Page Awaiting Content</h2>";
                }
            }

            if (menuTitle != null) {
                if (menuTitle.equalsIgnoreCase("")) {
                    menuTitle = title;
                }
            }

            setTitle(menuTitle);
            setPageTitle(menuTitle);

            String newHtml = htmlTemplate.replace("**VARIABLE_HEADER**", title);
            // The search text includes a leading space, so only a marker that has a space in front
            // of it is replaced.
            if (content != null)
                newHtml = newHtml.replace(" **VARIABLE_INFO**", content);

            // Using the asset folder as the base URL lets relative links and images in the
            // template resolve to bundled assets.
            webView.loadDataWithBaseURL("file:///android_asset/", newHtml, "text/html", "UTF-8", null);
            webView.setWebViewClient(new DownloadWebViewClient(this));
            setupChromeClient(webView);
    }

    private void setupChromeClient(WebView webView){
        webView.setWebChromeClient(new UploadChromeClient(this));
    }

    /**
     * Used for live URLs: it hides the header image, shows the loading overlay with "Loading", and
     * gives the navigating client both the overlay and the title.
     */
    private void loadWebPage(String url, String title) {
        setCategory("pageWeb");
        View header = findViewById(ResourceIds.headerImageView);
        if (header != null) header.setVisibility(View.GONE);
        View loading = findViewById(ResourceIds.loadingOverlay);
        loading.setVisibility(View.VISIBLE);
        TextView loadingTextView = (TextView) findViewById(ResourceIds.loadingOverlayText);
        loadingTextView.setText("Loading");
        webView.setWebViewClient(new NavigatingWebViewClient(this, loading, title));
        if (title != null && !title.isEmpty()) {
            setTitle(title);
        }
        webView.getSettings().setJavaScriptEnabled(true);
        setupChromeClient(webView);
        // Logs only the part before the first "?", which keeps the query out of the log, including
        // the user id and access token that onCreate may add.
        System.out.println("url = " + url.split("\\?")[0]);
        webView.loadUrl(url);
    }

    /**
     * The MIME type is guessed from the file's extension and used in an ACTION_VIEW intent. If no
     * app can handle it, substring checks choose an install prompt. For example, "report.pdf"
     * gives "application/pdf" and the Drive prompt. The method returns false only when no prompt
     * fits and the toast is shown.
     */
    boolean openFile(File toOpen) {

        boolean fileOpened = true;
        String mimeType = URLConnection.guessContentTypeFromName(toOpen.getAbsolutePath());
        Log.d("mimeType: ", mimeType + "");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(toOpen), mimeType);

        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No application to view, ask to download one
            if (mimeType == null) mimeType = "";
            if (mimeType.contains("pdf")) {
                showGoogleDrivePrompt();
            } else if (mimeType.contains(".document") || mimeType.contains(".doc") || mimeType.contains(".docx") || mimeType.contains("msword")) {
                showGoogleDocsPrompt();
            } else if (mimeType.contains("powerpoint") || mimeType.contains(".ppt") || mimeType.contains(".pptx")) {
                showGoogleSlidesPrompt();
            } else if (mimeType.contains("excel") || mimeType.contains(".xls") || mimeType.contains(".xlsx")) {
                showGoogleSheetsPrompt();
            } else {
                Toast.makeText(this, "Unable to open this file", Toast.LENGTH_LONG).show();
                fileOpened = false;
            }

        }
        return fileOpened;
    }

    /**
     * Each prompt pairs a title with a positive-button listener. A null negative listener just
     * dismisses the dialog.
     */
    private void showGoogleDrivePrompt() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                this);
        alertDialogBuilder.setTitle("Get Google Drive from Google Play to view this .pdf file?");
        alertDialogBuilder.setPositiveButton("Get Google Drive",
                new GoogleDriveListener(this));
        alertDialogBuilder.setNegativeButton("Cancel", null);
        alertDialogBuilder.create().show();
    }

    private void showGoogleDocsPrompt() {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                this);
        alertDialogBuilder.setTitle("Get Google Docs from Google Play to view this file?");
        alertDialogBuilder.setPositiveButton("Get Google Docs",
                new GoogleDocsListener(this));
        alertDialogBuilder.setNegativeButton("Cancel", null);
        alertDialogBuilder.create().show();
    }

    private void showGoogleSlidesPrompt() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                this);
        alertDialogBuilder.setTitle("Get Google Slides from Google Play to view this file?");
        alertDialogBuilder.setPositiveButton("Get Google Slides",
                new GoogleSlidesListener(this));
        alertDialogBuilder.setNegativeButton("Cancel", null);
        alertDialogBuilder.create().show();
    }

    private void showGoogleSheetsPrompt() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                this);
        alertDialogBuilder.setTitle("Get Google Sheets from Google Play to view this file?");
        alertDialogBuilder.setPositiveButton("Get Google Sheets",
                new GoogleSheetsListener(this));
        alertDialogBuilder.setNegativeButton("Cancel", null);
        alertDialogBuilder.create().show();

    }

    /**
     * The items array is passed to the listener as well, so it can map a tapped index back to its
     * label.
     */
    final void showPhotoDialog() {
        final CharSequence[] items = {"Take Photo", "Choose from Library",
                "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new PhotoSourceDialogListener(this, items));
        builder.show();
    }

    /**
     * Converts density-independent pixels to pixels, rounding to the nearest pixel. For example,
     * 60dp at density 2.0 gives 120px, which is used for the header padding in onCreate.
     */
    public int dpToPx(int dp) {
        float density = getApplicationContext().getResources()
                .getDisplayMetrics().density;
        int px = Math.round(dp * density);
        return px;
    }

    @Override
    public void onLocationChanged(Location location) {
        System.out.println("longitute = " + location.getLatitude());

    }

    /**
     * The document URL is appended as the viewer's url parameter, and the overlay is shown until a
     * WebView client or the timeout hides it. The "app" JavaScript bridge is added only on API 17
     * and higher.
     */
    void loadDocViewer(String filename) {
        filename = "https://docs.google.com/viewer?url=" + filename;
        View loading = findViewById(ResourceIds.loadingOverlay);
        loading.setVisibility(View.VISIBLE);
        TextView loadingTextView = (TextView) findViewById(ResourceIds.loadingOverlayText);
        loadingTextView.setText("Loading");
        // Before API 17 every public method would be open to the remote viewer's scripts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            webView.addJavascriptInterface(new PageContext(this, this), "app");
        // Created on the calling thread, which is the main thread when called from onCreate, so
        // the timeout runs where views may be touched.
        final Handler mHandler = new Handler();

        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(filename);
        webView.setWebChromeClient(new PageChromeClient(this));
        webView.setWebViewClient(new PageWebViewClient(this, loading));

        // After 100000 ms (100 seconds) the overlay is hidden whatever the page load state.
        mHandler.postDelayed(timeoutRunnable, 100000);

    }
    /**
     * Only hides the loading overlay. It never stops the load or shows an error.
     */
    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            findViewById(ResourceIds.loadingOverlay).setVisibility(View.GONE);
        }
    };


    @Override
    public void onStatusChanged(String url, int status) {

        if (status == DownloadManager.STATUS_SUCCESSFUL) {

            String filename = fileManager.getFileName(url);
            filename = decodeUrl(filename);
            Log.d("ALEX", "file is: " + fileManager.getLocalFile(filename));
            openFile(fileManager.getLocalFile(filename));


        } else if (status == DownloadManager.STATUS_FAILED) {
            Toast.makeText(this, "Download failed", Toast.LENGTH_LONG).show();
        }
    }

    ;

    /**
     * Runs a blocking HTTP POST, so it must be called off the main thread; the platform rejects
     * network calls on the UI thread. A non-null response is read as UTF-8 and then signalled to
     * PageLoadHandler as message 0.
     */
    public void postForm(String url, List forms) {
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(url);


        try {
            httppost.setEntity(new UrlEncodedFormEntity(forms));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        //Execute HTTP Post Request
        HttpResponse response = null;
        try {
            response = httpclient.execute(httppost);
            if (response != null) {
                String responseAsString = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
                System.out.println("repsonse = " + responseAsString);
                handler.sendEmptyMessage(0);
            } else {
                System.out.println("repsonse = null");

            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Besides %XX escapes, URLDecoder turns "+" into a space. For example, "a%2Bb+c" decodes to
     * "a+b c".
     */
    public String decodeUrl(String url) {
        try {
            decodedUrl = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return decodedUrl;
    }

    public void uploadImage(String imageData) {
        // Starts a new thread for every call, so back-to-back images upload at the same time.
        new Thread(new ImageUploadRunnable(this, imageData)).start();
    }

    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode, Intent data) {
        // A null intent covers both a cancelled chooser and a camera that returned nothing. In
        // both cases the user sees an alert, and any pending page file input is answered with
        // null.
        if (data == null) {
            CharSequence[] items = {"Okay"};
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Error using this photo");
            builder.setItems(items, new PageAlertClickListener(this, items));
            builder.show();
            // A cancelled file chooser still answers the page's file input.
            if (requestCode == 1 && filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
        } else {
            // A page's file input shares request code 1 with the camera; its file goes to the page.
            if (resultCode == RESULT_OK && filePathCallback == null) {
                if (requestCode == cameraRequestCode) {
                    Bundle extras = data.getExtras();
                    // The camera's "data" extra holds only a small thumbnail, not the full photo.
                    Bitmap recalledBitmap = ((Bitmap) extras.get("data"));
                    if (recalledBitmap != null) {
                        // Landscape thumbnails are turned to portrait before upload; portrait and
                        // square ones stay as they are.
                        if (recalledBitmap.getHeight() < recalledBitmap.getWidth()) {
                            recalledBitmap = rotateBitmap(recalledBitmap, 90);

                        }
                        if (recalledBitmap != null) {
                            String encodedImage = encodeBitmap(recalledBitmap);
                            uploadImage(encodedImage);
                        }
                    }
                } else {
                    Uri selectedImage = data.getData();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    CursorLoader cursorLoader = new CursorLoader(this, selectedImage, filePathColumn, null, null, null);
                    // loadInBackground runs the query on the current thread here. The first row's
                    // DATA column gives a file path for BitmapFactory.
                    Cursor cursor = cursorLoader.loadInBackground();
                    int column_index = cursor
                            .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    cursor.moveToFirst();
                    String picturePath = cursor.getString(column_index);
                    BitmapFactory.Options bounds = new BitmapFactory.Options();
                    // This first decode reads only the dimensions and allocates no pixels.
                    bounds.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(picturePath, bounds);
                    int suggestedSize = 200;
                    int desiredWidth = suggestedSize;
                    int desiredHeight = suggestedSize;

                    int width = bounds.outWidth;
                    int height = bounds.outHeight;
                    int inSampleSize = 1;

                    // The sample size doubles while both halved dimensions still reach 200. For a
                    // 1600x1200 image it goes 1, then 2, then 4, and stops because 1200/2/4 = 150
                    // is below 200. The image is then decoded at about 400x300.
                    while (width / 2 / inSampleSize >= desiredWidth
                            && height / 2 / inSampleSize >= desiredHeight) {
                        inSampleSize *= 2;
                    }
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    opts.inSampleSize = inSampleSize;
                    opts.inJustDecodeBounds = false;
                    Bitmap firstAttempt = BitmapFactory.decodeFile(picturePath, opts);
                    if (firstAttempt != null) {
                        String encodedImage = encodeBitmap(firstAttempt);
                        uploadImage(encodedImage);
                        // Returning here skips the file-chooser handling. A failed decode falls
                        // through instead.
                        return;
                    }
                }
            }

            if (requestCode == 1) {
                if (filePathCallback != null) {
                    Uri result = null;
                    if (data != null && resultCode == RESULT_OK) {
                        result = data.getData();
                    }
                    // The reply shape must match what the page asked for: a single Uri or a Uri
                    // array.
                    if (!multipleFiles) {
                        filePathCallback.onReceiveValue(result);
                    } else {
                        filePathCallback.onReceiveValue(new Uri[]{result});
                    }
                    filePathCallback = null;
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity first. The transition override that follows then applies the
        // slide-right animation to that exit when the preference is set.
        super.onBackPressed();
        SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        if(sharedpreferences.getBoolean("naviage_with_animation", false)){
            overridePendingTransition(Anim.anim_push_right, Anim.anim_push_rightout);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(Layout.activity_page_view);
            handler = new PageLoadHandler(this);

        // Load filemanager and listen to downloads
        fileManager = new FileDownloader(this, "title");
        fileManager.setListener(this);

        Bundle extras = getIntent().getExtras();

        webView = (WebView) findViewById(ResourceIds.pageViewContent);
        TextView headerTitleText = (TextView) findViewById(ResourceIds.headerTitleText);
        // Assumes the launching intent always carries extras; the title may be null.
        headerTitleText.setText(extras.getString("title"));
        Button back_btn = (Button) findViewById(ResourceIds.back_btn);

        SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        // Without the animation preference the close area is hidden. With it, 60dp of right
        // padding keeps the title clear of that area.
        if(!sharedpreferences.getBoolean("naviage_with_animation", false)){
            RelativeLayout close_layout = (RelativeLayout)findViewById(ResourceIds.close_layout);
            close_layout.setVisibility(View.GONE);
        }else{
            headerTitleText.setPadding(0,0, dpToPx(60), 0);
        }
        back_btn.setOnClickListener(new BackButtonListener(this));

        System.out.println("url = " + extras.containsKey("url"));
        // Documents are shown through the online viewer
        if (extras.containsKey("url")) {
            String mime = URLConnection.guessContentTypeFromName(extras.getString("url"));
            // Precedence groups this as (known type containing "pdf") or (URL containing ".doc"),
            // so ".docx" and ".docm" links also go to the viewer. Returning early skips all
            // WebView settings below.
            if (mime != null && mime.contains("pdf") || extras.getString("url").contains(".doc")) {
                if (mime != null)
                    mime = mime.toLowerCase();

                fileManager = new FileDownloader(this, "title");
                loadDocViewer(extras.getString("url"));
                return;
            }
        }

        // Configure the web view
           webView.getSettings().setJavaScriptEnabled(true);
           // Overview mode together with a wide viewport (set below) zooms out so a desktop-width
           // page fits the screen.
           webView.getSettings().setLoadWithOverviewMode(true);
           webView.getSettings().setBuiltInZoomControls(true);
           webView.getSettings().setSupportZoom(true);
            // Optional extra that fixes the text size at NORMAL.
            if(extras.getBoolean("fixedTextSize", false)){
                webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                // Hides the on-screen zoom buttons on API 11 and higher while pinch zoom stays
                // enabled.
                webView.getSettings().setDisplayZoomControls(false);
           }
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setUseWideViewPort(true);
         if (extras.containsKey("url")) {
             // The upload flag is joined with "&", so the edit-details URL must already have a
             // query string. Setting the preference skips the flag, and the page then loads like
             // any other URL.
             if(extras.getString("url").contains("edit_my_details") && !sharedpreferences.getBoolean("no_picture_in_edit_details", false)){
                 uploadUrl = extras.getString("url") + "&androidfileupload=true";
                loadWebPage(uploadUrl, extras.getString("title"));
             }else {
                 // Replaces the downloader made at the start of onCreate and registers the
                 // listener again.
                 fileManager = new FileDownloader(this, "title");
                 fileManager.setListener(this);
                 String url = extras.getString("url");
                 // This URL gets the user id and the URL-encoded access token after a "?", so the
                 // base URL must have no query of its own.
                 if(url.startsWith("https://www.app-host.example/client/app/webfiles/suggestion_box.php")){
                     Integer userId = AppRegistry.getInstance().getSettings().getUser().getUserId();
                     UserInfo userInfo  = AppRegistry.getInstance().getSettings().getUser();
                     String accessToken = null;
                     try {
                         accessToken = URLEncoder.encode(userInfo.getAccessToken(),"UTF-8");
                         accessToken = accessToken.replace(" ", "%20");
                     } catch (UnsupportedEncodingException e) {
                         e.printStackTrace();
                     }

                     url = url + "?userid=" + userId + "&accessToken="+accessToken;

                 }else if(url.contains("businessarea=retail")){
                     // Coordinates are appended with "&", which assumes the URL already has a
                     // query, and only when the tracker reports that a location is available.
                     LocationTracker locationTracker = new LocationTracker(this);
                     if(locationTracker.canGetLocation()){
                         url = url + "&longitude=" + locationTracker.getLongitude() + "&latitude=" + locationTracker.getLatitude();
                         System.out.println("Url = " + url);
                     }
                 }
             loadWebPage(url, extras.getString("title"));
             }

        } else {
            // With no URL, the page is assembled from stored or bundled content.
            loadPageFromBundle(extras);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
        // pauseTimers stops timers for every WebView in the process, and onResume has to resume
        // them.
        webView.pauseTimers();
        if(fileManager != null)
            fileManager.release();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
        webView.resumeTimers();
        if(fileManager != null)
            fileManager.attach(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
