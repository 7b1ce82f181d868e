/*
 * Holds one form's definition: the layout ActivityForm inflates, the title it shows and sends as
 * _formTitle, the URL FormSubmitTask posts to, and a reference string.
 */
package co.uk.calnolin.engageapp.modules.forms;

public class SurveyForm {

    public int layoutId;
    public String title;
    public String submitUrl;
    public String reference;

    public SurveyForm (int layoutId, String title, String submitUrl, String reference)
    {
        super();

        this.layoutId = layoutId;
        this.title = title;
        this.submitUrl = submitUrl;
        this.reference = reference;
    }
}
