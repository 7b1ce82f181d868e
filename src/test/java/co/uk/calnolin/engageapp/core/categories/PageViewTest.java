package co.uk.calnolin.engageapp.core.categories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.ImageView;

import co.uk.calnolin.engageapp.AppDriver;
import co.uk.calnolin.engageapp.core.ActivityHomePage;
import co.uk.calnolin.engageapp.core.EngageApplication;
import co.uk.calnolin.engageapp.resources.DrawableResources;
import co.uk.calnolin.engageapp.resources.ResourceIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PageViewTest {

    private static final String VIEWER = "https://docs.google.com/viewer?url=";
    private static final String FILES = "https://www.portal.example/northwind/images/Uploads/";

    @Test
    public void storedPageIsBuiltFromItsTitleAndContentsAndItsPdfLinksOpenInTheViewer() throws Exception {
        Activity grow = CmsDriver.section(CmsDriver.logIn(), 2);
        CmsDriver.tap(grow, "Welcome to Grow");
        WebView web = webView(CmsDriver.follow(grow));

        ShadowWebView.LoadDataWithBaseURL page = shadowOf(web).getLastLoadDataWithBaseURL();
        assertEquals("file:///android_asset/", page.baseUrl);
        assertTrue(page.data.contains("<h1>Welcome to Grow</h1>"));
        assertTrue(page.data.contains("<p>Grow is where you plan your learning and career at Northwind.</p>"));
        assertFalse(page.data.contains("**VARIABLE"));

        String pdf = FILES + "PDFs/induction_checklist.pdf";
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, pdf));
        assertEquals(VIEWER + pdf, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void webPageAndDocumentLinkLoadTheirUrls() throws Exception {
        ActivityHomePage home = CmsDriver.logIn();
        Activity me = CmsDriver.section(home, 0);
        CmsDriver.tap(me, "Payslips");
        assertEquals("https://www.bbdatasafe.com/c/northwind", shadowOf(webView(CmsDriver.follow(me))).getLastLoadedUrl());

        Activity guides = CmsDriver.section(home, 8);
        CmsDriver.tap(guides, "Expenses Policy");
        assertEquals(VIEWER + FILES + "Docs/expenses_policy.doc", shadowOf(webView(CmsDriver.follow(guides))).getLastLoadedUrl());
    }

    @Test
    public void fileItemDownloadsAndItsRowShowsTheDownloadedFile() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity grow = CmsDriver.section(CmsDriver.logIn(), 2);

        CmsDriver.tap(grow, "Learning Handbook");
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(ask).getMessage().toString().matches("Download learning_handbook.pdf\\?|Downloading over mobile network.*\\s*Continue\\?"));
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle(300);
        assertEquals(DrawableResources.spinner_engage_small, icon(grow, "Learning Handbook"));

        // While it downloads, a tap leaves it downloading.
        CmsDriver.tap(grow, "Learning Handbook");
        assertNotEquals("Error Loading Content", ShadowToast.getTextOfLatestToast());

        CmsDriver.completeDownloads();
        assertEquals(DrawableResources.icon_file, icon(grow, "Learning Handbook"));
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "learning_handbook.pdf");
        assertTrue(new String(Files.readAllBytes(file.toPath()), "US-ASCII").startsWith("%PDF"));

        CmsDriver.tap(grow, "Learning Handbook");
        assertEquals(VIEWER + FILES + "PDFs/learning_handbook.pdf", shadowOf(webView(CmsDriver.follow(grow))).getLastLoadedUrl());
    }

    @Test
    public void fileLinkOfAStoredPageDownloadsAndOpensAfterThePageWasPaused() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity guides = CmsDriver.section(CmsDriver.logIn(), 8);
        CmsDriver.tap(guides, "Holiday Policy");
        ActivityController<ActivityPageView> controller =
                Robolectric.buildActivity(ActivityPageView.class, CmsDriver.nextStarted(guides)).setup();
        controller.pause().resume();
        ActivityPageView page = controller.get();

        String form = FILES + "Docs/holiday_request_form.doc";
        WebView web = webView(page);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, form));
        android.support.v7.app.AlertDialog ask = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle(300);
        CmsDriver.completeDownloads();

        Intent open = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("holiday_request_form.doc", open.getData().getLastPathSegment());
        assertEquals("application/msword", open.getType());
    }

    @Test
    public void editMyDetailsUploadsAPhotoTakenWithTheCamera() throws Exception {
        Activity me = CmsDriver.section(CmsDriver.logIn(), 0);
        CmsDriver.tap(me, "Edit My Details");
        Activity page = CmsDriver.follow(me);
        WebView web = webView(page);
        assertEquals("https://www.portal.example/northwind/app/edit_my_details.php?userid=7&androidfileupload=true",
                shadowOf(web).getLastLoadedUrl());

        // The page's "Change my picture" link.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://www.uploadfile.com/"));
        android.support.v7.app.AlertDialog choose = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        choose.getListView().performItemClick(null, 0, 0);
        Intent camera = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
        shadowOf(page).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888)));

        List<Map<String, String>> posts = StubServer.start().received("edit_my_details.php");
        for (int i = 0; i < 100 && posts.isEmpty(); i++) {
            Thread.sleep(50);
            posts = StubServer.start().received("edit_my_details.php");
        }
        Map<String, String> upload = posts.get(0);
        assertEquals("7", upload.get("userid"));
        assertFalse(upload.get("androidImage").isEmpty());
    }

    @Test
    public void itemWhosePageIsMissingShowsAnErrorInsteadOfClosingTheApp() throws Exception {
        ActivityHomePage home = CmsDriver.logIn();
        ContentValues row = new ContentValues();
        row.put("id", 25);
        row.put("page", "section4");
        row.put("catname", "Payroll Help");
        row.put("type", "page");
        row.put("undercat", "0");
        row.put("pageid", 199);
        row.put("deleted", 0);
        ((EngageApplication) RuntimeEnvironment.getApplication()).getNavigationStore().save(new CategoryTable(), row);

        Activity guides = CmsDriver.section(home, 8);
        CmsDriver.tap(guides, "Payroll Help");
        assertEquals("Error Loading Content", ShadowToast.getTextOfLatestToast());
    }

    private static WebView webView(Activity page) {
        return (WebView) page.findViewById(ResourceIds.pageViewContent);
    }

    private static int icon(Activity list, String name) {
        RecyclerView.ViewHolder row = CmsDriver.row(list, name);
        ImageView icon = (ImageView) row.itemView.findViewById(ResourceIds.categoryActionIcon);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }
}
