/*
 * Runnable that, when run, asks the home page activity to show its moodboard.
 */
package co.uk.calnolin.engageapp.core;

class HomePageRefresher implements Runnable {
	final ActivityHomePage homePage;
	HomePageRefresher(ActivityHomePage owner) {
		homePage = owner;
	}
	
	@Override
	public void run() {
		homePage.showMoodboard();
	}
}
