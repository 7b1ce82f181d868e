/*
 * A background task that posts the answer pairs URL-encoded to the survey's submitUrl. It then
 * queues a toast on the UI thread and passes the boolean outcome to ActivityForm.onSubmitDone. It
 * returns null and defines no onPostExecute, so the result reaches the activity only through those
 * two calls.
 */
package co.uk.calnolin.engageapp.modules.forms;

import android.os.AsyncTask;

import java.util.ArrayList;

import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

class FormSubmitTask extends AsyncTask {

	/**
	 * These pairs become the POST body in list order.
	 */
	final ArrayList values;
	final ActivityForm activity;
	
	FormSubmitTask(ActivityForm activity, ArrayList values){
		this.activity = activity;
		this.values = values;
	}
	
	/**
	 * An exception or an error status (400 and up) counts as failure; any other response reports
	 * success.
	 */
	protected String submitForm(Void... params) {
    	String message = "Form Submission Successful";
    	boolean success = true;
    	
        try {
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(activity.survey.submitUrl);
            httppost.setEntity(new UrlEncodedFormEntity(values));

            // For example, 200 or 302 counts as success, while 404 or 500 gives the error message.
            if (httpclient.execute(httppost).getStatusLine().getStatusCode() >= 400) {
                message = "Error Submitting Form";
                success = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            message = "Error Submitting Form";
            success = false;
        } 
            
        // The toast is posted to the UI thread, while onSubmitDone is called directly on this
        // worker thread right after.
        activity.runOnUiThread(new SubmitResultRunnable(this, message));
        activity.onSubmitDone(success);
            
        return null;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return submitForm((Void[]) params);
    }
    
    
    
}
