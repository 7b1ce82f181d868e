/*
 * Seek bar listener that copies the bar's current progress into the home page smile canvas on each
 * change and at the start and end of each touch.
 */
package co.uk.calnolin.engageapp.core;

import android.widget.SeekBar;

class SmileSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final ActivityHomePage homePage;
	int currentProgress;
	SmileSeekBarListener(ActivityHomePage activity) {
		homePage = activity;
		currentProgress = 0;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

		// Runs for programmatic changes too, not only when fromUser is true.
		homePage.smileCanvas.setSmileValue(seekBar.getProgress());
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		homePage.smileCanvas.setSmileValue(seekBar.getProgress());
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {	
		homePage.smileCanvas.setSmileValue(seekBar.getProgress());
	}
}
