/*
 * Self-rescheduling runnable that cross-fades the home page header image through four drawables in
 * a cycle. All its counters live on the home page. Each run advances startCount. Once startCount
 * reaches 1000, that run resets it to 0 and sets pageTaps to 1, so the next run plays a 1600 ms
 * transition and sets pageTaps back to 0. tapCount, kept in 0 to 3, picks which pair of images the
 * transition goes between.
 */
package co.uk.calnolin.engageapp.core;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import co.uk.calnolin.engageapp.resources.DrawableResources;
import co.uk.calnolin.engageapp.resources.ResourceIds;

class HomePageImageRotator implements Runnable {
	final ActivityHomePage homePage; 
	HomePageImageRotator(ActivityHomePage owner) {
		homePage = owner;
	}
	
	@Override
	public void run() {
		// Any pageTaps value other than 1 skips the image change for this run.
		if (homePage.pageTaps == 1) {
			Drawable draw[] = new Drawable[2];
			Resources resources = homePage.getResources();
			switch(homePage.tapCount){
			case 0: 
				draw[0] = resources.getDrawable(DrawableResources.topimage_1);
				draw[1] = resources.getDrawable(DrawableResources.topimage_2);
				break;
			case 1: 
				draw[0] = resources.getDrawable(DrawableResources.topimage_2);
				draw[1] = resources.getDrawable(DrawableResources.topimage_3);
				break;
			case 2: 
				draw[0] = resources.getDrawable(DrawableResources.topimage_3);
				draw[1] = resources.getDrawable(DrawableResources.topimage_4);
				break;
			case 3: 
				draw[0] = resources.getDrawable(DrawableResources.topimage_4);
				// Case 3 fades from the last image back to the first, closing the cycle.
				draw[1] = resources.getDrawable(DrawableResources.topimage_1);
				break;
			}
			TransitionDrawable tdraw = new TransitionDrawable(draw);
			ImageView homepageImage = (ImageView)homePage.findViewById(ResourceIds.homepage_image);
			
			homepageImage.setImageDrawable(tdraw);
			tdraw.startTransition(1600);
			
			homePage.pageTaps = 0;
			homePage.tapCount++;
			// Example: tapCount 3 becomes 4 and then 0, so the next transition starts again from
			// topimage_1.
			homePage.tapCount %= 4;
			}
		
			if (homePage.startCount < 1000)
				homePage.startCount++;
			else{
				homePage.pageTaps = 1;
				homePage.startCount = 0;
			}
			// Reposts itself with a 2 ms delay on every run, whether or not a transition happened,
			// so the loop runs until its handler callbacks are removed.
			homePage.handler.postDelayed(this, 2);
		
	}
}
