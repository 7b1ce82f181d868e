/*
 * Shows a message screen whose text, OK button, spinner, back-key behaviour and layout come from
 * the launching intent's extras. onCreate reads those extras, inflates the layout, finds the three
 * views and attaches InfoDialogCloseListener to OK. It then hands the starting values to
 * updateDialog, which can be called again to change them while the screen is open.
 */
package co.uk.calnolin.engageapp.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import co.uk.calnolin.engageapp.resources.Layout;
import co.uk.calnolin.engageapp.resources.ResourceIds;

public class ActivityInfoDialog extends Activity {
	
	boolean backEnabled = false;
	/**
	 * Default layout, replaced in onCreate when a non-zero customLayout extra is given; a custom
	 * layout must contain the three view ids looked up there.
	 */
	int layoutId = Layout.dialog_login;
	
	TextView messageText;
	Button okButton;
	ProgressBar progressBar;
	
	public void updateDialog(String message, boolean showOk, boolean showSpinner)
	{
		// A null message leaves the current text unchanged, while the OK button and spinner are
		// reset from the two flags on every call.
		if (message != null)
		{
			messageText.setText(message);
			messageText.invalidate();
		}
		
		okButton.setVisibility(showOk ? View.VISIBLE : View.GONE);
		okButton.invalidate();
		progressBar.setVisibility(showSpinner ? View.VISIBLE : View.GONE);
		progressBar.invalidate();

	}

	@Override
	public void onBackPressed() 
	{
		// With backEnabled false, which is the default extra value, the back key is swallowed and
		// does not close this screen.
		if (backEnabled)
			super.onBackPressed();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Intent intent = getIntent();
		String message = intent.getStringExtra("message");
		boolean showOk = intent.getBooleanExtra("showOk", true);
		boolean showSpinner = intent.getBooleanExtra("showSpinner", false);
		backEnabled = intent.getBooleanExtra("backEnabled", false);
		
		int customLayout = intent.getIntExtra("customLayout", 0);
		if (customLayout != 0)
			layoutId = customLayout;

		setContentView(layoutId);
		messageText = (TextView) findViewById(ResourceIds.dialogInformationText);
		okButton = (Button) findViewById(ResourceIds.dialogOkButton);
		progressBar = (ProgressBar) findViewById(ResourceIds.dialogProgressBar);
		
		okButton.setOnClickListener(new InfoDialogCloseListener(this));

		updateDialog(message, showOk, showSpinner);
	}

	@Override
	public void onPause() {
		super.onPause();
		// currentInstance holds this dialog only while it is resumed: it is set in onResume and
		// cleared here.
		currentInstance = null;
	}

	@Override
	public void onResume() {
		super.onResume();
		currentInstance = this;
	}

	private static ActivityInfoDialog currentInstance = null;
}
