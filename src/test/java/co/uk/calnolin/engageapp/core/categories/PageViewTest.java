/*
 * Drives the app through AppDriver, from logging in down to the page screen, and checks what that
 * screen's WebView is given. It covers stored pages built as HTML, web and document links
 * (documents open through a viewer URL), query strings that carry the user id, token or location,
 * file chooser answers, file downloads and a photo upload. The helpers are shared: webView finds
 * the page's content view, icon reads the drawable resource a list row shows, saveGuidesRow writes
 * a category row straight into the app database, and completeDownloads does the download manager's
 * work. Download tests must mount external storage before the section opens. They must accept the
 * confirmation and idle before calling completeDownloads, so that the request is already enqueued.
 * StubServer records what the app posts, for later assertions.
 */
package co.uk.calnolin.engageapp.core.categories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;

import co.uk.calnolin.engageapp.AppDriver;
import co.uk.calnolin.engageapp.configurators.AppRegistry;
import co.uk.calnolin.engageapp.core.EngageApplication;
import co.uk.calnolin.engageapp.resources.DrawableResources;
import co.uk.calnolin.engageapp.resources.ResourceIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PageViewTest {

    /**
     * Document links are expected as this prefix followed by the file URL unchanged, e.g. VIEWER +
     * FILES + "PDFs/induction_checklist.pdf".
     */
    private static final String VIEWER = "https://docs.google.com/viewer?url=";
    /**
     * Base address of the uploaded files; tests append a folder ("PDFs/" or "Docs/") and a file
     * name.
     */
    private static final String FILES = "https://www.portal.example/northwind/images/Uploads/";

    @Test
    public void storedPageIsBuiltFromItsTitleAndContentsAndItsPdfLinksOpenInTheViewer() throws Exception {
        // Opens home button 3, then the row with this title, which leads to a stored page rather
        // than a URL.
        WebView web = webView(AppDriver.open(AppDriver.logIn(), 3, "Welcome to Grow"));

        // A stored page arrives through loadDataWithBaseURL, not loadUrl, so the assertions read
        // the last data load. The asset base URL lets the HTML refer to files bundled in the app's
        // assets.
        ShadowWebView.LoadDataWithBaseURL page = shadowOf(web).getLastLoadDataWithBaseURL();
        assertEquals("file:///android_asset/", page.baseUrl);
        assertTrue(page.data.contains("<h1>Welcome to Grow</h1>"));
        assertTrue(page.data.contains("<p>Grow is where you plan your learning and career at Northwind.</p>"));
        // No text marked **VARIABLE may remain in the HTML, so every marker in the template was
        // replaced.
        assertFalse(page.data.contains("**VARIABLE"));

        String pdf = FILES + "PDFs/induction_checklist.pdf";
        // True means the WebView does not load the PDF itself. Instead the client loads the viewer
        // URL, which the next assertion checks.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, pdf));
        assertEquals(VIEWER + pdf, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void webPageAndDocumentLinkLoadTheirUrls() throws Exception {
        Activity home = AppDriver.logIn();
        // A web page row loads its URL as is, while a document row's URL is wrapped in VIEWER.
        assertEquals("https://www.bbdatasafe.com/c/northwind", shadowOf(webView(AppDriver.open(home, 1, "Payslips"))).getLastLoadedUrl());
        assertEquals(VIEWER + FILES + "Docs/expenses_policy.doc",
                shadowOf(webView(AppDriver.open(home, 9, "Expenses Policy"))).getLastLoadedUrl());
    }

    @Test
    public void suggestionBoxGetsTheUserAndTokenButTheTokenStaysOutOfTheLog() throws Exception {
        Activity grow = AppDriver.open(AppDriver.logIn(), 3);
        String token = AppRegistry.getInstance().getSettings().getUser().getAccessToken();
        // System.out is swapped for a buffer while the page opens, so everything the app prints
        // can be searched for the token.
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Autoflush is on, so each println reaches the buffer at once.
        System.setOut(new PrintStream(log, true));
        try {
            AppDriver.tap(grow, "Suggestion Box");
            WebView web = webView(AppDriver.next(grow));
            // The URL must end with user id 7 and the very token the registry holds for the
            // logged-in user.
            assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("?userid=7&accessToken=" + token));
        } finally {
            // Restored in finally, so a failing assertion cannot leave later tests printing into
            // this buffer.
            System.setOut(out);
        }
        assertFalse(log.toString().contains(token));
    }

    @Test
    public void retailVacanciesGetTheLocationAndLeaveNoLocationUpdatesRunning() throws Exception {
        Activity home = AppDriver.logIn();
        // The permission, enabled provider and last known location are all set before the page
        // opens, so the app can read a location without waiting for a fix.
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(locations).setLocationEnabled(true);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location york = new Location(LocationManager.NETWORK_PROVIDER);
        york.setLatitude(53.96);
        york.setLongitude(-1.08);
        shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, york);

        WebView web = webView(AppDriver.open(home, 6, "Search for opportunities", "Retail"));
        // Longitude comes before latitude, and each is printed as the double was set (-1.08 and
        // 53.96).
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("businessarea=retail&longitude=-1.08&latitude=53.96"));
        // No request may remain on the network provider once the page has loaded, so any listener
        // the app registered has been removed.
        assertTrue(shadowOf(locations).getLocationRequests(LocationManager.NETWORK_PROVIDER).isEmpty());
    }

    @Test
    public void cancelledFileChooserAnswersThePageWithNoFile() throws Exception {
        Activity page = AppDriver.open(AppDriver.logIn(), 1, "Payslips");
        WebView web = webView(page);
        List<Object> answers = new ArrayList<>();
        // Every value the page receives is recorded. The list holds Object so that a null answer
        // can be stored and counted.
        ValueCallback<Uri[]> input = answers::add;
        // Returning true means the app takes charge of the callback, so it must start a chooser
        // for a result and later answer exactly once.
        assertTrue(shadowOf(web).getWebChromeClient().onShowFileChooser(web, input, null));
        Intent chooser = shadowOf(page).getNextStartedActivityForResult().intent;
        // A cancel with no data must still call the callback once, with null. Without that answer
        // the WebView would not open another chooser.
        shadowOf(page).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        assertEquals(1, answers.size());
        assertNull(answers.get(0));
    }

    @Test
    public void fileChosenForAPageFileInputGoesToThePage() throws Exception {
        Activity page = AppDriver.open(AppDriver.logIn(), 1, "Payslips");
        WebView web = webView(page);
        List<Uri[]> answers = new ArrayList<>();
        ValueCallback<Uri[]> input = answers::add;
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, input, null);
        Intent chooser = shadowOf(page).getNextStartedActivityForResult().intent;
        Uri payslip = Uri.parse("content://media/external/file/12");
        // RESULT_OK with a data URI must reach the page as a one-element array holding that URI.
        shadowOf(page).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(payslip));
        assertEquals(1, answers.size());
        assertEquals(payslip, answers.get(0)[0]);
    }

    @Test
    public void fileItemDownloadsAndItsRowShowsTheDownloadedFile() throws Exception {
        // Storage must be mounted first; otherwise the tap shows the storage dialog checked in the
        // last test.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity grow = AppDriver.open(AppDriver.logIn(), 3);

        AppDriver.tap(grow, "Learning Handbook");
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // Either prompt is accepted, since the app words it differently when it believes it is on
        // a mobile network.
        assertTrue(shadowOf(ask).getMessage().toString().matches("Download learning_handbook.pdf\\?|Downloading over mobile network.*\\s*Continue\\?"));
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the app enqueue the request and switch the row's icon to the spinner.
        AppDriver.idle(300);
        assertEquals(DrawableResources.spinner_engage_small, icon(grow, "Learning Handbook"));

        // While it downloads, a tap leaves it downloading.
        AppDriver.tap(grow, "Learning Handbook");
        // A tap while the file is still downloading must not show the error toast.
        assertNotEquals("Error Loading Content", ShadowToast.getTextOfLatestToast());

        completeDownloads();
        // Once completeDownloads has fetched the file and broadcast completion, the row shows the
        // file icon instead of the spinner.
        assertEquals(DrawableResources.icon_file, icon(grow, "Learning Handbook"));
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "learning_handbook.pdf");
        // The saved file must begin with the PDF header, proving real bytes were copied and not an
        // empty file.
        assertTrue(new String(Files.readAllBytes(file.toPath()), "US-ASCII").startsWith("%PDF"));

        AppDriver.tap(grow, "Learning Handbook");
        // Once the file is downloaded, a tap opens the server copy through the viewer, not the
        // local file.
        assertEquals(VIEWER + FILES + "PDFs/learning_handbook.pdf", shadowOf(webView(AppDriver.next(grow))).getLastLoadedUrl());
    }

    @Test
    public void fileLinkOfAStoredPageDownloadsAndOpensAfterThePageWasPaused() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity guides = AppDriver.open(AppDriver.logIn(), 9);
        AppDriver.tap(guides, "Holiday Policy");
        // The controller drives the page's lifecycle. Pausing and resuming before the link is
        // followed checks that the completion is still handled after that round trip.
        ActivityController<ActivityPageView> controller = AppDriver.nextController(guides);
        controller.pause().resume();
        ActivityPageView page = controller.get();

        String form = FILES + "Docs/holiday_request_form.doc";
        WebView web = webView(page);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, form));
        // The page asks with a support-library dialog, which ShadowAlertDialog does not track, so
        // it is fetched through ShadowDialog.
        android.support.v7.app.AlertDialog ask = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle(300);
        completeDownloads();

        // After the download completes, the page opens the local file with ACTION_VIEW and the
        // MIME type that matches the .doc extension.
        Intent open = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("holiday_request_form.doc", open.getData().getLastPathSegment());
        assertEquals("application/msword", open.getType());
    }

    @Test
    public void editMyDetailsUploadsAPhotoTakenWithTheCamera() throws Exception {
        Activity page = AppDriver.open(AppDriver.logIn(), 1, "Edit My Details");
        WebView web = webView(page);
        // The page URL carries the user id and the androidfileupload=true flag.
        assertEquals("https://www.portal.example/northwind/app/edit_my_details.php?userid=7&androidfileupload=true",
                shadowOf(web).getLastLoadedUrl());

        // The page's "Change my picture" link.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://www.uploadfile.com/"));
        // The intercepted link shows a list of sources; position 0 is the camera.
        android.support.v7.app.AlertDialog choose = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        choose.getListView().performItemClick(null, 0, 0);
        Intent camera = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
        // The camera answers with a 64 by 48 bitmap in the "data" extra, which the app must encode
        // and post.
        shadowOf(page).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888)));

        // The upload runs in the background, so the looper is run until the stub server has
        // recorded a post to edit_my_details.php.
        AppDriver.idleUntil(() -> !StubServer.start().received("edit_my_details.php").isEmpty());
        Map<String, String> upload = StubServer.start().received("edit_my_details.php").get(0);
        assertEquals("7", upload.get("userid"));
        // The first post must carry user id 7 and a non-empty image field.
        assertFalse(upload.get("androidImage").isEmpty());
    }

    @Test
    public void itemWhosePageIsMissingShowsAnErrorInsteadOfClosingTheApp() throws Exception {
        Activity home = AppDriver.logIn();
        // The row points at page id 199, for which the test data holds no page.
        saveGuidesRow(25, "Payroll Help", "page", 199);

        AppDriver.tap(AppDriver.open(home, 9), "Payroll Help");
        assertEquals("Error Loading Content", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void legacyRowOfAStoredPageOpensThePage() throws Exception {
        Activity home = AppDriver.logIn();
        // A row of type "legacy" must open the page named by its pageid.
        saveGuidesRow(26, "Pay Dates Archive", "legacy", 111);

        Activity guides = AppDriver.open(home, 9);
        AppDriver.tap(guides, "Pay Dates Archive");
        Intent page = AppDriver.nextIntent(guides);
        assertEquals(ActivityPageView.class.getName(), page.getComponent().getClassName());
        // The default of 0 makes a missing extra fail this check.
        assertEquals(111, page.getIntExtra("pageId", 0));
    }

    @Test
    public void downloadRemovedBeforeItsBroadcastLeavesTheListOpen() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity grow = AppDriver.open(AppDriver.logIn(), 3);
        // The broadcast is for id 42, which this test never enqueued. The list must survive it,
        // which the next check proves by reading a row (row names are shown in upper case).
        grow.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 42L));
        AppDriver.idle(300);
        assertTrue(AppDriver.textsOnScreen(grow).contains("LEARNING HANDBOOK"));
    }

    @Test
    public void sectionListOpensWhileExternalStorageIsUnavailable() throws Exception {
        Activity home = AppDriver.logIn();
        // Storage goes missing after login but before the section opens, so the tap shows this
        // message instead of enqueuing anything.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNKNOWN);
        Activity grow = AppDriver.open(home, 3);
        AppDriver.tap(grow, "Learning Handbook");
        assertEquals("Downloading files requires external storage. Please Insert an SD card and try again",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /** Stores a top-level row of section4 (People Guides, home button 9) that links to a page. */
    private static void saveGuidesRow(int id, String catname, String type, int pageId) {
        // Columns as CategoryTable stores them. Type and pageid decide what a tap does, as the
        // tests of a missing page and a legacy row show.
        ContentValues row = new ContentValues();
        row.put("id", id);
        row.put("page", "section4");
        row.put("catname", catname);
        row.put("type", type);
        row.put("undercat", "0");
        row.put("pageid", pageId);
        row.put("deleted", 0);
        ((EngageApplication) RuntimeEnvironment.getApplication()).getDatabase().save(new CategoryTable(), row);
    }

    private static WebView webView(Activity page) {
        // The page screen's WebView is the view with this id; the cast fails if the activity is
        // not a page screen.
        return (WebView) page.findViewById(ResourceIds.pageViewContent);
    }

    private static int icon(Activity list, String name) {
        // Reads the drawable resource id the row's action icon was created from, for comparison
        // with DrawableResources constants.
        ImageView icon = (ImageView) AppDriver.row(list, name).findViewById(ResourceIds.categoryActionIcon);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    /**
     * Does the download manager's work: fetches each requested file from its URL into its
     * destination and announces the finished download.
     */
    private static void completeDownloads() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadow = Shadow.extract(manager);
        // Only ids 1 to 100 are checked. PlatformDownloadManager numbers requests from 1, so any
        // request beyond 100 would stay unfinished.
        for (long id = 1; id <= 100; id++) {
            DownloadManager.Request request = shadow.getRequest(id);
            ShadowDownloadManager.ShadowRequest state = request == null ? null : (ShadowDownloadManager.ShadowRequest) Shadow.extract(request);
            // Missing requests and ones already marked successful are skipped, so calling this
            // again neither fetches nor broadcasts twice.
            if (state == null || state.getStatus() == DownloadManager.STATUS_SUCCESSFUL)
                continue;
            // The file comes from the request's own URI, so the stub server must serve it.
            // REPLACE_EXISTING lets a repeated download overwrite the copy.
            try (InputStream in = new URL(state.getUri().toString()).openStream()) {
                Files.copy(in, new File(state.getDestination().getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            // The request is marked successful before the broadcast, so a query the receiver
            // filters by status already sees it as finished.
            state.setStatus(DownloadManager.STATUS_SUCCESSFUL);
            context.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        }
        // Lets the app's receiver run and update its rows or start the viewer.
        AppDriver.idle(300);
    }
}
