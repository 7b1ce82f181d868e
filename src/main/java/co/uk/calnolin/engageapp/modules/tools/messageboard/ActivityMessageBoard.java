/*
 * One screen serves two modes. With no "messageBoard" extra it lists all boards; with one it shows
 * that board's posts, and parentBoard holds the board. onResume clears the list, asks
 * messageService to load and shows the loading overlay. The client answers through the
 * MessageBoardListener methods, each of which posts a task to the UI thread; the task fills the
 * list or shows the empty view, then hides the overlay. The action button opens
 * ActivityTextEntryDialog with request code 0, and onActivityResult turns its text into a reply or
 * a new thread; the send and create tasks then refresh the list.
 */
package co.uk.calnolin.engageapp.modules.tools.messageboard;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.uk.calnolin.engageapp.R;
import co.uk.calnolin.engageapp.configurators.AppRegistry;
import co.uk.calnolin.engageapp.core.EngageActivity;
import co.uk.calnolin.ui.SpacingItemDecoration;

public class ActivityMessageBoard extends EngageActivity implements MessageBoardListener
    {
    /**
     * Created in onCreate; the result tasks reach it to reload lists after a send or create.
     */
    MessageBoardClient messageService;

    RecyclerView recyclerView;
    /**
     * Empty-state view; the show tasks reveal it when the client returns null, and showLoading
     * hides it.
     */
    View noContentView;

    private RecyclerView.LayoutManager layoutManager;
    public ItemClickListener noOpListener = new NoOpItemListener(this);
    /**
     * Null in board-list mode; set from the intent in onCreate when showing one board's posts.
     */
    MessageBoard parentBoard = null;
    /**
     * Handed to the board adapter by ShowBoardsTask, so a tapped board opens a new instance of
     * this activity.
     */
    public ItemClickListener boardClickListener = new BoardItemClickListener(this);
    /**
     * Stamped onto outgoing messages in onActivityResult, together with userName.
     */
    private int currentUserId = 0;
    private String userName = "";


    /**
     * Uses the push-left transition only when the "naviage_with_animation" preference is on;
     * called right after starting another activity.
     */
    final void applyPushAnimation()
        {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        boolean boolTransition = sharedPref.getBoolean("naviage_with_animation", false);
        if (boolTransition)
            {
            overridePendingTransition(R.anim.anim_push_left,
                    R.anim.anim_push_leftout);
            }
        }

    /**
     * Scales by screen density and rounds, e.g. 60 dp at density 2.0 gives 120 px.
     */
    public int dpToPx(int dp)
        {
        return Math.round((getApplicationContext().getResources().getDisplayMetrics().density) * dp);
        }

    protected void showLoading(String loadingText)
        {
        TextView loadText = (TextView) findViewById(R.id.loadingOverlayText);
        if (loadText != null)
            loadText.setText(loadingText);
        View view = findViewById(R.id.loadingOverlay);
        if (view != null)
            view.setVisibility(View.VISIBLE);
        // Hides any empty-state view so it does not stay visible under the overlay during a
        // reload.
        if (noContentView != null)
            noContentView.setVisibility(View.GONE);
        }

    @Override
    public void showMessages(Message[] messages)
        {
        // Client results are applied through runOnUiThread, so views are touched only on the UI
        // thread, whatever thread calls in.
        ShowMessagesTask showMessagesTask = new ShowMessagesTask(this, messages);
        this.runOnUiThread(showMessagesTask);
        }

    @Override
    public void showBoards(MessageBoard[] boards)
        {
        ShowBoardsTask showBoardsTask = new ShowBoardsTask(this, boards);
        this.runOnUiThread(showBoardsTask);
        }

    @Override
    public void onMessageSent(String success)
        {
        SendResultTask sendResultTask = new SendResultTask(this, success);
        this.runOnUiThread(sendResultTask);
        }

    @Override
    public void onBoardCreated(String success)
        {
        CreateResultTask createResultTask = new CreateResultTask(this, success);
        this.runOnUiThread(createResultTask);
        }

    public void showDisclaimer()
        {
        // Show Disclaimer

        String disclaimer = this.getResources().getString(R.string.message_board_disclaimer);
        // The dialog appears only for a non-empty disclaimer; it cannot be cancelled, so the user
        // must press Ok.
        if (disclaimer != null)
            if (!disclaimer.equalsIgnoreCase(""))
                {
                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(ActivityMessageBoard.this);
                builder.setTitle("Message Board");
                builder.setMessage(disclaimer);
                builder.setCancelable(false);
                builder.setPositiveButton("Ok", new DismissClickListener(this));
                builder.create().show();
                }
        }

    protected void hideLoading()
        {
        View view = findViewById(R.id.loadingOverlay);
        if (view != null)
            view.setVisibility(View.GONE);
        }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
        {
        // Code 0 is the code that both dialog launches in onButtonClick use.
        switch (requestCode)
            {
            case 0:
                // Any result other than cancel counts as a submit; the dialog then supplies both
                // text extras.
                if (resultCode != RESULT_CANCELED)
                    {
                    Message message = new Message();
                    message.fullName = userName;
                    message.id = currentUserId;
                    // The single-entry reply form hides the top field, so only bottomText carries
                    // the post.
                    message.post = data.getStringExtra("bottomText");
                    // In board mode the message becomes a reply tagged with the board id as text;
                    // otherwise the top text becomes the title of a new thread.
                    if (parentBoard != null)
                        {
                        // This is a reply
                        message.underCategory = "" + parentBoard.id;
                        messageService.submitReply(message);
                        }
                    else
                        {
                        message.title = data.getStringExtra("topText");
                        messageService.createThread(message);
                        }
                    }
            }
        // Runs for every request code, including codes not handled above.
        super.onActivityResult(requestCode, resultCode, data);
        }

    @Override
    public void onBackPressed()

        {

        // Called after super, which finishes the activity, as overridePendingTransition requires.
        super.onBackPressed();
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        boolean boolTransition = sharedPref.getBoolean("naviage_with_animation", false);
        if (boolTransition)
            {
            overridePendingTransition(R.anim.anim_push_right,
                    R.anim.anim_push_rightout);
            }


        }


    public void onButtonClick(View view)
        {
        // The empty-state button reloads the current list; every other view routed here opens the
        // text-entry dialog.
        if (view.getId() == R.id.noContentButton)
            {
            if (parentBoard != null)
                {
                // Refresh the list of posts in this board
                showLoading("Refreshing");
                messageService.loadPosts(parentBoard.id);
                }
            else
                {
                showLoading("Refreshing");
                messageService.loadBoards();
                }
            }
        else
            {
            // Board mode asks for one field; list mode asks for a title and a first message.
            if (parentBoard != null)
                {
                // Reply to this board by adding a post
                ActivityTextEntryDialog.startSingleEntry(this, parentBoard.title, "Enter Your Message", 0);
                }
            else
                {
                // Create Board
                ActivityTextEntryDialog.startDualEntry(this, "Create Board", "Board Title", "Initial Message", 0);
                }
            }
        }


    @Override
    protected void onCreate(Bundle savedInstanceState)
        {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messageboard_list);
        setCategory("messageBoard");

        // The client must exist before onResume, which loads through it.
        String baseUrl = AppRegistry.getInstance().getUrls().getMessageboardUrl();
        messageService = new MessageBoardClient(this, baseUrl, this);

        userName = AppRegistry.getInstance().getSettings().getDisplayName();
        currentUserId = AppRegistry.getInstance().getSettings().getUser().getUserId();

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        recyclerView.addItemDecoration(new SpacingItemDecoration(0, 10, 10));

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        noContentView = findViewById(R.id.noContentView);

        // The extra chooses the mode; BoardItemClickListener passes the tapped board here.
        if (getIntent().hasExtra("messageBoard"))
            {
            parentBoard = getIntent().getParcelableExtra("messageBoard");
            setTitle(parentBoard.title);
            findViewById(R.id.headerImageView).setVisibility(View.GONE);
            Button submitButton = (Button) findViewById(R.id.submitButton);
            submitButton.setText("New Reply");
            setPageId(parentBoard.id);
            setPageTitle(parentBoard.title);

            }
        else
            {
            setTitle("Message Boards");
            ((ImageView) findViewById(R.id.headerImageView)).setImageResource(
                    R.drawable.image_focal_messageboard);
            //Show disclaimer to user.. user should accept
            showDisclaimer();
            }

        Button backButton = (Button) findViewById(R.id.back_btn);
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        boolean boolTransition = sharedPref.getBoolean("naviage_with_animation", false);

        // Without animations the close bar is hidden; with them, the title is padded 60 dp on the
        // right instead.
        if (!boolTransition)
            {
            RelativeLayout relativeLayoutClose = (RelativeLayout) findViewById(R.id.close_layout);
            relativeLayoutClose.setVisibility(View.GONE);
            }
        else
            {

            TextView titleText = (TextView) findViewById(R.id.headerTitleText);
            titleText.setPadding(0, 0, dpToPx(60), 0);
            }
        // BackClickListener also forces the rightward transition, whatever the preference.
        backButton.setOnClickListener(new BackClickListener(this));
        }

    @Override
    public void onResume()
        {
        super.onResume();
        // Clearing the adapter stops the previous list from showing while the reload runs.
        recyclerView.setAdapter(null);
        if (parentBoard != null)
            messageService.loadPosts(parentBoard.id);
        else
            messageService.loadBoards();
        showLoading("Loading Messages");
        }
    }
