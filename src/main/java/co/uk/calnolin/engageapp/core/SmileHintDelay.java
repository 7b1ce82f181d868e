/*
 * Runnable that, when run, asks the dismisser's home page to show its what's-up board.
 */
package co.uk.calnolin.engageapp.core;

class SmileHintDelay implements Runnable {
	final SmileHintDismisser owner;
	SmileHintDelay(SmileHintDismisser dismisser) {
		owner = dismisser;
	}
	
	@Override
	public void run() {
    	owner.homePage.showWhatsUpBoard();
	}
}
