/*
 * A Runnable that FormSubmitTask posts to the UI thread to show the submission message as a short
 * toast, using the task's activity as context.
 */
package co.uk.calnolin.engageapp.modules.forms;

import android.widget.Toast;

class SubmitResultRunnable implements Runnable{
	final FormSubmitTask task;
	final String message;
	SubmitResultRunnable(FormSubmitTask task, String message){
		this.task = task;
		this.message = message;
	}


	@Override
	public void run() {
		Toast.makeText(task.activity, message, Toast.LENGTH_SHORT).show();
		
	}
	
}
