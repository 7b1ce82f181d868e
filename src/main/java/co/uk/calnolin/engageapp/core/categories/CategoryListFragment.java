/*
 * Shows one level of a category menu in a RecyclerView and routes row taps to sub-lists, web
 * pages, file downloads, surveys or app actions. The host calls loadCategoryList, which builds
 * rows either from a stored survey JSON list or from CategoryRepository merged with configurator
 * section items, and opens a one-item menu's item directly instead of showing it. Taps arrive
 * through onCategoryClicked and go to handleItemClick, then to openCategory or openItem. File
 * links pass through confirmDownload and startDownload on a FileDownloader, whose status callbacks
 * rescan the row icons. loadCategories creates the downloader, onResume attaches it and onPause
 * releases it.
 */
package co.uk.calnolin.engageapp.core.categories;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import co.uk.calnolin.engageapp.resources.Anim;
import co.uk.calnolin.engageapp.resources.Layout;
import co.uk.calnolin.engageapp.resources.ResourceIds;
import co.uk.calnolin.engageapp.configurators.AppRegistry;
import co.uk.calnolin.engageapp.configurators.AppSettings;
import co.uk.calnolin.engageapp.configurators.CategoryConfigurator;
import co.uk.calnolin.engageapp.core.ActivityMain;
import co.uk.calnolin.engageapp.core.data.AesCipher;
import co.uk.calnolin.engageapp.core.data.DownloadListener;
import co.uk.calnolin.engageapp.core.data.FileDownloader;
import co.uk.calnolin.engageapp.core.data.HeaderScrollListener;
import co.uk.calnolin.engageapp.core.data.NetworkUtils;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryListFragment extends Fragment implements CategoryClickListener, DownloadListener {

    /**
     * Marks that a single-item menu was already opened automatically, so the next load of that
     * list steps back instead of opening the item again.
     */
    private static final int STATE_DISPLAY_PENDING = 1;

    /**
     * Title of the list or of the last opened item; FileDownloader receives it when created.
     */
    private String currentTitle = "";
    /**
     * One order flag per numbered section, indexed by section number minus one; onCreateView
     * replaces it with the flags from AppRegistry.
     */
    private int[] sectionOrderFlags;
    private RecyclerView recyclerView;
    private CategoryConfigurator configurator;
    private CategoryRepository categoryRepository;

    private FileDownloader downloader;

    private int headerImage = 0;
    /**
     * Created in the constructor, so it posts to the looper of the thread that builds the
     * fragment; onCreateView uses it to defer the pending section launch.
     */
    Handler handler;

    public CategoryListFragment() {
        // Supplies the extra per-section items that loadCategories merges with repository rows.
        configurator = AppRegistry.getInstance().getCategories();
        // Nine zero flags put repository items first for section1 to section9 until onCreateView
        // loads the real flags.
        sectionOrderFlags = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0};
        navigationState = 0;
        handler = new Handler();
        surveyType = 0;
    }

    /**
     * Relaunches ActivityMain with an "update" extra of "true"; RestartClickListener calls this
     * from the update dialog.
     */
    final void restartApp() {
        Intent i = new Intent(getActivity(), ActivityMain.class);
        i.putExtra("update", "true");
        startActivity(i);
    }

    /**
     * Yes goes to RestartClickListener and restarts through restartApp; No goes to
     * DismissClickListener and only closes the dialog.
     */
    private void showUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Update");
        builder.setMessage("Are you sure you would like to update?");
        builder.setNegativeButton("Yes", new RestartClickListener(this));
        builder.setPositiveButton("No", new DismissClickListener(this));

        AlertDialog dialog = builder.create();
        dialog.show();
        // The message view exists only once the dialog is shown, so the centring has to come after
        // show().
        TextView textView = (TextView) dialog.findViewById(android.R.id.message);
        textView.setGravity(Gravity.CENTER);

    }

    /**
     * Must run straight after startActivity, because overridePendingTransition only affects the
     * transition that was just requested.
     */
    final void applyTransitionAnimation() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // The preference defaults to false, so transitions keep the system default unless it has
        // been switched on.
        boolean animationsEnabled = prefs.getBoolean("naviage_with_animation", false);
        if (animationsEnabled) {
            getActivity().overridePendingTransition(Anim.anim_push_left, Anim.anim_push_leftout);
        }
    }

    private void clearPendingState() {
        // no-op
    }

    private void onDownloadsChecked() {
        // no-op
    }

    /**
     * Queues the URL and reads the returned id: 0 means failure, -1 means no storage space, and
     * any other value is a queued download, after which row icons are rescanned. With no
     * downloader it shows an error and returns 0.
     */
    long startDownload(String url) {
        long downloadId = 0;
        if (downloader != null) {
            downloadId = downloader.enqueueDownload(url);
            switch ((int) downloadId) {
                case 0:
                    showErrorDialog("Unable to download file");
                    break;
                case -1:
                    showErrorDialog("No storage space for download\nPlease connect an SD card or clear some space");
                    break;
                default:

                    refreshDownloadStatuses();
                    break;
            }

        } else {
            showErrorDialog("Unable to download file");
        }

        return downloadId;
    }

    /**
     * Returns the absolute URL of an item's file, or null when the item should open some other
     * way. legacy items count only links containing .docx or pages of PDF content, cat, link, page
     * and activity items never count, and every other type uses the page link.
     */
    private String resolveContentUrl(CategoryItem item, PageRecord record) {
        if (record == null || item == null) return null;
        String url = null;

        // This check is case-sensitive, unlike the ones below, so a type of "Legacy" reaches the
        // last branch and always uses the link.
        if (item.getType().equals("legacy")) {
            if (record.getLink().contains(".docx")) {
                url = record.getLink();
            }

            // A PDF content type selects the same link as the .docx test, so either condition
            // alone is enough.
            if (record.getContentType().equals("PDF")) url = record.getLink();
        } else if (item.getType().equalsIgnoreCase("cat") ||
                item.getType().equalsIgnoreCase("link") ||
                item.getType().equalsIgnoreCase("page") ||
                item.getType().equalsIgnoreCase("activity")) {
            /*do nothing*/
        } else {
            url = record.getLink();
        }

        if (url != null) {
            String urlboth = url.toLowerCase();
            // A link that does not start with http, in any letter case, is treated as relative;
            // for example "docs/a.pdf" becomes the content base URL followed by "docs/a.pdf".
            if (!urlboth.startsWith("http") || urlboth.startsWith("www")) {
                url = AppRegistry.getInstance().getUrls().getContentBaseUrl()
                        + url;
            }
        }

        return url;
    }

    /**
     * Checks every row of view type 2 that has a page id, resolves its file URL and sets the row
     * state from the downloader status: 1 is a stored file, 2 a running download, and anything
     * else a link still to be downloaded. Rows with no URL keep their state. It relies on the
     * repository and downloader that loadCategories sets.
     */
    private void refreshDownloadStatuses() {
        CategoryListAdapter adapter = (CategoryListAdapter) recyclerView.getAdapter();
        if (adapter != null) {
            for (int i = 0; i < adapter.getItemCount(); i++) {
                if (adapter.getItemViewType(i) == 2) {
                    CategoryItem item = adapter.getItem(i);
                    int pageId = item.getPageId();
                    if (pageId > 0) {
                        PageRecord record = categoryRepository.getPage(pageId);
                        String url = resolveContentUrl(item, record);
                        if (url != null) {
                            int status = downloader.getFileStatus(url);
                            switch (status) {
                                case 1:
                                    adapter.setState(i, LinkState.FileLink);
                                    break;
                                case 2:
                                    adapter.setState(i, LinkState.InProgress);
                                    break;
                                default:
                                    adapter.setState(i, LinkState.DownloadLink);
                                    break;
                            }
                        }
                    }
                }
            }
            onDownloadsChecked();
        }

    }

    /**
     * Used for survey notices; the Ok button adds nothing beyond the dialog's own close.
     */
    private void showMessageDialog(View view, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("Ok", new NoOpClickListener(this));
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Appends the configurator's items for the section in their given order; a null array adds
     * nothing.
     */
    private void addSectionCategories(ArrayList<CategoryItem> categories, String section) {
        // get section specific elements and adds one by one to the main bit.
        CategoryItem[] sectionCategories = configurator.getSection(section);
        if (sectionCategories != null) {
            for (CategoryItem item : sectionCategories) {
                categories.add(item);
            }
        }
    }

    /**
     * Build modes for loadCategories: modeDefault merges configurator items, and any other value
     * is passed straight to the repository.
     */
    final int modeDefault = 0;
    final int modeAlternate = 1;

    /**
     * Stays 0 when the survey fetch fails or the fragment has already left its activity.
     */
    int surveyType;


    /**
     * When the first default preference flag is set, this overwrites both stored credential
     * entries in the app's private preferences with an encrypted empty value; when only the second
     * flag is set, it overwrites just the second entry. If both flags are set, the first flag's
     * branch runs.
     */
    final void clearStoredCredentials() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
        if (prefs.getBoolean("removepasswordusername", false)) {
            AppSettings configurator = AppRegistry.getInstance().getSettings();
            SharedPreferences sharedPrefs = getActivity().getSharedPreferences(configurator.getPrefsName(), Context.MODE_PRIVATE);

            SharedPreferences.Editor editor = sharedPrefs.edit();
            editor.putString("sdfsd", AesCipher.encrypt("", configurator.getSecretKey()));
            editor.putString("sfdfs", AesCipher.encrypt("", configurator.getSecretKey()));
            editor.commit();
        } else if (prefs.getBoolean("removejustpassword", false)) {
            AppSettings configurator = AppRegistry.getInstance().getSettings();
            SharedPreferences sharedPrefs = getActivity().getSharedPreferences(configurator.getPrefsName(), Context.MODE_PRIVATE);

            SharedPreferences.Editor editor = sharedPrefs.edit();
            editor.putString("sfdfs", AesCipher.encrypt("", configurator.getSecretKey()));
            editor.commit();
        }
    }

    /**
     * Asks before downloading. Without ready storage the dialog only explains and offers Cancel;
     * off Wi-Fi it warns about mobile charges; otherwise it names the file. Continue reaches
     * startDownload through ContinueDownloadListener.
     */
    private void confirmDownload(String url) {
        String fileName = downloader.getFileName(url);
        String dialogMessage = "Download " + fileName + "?";
        boolean allowDownload = true;

        if (!downloader.isStorageReady()) {
            dialogMessage = "Downloading files requires external storage. Please Insert an SD card and try again";
            allowDownload = false;
        } else if (!NetworkUtils.isWifiConnected(getActivity())) {
            dialogMessage = "Downloading over mobile network could incur service charges.\nContinue?";
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(dialogMessage);
        if (allowDownload) {
            builder.setPositiveButton("Continue", new ContinueDownloadListener(this, url));
        }
        builder.setNegativeButton("Cancel", new CancelClickListener(this));

        AlertDialog dialog = builder.create();
        dialog.show();
        TextView textView = (TextView) dialog.findViewById(android.R.id.message);
        textView.setGravity(Gravity.CENTER);
    }

    /**
     * Creates a fresh repository and downloader on every call, then builds the rows for a section.
     * For a name such as "section3" the third order flag decides which source comes first; names
     * without "section" use flag 0. A null section returns null.
     */
    private ArrayList<CategoryItem> loadCategories(String section, int buildMode) {
        categoryRepository = new CategoryRepository(getActivity());
        downloader = new FileDownloader(getActivity(), currentTitle);
        downloader.setListener(this);

        ArrayList<CategoryItem> filterList = null;
        if (section != null) {

            int orderFlag = 0;

            // just get section number and grab its ordering flag
            if (section.contains("section")) {
                String sectionString = section.replace("section", "");
                if (sectionString != null) {
                    // The text left after removing "section" must be a whole number from 1 to the
                    // flag array length, otherwise parseInt or the array index throws.
                    int sections = Integer.parseInt(sectionString);
                    orderFlag = sectionOrderFlags[sections - 1];
                }
            }

            filterList = new ArrayList<>();
            ArrayList<CategoryItem> categories;
            ArrayList<CategoryItem> sectionCategories = new ArrayList<>();
            if (buildMode == modeDefault) {
                categories = categoryRepository.getCategories(section);

                // get section specific elements and adds to this populate construction
                addSectionCategories(sectionCategories, section);

                // An order flag of 0 puts the repository items first; any other flag puts the
                // configurator items first.
                if (orderFlag == 0) {
                    for (CategoryItem item : categories) {
                        filterList.add(item);
                    }
                    for (CategoryItem item : sectionCategories) {
                        filterList.add(item);
                    }

                } else {
                    for (CategoryItem item : sectionCategories) {
                        filterList.add(item);
                    }
                    for (CategoryItem item : categories) {
                        filterList.add(item);
                    }
                }

            } else {
                // Other modes take the repository's list unchanged, with no configurator items.
                filterList = categoryRepository.getCategories(section, buildMode);
            }
        }

        return filterList;
    }

    /**
     * Routes a tapped row. While a stored survey list exists, every tap is handled as a survey,
     * with a form URL built from the base URL, the item id and the user id. On base URLs
     * containing one particular host fragment, items with an id above 1 that are not employee
     * engagement get a notice instead of opening. Otherwise the item type selects the update or
     * logout dialog, an activity launch, a coming-soon toast, or openCategory.
     */
    private void handleItemClick(CategoryItem item) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        if (prefs.contains("custom_category_list_from_json")) {
            int idUser = AppRegistry.getInstance().getSettings().getUser().getUserId();
            String url = AppRegistry.getInstance().getUrls().getBaseUrl() + "survey_form.php?id=" + item.getId() + "&userid=" + idUser;
            if (item.getId() > 1 && url.toLowerCase().contains("examplecorp") && !item.getCatName().toLowerCase().contains("employee engagement")) {
                // loadCategoryList gives completed surveys content type 4.
                if (item.getContentType() == 4) {
                    showMessageDialog(getView(), "Suvey Complete", "You have already completed this survey");
                } else {
                    showMessageDialog(getView(), "In Development", "This section is comming soon");
                }
            } else {
                System.out.println("Survey " + url);
                Intent i = new Intent(getActivity(), ActivityPageView.class);
                i.putExtra("url", url);
                i.putExtra("pageId", item.getId());
                i.putExtra("title", "Take Survey");
                startActivity(i);
                applyTransitionAnimation();
            }
        } else if (item.getType().equals("update")) {
            showUpdateDialog();
        } else if (item.getType().equals("logout")) {
            showLogoutDialog();
        } else if (item.getType().equals("activity")) {
            try {
                Intent intent;
                if (item.getIntent() != null) {
                    intent = item.getIntent();
                } else {
                    intent = new Intent();
                }
                // Survey and pulse check items start no activity here. surveyUrl is stored before
                // the thread starts because SurveyFetchRunnable reads and extends that field on
                // its own thread.
                if (item.getCatName().toLowerCase().contains("surveys") || item.getCatName().toLowerCase().contains("pulse check")) {
                    surveyUrl = AppRegistry.getInstance().getUrls().getSurveyUrl();
                    new Thread(new SurveyFetchRunnable(this, item)).start();
                } else {
                    // Other activity items name their target class through getPage; starting a
                    // class that does not exist throws, and the catch below only logs it.
                    intent.setClassName(getActivity(), item.getPage());
                    startActivity(intent);
                    applyTransitionAnimation();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (item.getType().equals("placeholder")) {
            Toast.makeText(getActivity(), item.getCatName() + " Coming Soon", Toast.LENGTH_SHORT).show();
        } else {
            openCategory(item);
        }
    }

    private void showLogoutDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Log out");
        builder.setMessage("Are you sure you would like to log Out?");
        builder.setNegativeButton("Yes", new LogoutClickListener(this));
        builder.setPositiveButton("No", new LogoutDismissListener(this));

        AlertDialog dialog = builder.create();
        dialog.show();
        TextView textView = (TextView) dialog.findViewById(android.R.id.message);
        textView.setGravity(Gravity.CENTER);
    }

    /**
     * Items with page id 0 are sub-menus, so a new ActivityCategoryView receives the section, the
     * title and this item's id as its parent; any other item opens its page.
     */
    private void openCategory(CategoryItem item) {
        if (item.getPageId() == 0) {
            Intent i = new Intent(getActivity(), ActivityCategoryView.class);
            i.putExtra("section", item.getPage());//For getting items for this stage.
            i.putExtra("sectionTitle", item.getCatName());// For giving category a title
            i.putExtra("underCat", item.getId());//id of this category, parent of the next view
            startActivity(i);
            applyTransitionAnimation();
        } else {
            openItem(item);
        }
    }

    private void showErrorDialog(String message) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setMessage(message);
        dialogBuilder.setNegativeButton("Ok", new ErrorDismissListener(this));
        AlertDialog dialog = dialogBuilder.create();
        dialog.show();
        TextView textView = (TextView) dialog.findViewById(android.R.id.message);
        textView.setGravity(Gravity.CENTER);
    }

    /**
     * Opens an item's page. A page of content type 1 or 3 with no file URL opens its link in
     * ActivityPageView. A file URL opens locally if it is already stored, asks to download
     * otherwise, and only rescans icons while a download runs. Youtube pages go to an ACTION_VIEW
     * intent, other pages go to ActivityPageView by id, and a missing record shows an error toast.
     */
    private void openItem(CategoryItem item) {
        PageRecord record = categoryRepository.getPage(item.getPageId());
        String url = null;
        Intent intent = null;
        currentTitle = item.getCatName();
        url = resolveContentUrl(item, record);
        if (record != null && record.getId() > 0 && url == null && (item.getContentType() == 1 || item.getContentType() == 3)) {
            Intent webviewIntent = new Intent(getActivity(), ActivityPageView.class);
            webviewIntent.putExtra("url", record.getLink());
            webviewIntent.putExtra("pageId", record.getId());
            webviewIntent.putExtra("title", currentTitle);
            startActivity(webviewIntent);
            applyTransitionAnimation();
        } else {
            if (url != null) {
                // A downloader created here gets no status listener, unlike the one made in
                // loadCategories.
                if (downloader == null) {
                    downloader = new FileDownloader(getActivity(), currentTitle);
                }
                // 1: file already downloaded, 2: download in progress
                int status = downloader.getFileStatus(url);
                // If status is 1 but the local file is missing, control falls through to the
                // checks below with intent still null, so the error toast appears.
                if (status == 1) {
                    if (downloader.getLocalFile(downloader.getFileName(url)) != null) {
                        AppRegistry.getInstance().getSettings().getUser().getUserId();

                        Intent intentDownload = new Intent(getActivity(), ActivityPageView.class);
                        intentDownload.putExtra("url", url);
                        // record cannot be null here, because resolveContentUrl returns null
                        // without one.
                        intentDownload.putExtra("title", record.getTitle());
                        startActivity(intentDownload);
                        applyTransitionAnimation();
                        //finished here so return
                        return;
                    }
                } else if (status != 2) {
                    confirmDownload(url);
                    return;
                } else {
                    refreshDownloadStatuses();
                    return;
                }


            } else if (record != null && record.getContentType().equals("Youtube")) {
                // The link is trimmed before parsing, so surrounding whitespace stays out of the
                // URI.
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(record.getLink().trim()));
            } else if (record != null) {
                intent = new Intent(getActivity(), ActivityPageView.class);
                intent.putExtra("pageId", record.getId());
                intent.putExtra("title", currentTitle);
            }

            if (intent != null) {
                startActivity(intent);
                applyTransitionAnimation();
            } else {
                Toast.makeText(getActivity(), "Error Loading Content", Toast.LENGTH_SHORT).show();
            }
            // Runs on every path that does not return early, so row icons match the downloader
            // after a launch or an error.
            refreshDownloadStatuses();
        }
    }

    /**
     * Either 0 or STATE_DISPLAY_PENDING; onCreateView resets it to 0.
     */
    int navigationState;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedState) {
        View view = inflater.inflate(Layout.fragment_category_list, parent, false);
        recyclerView = (RecyclerView) view.findViewById(ResourceIds.categoryViewListContainer);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        recyclerView.setLayoutManager(layoutManager);
        HeaderScrollListener scrollListener = new HeaderScrollListener(0.5f);
        recyclerView.addOnScrollListener(scrollListener);

        // The flags are reloaded on each view creation, so sections use the registry's ordering
        // and not the constructor's zeros.
        sectionOrderFlags = AppRegistry.getInstance().getSectionOrderFlags();
        navigationState = 0;
        // Posted instead of run here, so it executes only after onCreateView has returned and
        // recyclerView exists.
        PendingSectionLauncher runnable = new PendingSectionLauncher(this);
        handler.post(runnable);

        return view;
    }

    @Override
    public void onCategoryClicked(CategoryItem item) {
        handleItemClick(item);
    }

    @Override
    public void onStatusChanged(String url, int status) {
        // Any status change rescans every row, not only the row for the given URL.
        refreshDownloadStatuses();
    }

    String surveyUrl;

    /**
     * Runs on the thread that handleItemClick starts. It posts the user id and access token as
     * JSON, reads the whole response into a string and stores it under
     * custom_category_list_from_json, which switches both handleItemClick and loadCategoryList
     * into survey mode. Protocol and IO errors are swallowed, leaving preferences and surveyType
     * unchanged.
     */
    public void fetchSurveyList(String url, String surveyOrPoll) {
        HttpClient httpClient = new DefaultHttpClient();
        HttpResponse httpResponse = null;
        // Only emptiness matters: an empty argument requests surveys and any other text requests
        // polls, and the argument's own text is never added to the URL.
        if (surveyOrPoll.equalsIgnoreCase("")) {
            url = url + "&type=survey";
        } else {
            url = url + "&type=polls";
        }
        HttpPost httpPost = new HttpPost(url);
        try {
            int idUser = AppRegistry.getInstance().getSettings().getUser().getUserId();
            String accessToken = AppRegistry.getInstance().getSettings().getUser().getAccessToken();

            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(4);
            httpPost.setHeader("Content-Type", "application/json");
            // If building the JSON fails, setEntity is skipped and the post is sent without a
            // body.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("userID", String.valueOf(idUser));
                jsonObject.put("accessToken", accessToken);

                StringEntity se = new StringEntity(jsonObject.toString());
                se.setContentType(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));

                httpPost.setEntity(se);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            httpResponse = httpClient.execute(httpPost);
            HttpEntity entity = httpResponse.getEntity();
            InputStream inputStream = entity.getContent();
            BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
            // 20 is only the starting capacity, and the buffer grows as bytes arrive.
            ByteArrayBuffer byteArrayBuffer = new ByteArrayBuffer(20);
            int current = 0;
            while ((current = bufferedInputStream.read()) != -1) {
                byteArrayBuffer.append((byte) current);
            }
            // Decoded with the platform default charset.
            String surveyList = new String(byteArrayBuffer.toByteArray());

            FragmentActivity activity = getActivity();
            // Nothing is stored once the user has left the list.
            if (activity == null) return;
            PreferenceManager.getDefaultSharedPreferences(activity)
                    .edit().putString("custom_category_list_from_json", surveyList).commit();
            // 1 for surveys, 2 for polls; set once the list is stored.
            surveyType = 1;
            if (!surveyOrPoll.equalsIgnoreCase(""))
                surveyType = 2;
        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        }
    }

    /**
     * Fills the list. A stored survey JSON takes priority: each entry of its surveys array becomes
     * a row with content type 0, or 4 if completed. Otherwise rows come from loadCategories, and a
     * single row that is not an activity is opened directly the first time and answered with back
     * navigation the next time, as navigationState tracks.
     */
    public void loadCategoryList(String title, String section, int buildMode, int headerImage) {
        currentTitle = title;
        this.headerImage = headerImage;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String surveyListFromJson = null;
        // A stored empty string still counts as present; parsing it fails, so the list is empty.
        if (prefs.contains("custom_category_list_from_json")) {
            surveyListFromJson = prefs.getString("custom_category_list_from_json", "");
        }

        if (surveyListFromJson != null) {
            ArrayList<CategoryItem> items = new ArrayList<>();
            try {
                JSONObject jsonObject = new JSONObject(surveyListFromJson);
                JSONArray surveyList = jsonObject.getJSONArray("surveys");

                for (int x = 0; x < surveyList.length(); x++) {
                    JSONObject surveyItem = surveyList.getJSONObject(x);
                    if (surveyItem.getInt("completed") == 0) {
                        items.add(new CategoryItem(surveyItem.getInt("id"), "", surveyItem.getString("title"), surveyItem.getString("subtitle"), 0));
                    } else {
                        items.add(new CategoryItem(surveyItem.getInt("id"), "", surveyItem.getString("title"), surveyItem.getString("subtitle"), 4));
                    }
                }
            } catch (Throwable t) {

            }
            // A parse failure keeps the rows read so far; for example, an error on the third entry
            // leaves the first two shown.
            setCategoryAdapter(items, this.headerImage);
        } else {
            ArrayList<CategoryItem> items = loadCategories(section, buildMode);
            // Skip view if only one item - just acts as intermediate menu between pages
            if (items.size() == 1 && !items.get(0).getType().equalsIgnoreCase("activity")) {
                if (navigationState == STATE_DISPLAY_PENDING) {
                    // the single item was already opened from here, so go back instead
                    navigationState = 0;
                    getActivity().onBackPressed();
                } else {
                    // open the single item directly
                    navigationState = STATE_DISPLAY_PENDING;
                    if (items.get(0).getPageId() == 0) {
                        handleItemClick(items.get(0));
                    } else {
                        openItem(items.get(0));
                    }
                }
            } else {
                setCategoryAdapter(items, this.headerImage);
            }
        }

    }

    /**
     * Builds a new adapter on each load and registers this fragment as its listener, so taps reach
     * onCategoryClicked.
     */
    public void setCategoryAdapter(ArrayList<CategoryItem> items, int headerImage) {
        CategoryListAdapter adapter = new CategoryListAdapter(items, headerImage);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The downloader is null until the first loadCategories, and it is released on pause and
        // attached again here.
        if (downloader != null) {
            downloader.attach(getActivity());
        }
        // Downloads may have finished while the fragment was paused, so row states are checked
        // again.
        if (recyclerView.getAdapter() != null) {
            refreshDownloadStatuses();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (downloader != null) {
            downloader.release();
        }
    }


}
