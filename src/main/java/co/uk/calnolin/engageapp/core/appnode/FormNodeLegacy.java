/*
 * A list node that opens ActivityForm and passes its survey number as the int extra "surveyNum".
 * Its title and subtitle are plain stored strings, and launch always starts the activity and
 * returns true.
 */
package co.uk.calnolin.engageapp.core.appnode;

import android.app.Activity;
import android.content.Intent;

import co.uk.calnolin.engageapp.modules.forms.ActivityForm;

public class FormNodeLegacy extends AppNode {

    private String title;
    private String subtitle;
    private int surveyNumber;
    
    public FormNodeLegacy(String title, String subtitle, int surveyNum) {
        this.title = title;
        this.subtitle = subtitle;
        this.surveyNumber = surveyNum;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public boolean launch(Activity activity) {

        Intent intent = new Intent(activity, ActivityForm.class);
        // The survey number is put as an int, so the receiver must read it as an int extra.
        intent.putExtra("surveyNum", surveyNumber);
        activity.startActivity(intent);
        return true;
    }

    @Override
    public String getSubtitle() {
        return subtitle;
    }
}
