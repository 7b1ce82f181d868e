/*
 * Modal text entry, started for a result, with one or two fields. The static starters fill the
 * "title", prompt and "singleEditText" extras, which onCreate reads to set the heading, hide the
 * top field in single mode and set hints. Submit returns both field texts as "topText" and
 * "bottomText" with RESULT_OK; cancelling finishes with RESULT_CANCELED.
 */
package co.uk.calnolin.engageapp.modules.tools.messageboard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import co.uk.calnolin.engageapp.R;

public class ActivityTextEntryDialog extends Activity
    {
    EditText topEditText;
    EditText bottomEditText;

    public static void startSingleEntry(Activity parent, String title, String topPrompt, int requestCode)
        {
        Intent intent = new Intent(parent, ActivityTextEntryDialog.class);
        intent.putExtra("title", title);
        // The single prompt goes to the bottom field, since the top one is hidden in this mode.
        intent.putExtra("bottomPrompt", topPrompt);
        intent.putExtra("singleEditText", true);
        parent.startActivityForResult(intent, requestCode);
        }

    public static void startDualEntry(Activity parent, String title, String topPrompt, String bottomPrompt,
            int requestCode)
        {
        Intent intent = new Intent(parent, ActivityTextEntryDialog.class);
        intent.putExtra("title", title);
        intent.putExtra("topPrompt", topPrompt);
        intent.putExtra("bottomPrompt", bottomPrompt);
        parent.startActivityForResult(intent, requestCode);
        }

    public void onButtonClick(View view)
        {
        // Ids other than the two buttons return before finish, leaving the dialog open.
        switch (view.getId())
            {
            case R.id.cancelButton:
                setResult(RESULT_CANCELED, new Intent());
                break;
            case R.id.submitButton:
                Intent result = new Intent();
                result.putExtra("topText", topEditText.getText().toString());
                result.putExtra("bottomText", bottomEditText.getText().toString());
                setResult(RESULT_OK, result);
                break;
            default:
                return;
            }
        finish();
        }

    @Override
    public void onCreate(Bundle savedInstanceState)
        {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_text_entry);
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String topPrompt = intent.getStringExtra("topPrompt");
        String bottomPrompt = intent.getStringExtra("bottomPrompt");
        boolean singleEditText = intent.getBooleanExtra("singleEditText", false);

        topEditText = (EditText) findViewById(R.id.topEditText);
        bottomEditText = (EditText) findViewById(R.id.bottomEditText);

        if (title != null)
            ((TextView) findViewById(R.id.titleText)).setText(title);

        // In single mode the top field is hidden and any top prompt is ignored.
        if (singleEditText)
            topEditText.setVisibility(View.GONE);
        else if (topPrompt != null)
            topEditText.setHint(topPrompt);
        if (bottomPrompt != null)
            bottomEditText.setHint(bottomPrompt);

        // This listener finishes without setResult, so the caller gets RESULT_CANCELED, the
        // Activity default.
        findViewById(R.id.cancelButton).setOnClickListener(new CancelClickListener(this));
        }
    }
