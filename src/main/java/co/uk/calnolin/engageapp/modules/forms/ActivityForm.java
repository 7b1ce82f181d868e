/*
 * Shows one survey form and posts its answers. onCreate looks the form up by the "surveyNum"
 * intent index and inflates its layout into the screen. onSubmitClicked gathers metadata from
 * settings, then walks the form's view tree for answers named by each input's tag, and hands the
 * pairs to FormSubmitTask. That task reports back through onSubmitDone. Submitting reads survey
 * and formContainer, so it depends on the registry having found a form in onCreate.
 */
package co.uk.calnolin.engageapp.modules.forms;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import co.uk.calnolin.engageapp.configurators.AppRegistry;
import co.uk.calnolin.engageapp.configurators.AppSettings;
import co.uk.calnolin.engageapp.core.EngageActivity;
import co.uk.calnolin.engageapp.core.contacts.Contact;
import co.uk.calnolin.engageapp.resources.Layout;
import co.uk.calnolin.engageapp.resources.ResourceIds;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public class ActivityForm extends EngageActivity  implements TextView.OnEditorActionListener{

    /**
     * Settings from AppRegistry; read only when building the metadata pairs on submit.
     */
    private AppSettings session;
    private ViewGroup formContainer;
    /**
     * Package-visible so FormSubmitTask can read submitUrl from it.
     */
    SurveyForm survey;
    private ArrayList formFields = new ArrayList();

    /**
     * Set true just before a post starts and cleared only on failure, because success finishes the
     * activity.
     */
    private boolean submitting = false;

    /**
     * Inflates with the section container as parent so layout params resolve, but with
     * attachToRoot false so the view can be inserted at a chosen index.
     */
    private void inflateForm(int layoutId){

        ViewGroup insert = (ViewGroup) findViewById(ResourceIds.surveySectionContainer);
        formContainer = (ViewGroup) getLayoutInflater().inflate(layoutId, insert, false);
        // Index 1 needs the section container to already hold at least one child; the form goes
        // right after that first child.
        insert.addView(formContainer, 1);
        // formContainer is re-pointed to the formContent view found across the activity, so
        // collectValues walks that inner view rather than the inflated root.
        formContainer = (ViewGroup) findViewById(ResourceIds.formContent);
    }


    /**
     * Appends pairs depth-first in layout order, one per EditText, Spinner or RadioGroup, each
     * named by the view's tag, which must be set. RadioGroup and Spinner are themselves
     * ViewGroups, so they must be tested before the generic ViewGroup branch, or their children
     * would be walked instead. Views of any other kind are skipped.
     */
    private void collectValues(ViewGroup parent, ArrayList values){
        int children = parent.getChildCount();

        for (int i = 0; i < children; ++i) {
            final View view = parent.getChildAt(i);
            if(view instanceof EditText){
                values.add(new BasicNameValuePair(view.getTag().toString(),((EditText)view).getText().toString()));
            }else
            if(view instanceof Spinner){
                // Needs a selected item, since getSelectedItem() returns null on an empty spinner.
                values.add(new BasicNameValuePair(view.getTag().toString(),((Spinner)view).getSelectedItem().toString()));
            }else
            if(view instanceof RadioGroup){
                // The button is looked up across the whole activity, so radio ids must be unique
                // there. With nothing checked the id is -1, no button is found and the answer is
                // sent empty.
                RadioButton selected = (RadioButton) findViewById(((RadioGroup)view).getCheckedRadioButtonId());
                values.add(new BasicNameValuePair(view.getTag().toString(),selected == null ? "" : selected.getText().toString()));
            }else
            if(view instanceof ViewGroup){
                collectValues((ViewGroup)view, values);
            }
        }

    }

    /**
     * Success closes the form. Failure clears the flag so the form stays open for another try.
     */
    void onSubmitDone(boolean success){
        if(success){
            finish();
        }else{
            submitting = false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout.activity_form);
        setCategory("formOld");
        setTitle("");
        session = AppRegistry.getInstance().getSettings();

        // With the extra missing the index is 0. If getForm returns null, nothing is inflated and
        // survey stays null.
        int index = getIntent().getIntExtra("surveyNum", 0);
        SurveyForm details = AppRegistry.getInstance().getCategories().getForm(index);
        if(details != null){
            survey = details;
            setPageId(index);
            setPageTitle(survey.title);
            setTitle(survey.title);
            inflateForm(survey.layoutId);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Metadata pairs are added before the answers, so their order in the body is: _formTitle,
     * _companyName, _userId, then (with a contact) _userEmail, Sender Email and Sender Id, then
     * _companyEmail if present, then the form fields.
     */
    public void onSubmitClicked(View v){
        ArrayList values = new ArrayList();
        values.add(new BasicNameValuePair("_formTitle",survey.title));
        values.add(new BasicNameValuePair("_companyName",session.getAndroidFolder()));
        values.add(new BasicNameValuePair("_userId",session.getLoginEmail()));
        if(session.getContact() != null){
            Contact contact = session.getContact();
            values.add(new BasicNameValuePair("_userEmail", contact.getEmail()));
            values.add(new BasicNameValuePair("Sender Email", contact.getEmail()));
            // Concatenating with "" turns a null email into the text "null".
            values.add(new BasicNameValuePair("Sender Id", session.getLoginEmail()+""));
        }
        // Only the exact empty string is excluded; a null support email passes this test and is
        // added.
        if(!"".equals(session.getSupportEmail()))  values.add(new BasicNameValuePair("_companyEmail", session.getSupportEmail()));

        collectValues(formContainer, values);

        submitting = true;
        // The task ignores its parameters, so an empty Void array is passed.
        new FormSubmitTask(this, values).execute(new Void[0]);
    }
}
