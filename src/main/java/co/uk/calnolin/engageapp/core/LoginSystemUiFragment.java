/*
 * Overlay fragment for network status, made of a transparent overlay, a progress bar and a
 * TextSwitcher that fades between texts. It starts fully gone. showStatusText makes the overlay
 * visible with a vertical scale-in, and the text and progress bar appear only when that animation
 * ends in onAnimationEnd. clearStatus blanks the text and hides everything again.
 */
package co.uk.calnolin.engageapp.core;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ProgressBar;
import android.widget.TextSwitcher;

import co.uk.calnolin.engageapp.resources.Layout;
import co.uk.calnolin.engageapp.resources.ResourceIds;

public class LoginSystemUiFragment extends Fragment implements Animation.AnimationListener
{
	private Animation fadeInAnimation, fadeOutAnimation, scaleAnimation;

	private View       overlayView;
	private ProgressBar progressBar;
	private TextSwitcher statusSwitcher;

	private boolean isOverlayVisible()
	{
		return overlayView.getVisibility() == View.VISIBLE;
	}

	private void hideStatus()
	{
		statusSwitcher.setVisibility( android.view.View.INVISIBLE );
		progressBar   .setVisibility( android.view.View.INVISIBLE );
	}

	private void showStatus()
	{
		statusSwitcher.setVisibility( android.view.View.VISIBLE );
		progressBar   .setVisibility( android.view.View.VISIBLE );
	}

	private void createAnimations()
	{
		fadeInAnimation = AnimationUtils.loadAnimation( getActivity(), android.R.anim.fade_in  );
		fadeInAnimation.setDuration(300);
		fadeInAnimation.setInterpolator( new AccelerateInterpolator() );

		fadeOutAnimation = AnimationUtils.loadAnimation( getActivity(), android.R.anim.fade_out );
		fadeOutAnimation.setDuration(300);
		fadeOutAnimation.setInterpolator( new AccelerateInterpolator() );

		// Scales height from 0 to full about the view's centre while keeping width; fillAfter
		// holds the final full size.
		scaleAnimation = new ScaleAnimation( 1.0f, 1.0f, 0.0f, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f );
		scaleAnimation.setFillAfter(true);
		scaleAnimation.setDuration(500);
		scaleAnimation.setInterpolator( new AccelerateInterpolator() );
	}

	private void setupStatusSwitcher()
	{
		TextSwitcherViewFactory switcherViewFactory = new TextSwitcherViewFactory( this );

		// Makes even the first text shown fade in.
		statusSwitcher.setAnimateFirstView(true);
		statusSwitcher.setInAnimation( fadeInAnimation  );
		statusSwitcher.setOutAnimation( fadeOutAnimation );
		// The factory builds the switcher's two text views, so it must be set before any setText
		// call.
		statusSwitcher.setFactory( switcherViewFactory );
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
				  Bundle savedInstanceState)
	{
		View root = inflater.inflate( Layout.fragment_login_ui, container, false );

		statusSwitcher   = (TextSwitcher) root.findViewById( ResourceIds.networkTextSwitcher );
		overlayView      =                root.findViewById( ResourceIds.networkTransparentOverlay );
		progressBar      = (ProgressBar)   root.findViewById( ResourceIds.loadingProgressBar );

		createAnimations();
		setupStatusSwitcher();

		// All status views and the overlay start hidden; the root stays GONE until
		// setOverlayVisible makes it visible.
		hideStatus();
		overlayView.setVisibility( android.view.View.GONE );
		root .setVisibility( android.view.View.GONE);

		return root;
	}

	public void clearStatus()
	{
		showStatusText( "" );
		hideStatus();
		overlayView.setVisibility( android.view.View.GONE );
		// GONE, unlike INVISIBLE, frees the fragment's layout space until the next status is
		// shown.
		getView().setVisibility( android.view.View.GONE);
	}

	public void showStatusText(String status)
	{
		// The scale-in runs only when the overlay is not already visible, so successive status
		// texts just switch the text.
		if ( !isOverlayVisible() )
			setOverlayVisible(true);
		statusSwitcher.setText(status);
	}

	public void setOverlayVisible(boolean visible)
	{
		// The root is made visible on either branch, even when called with false.
		getView().setVisibility( android.view.View.VISIBLE );
		if ( visible )
		{
			// Status views stay hidden while the overlay scales in; onAnimationEnd shows them when
			// it finishes.
			hideStatus();
			scaleAnimation.setAnimationListener(this);
			overlayView.startAnimation(scaleAnimation);
			overlayView.setVisibility(android.view.View.VISIBLE);
		}
		else
		{
			// false does not hide anything: it shows the status views and overlay at once, with no
			// scale-in.
			showStatus();
			overlayView.setVisibility(android.view.View.VISIBLE);
		}
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if ( animation == scaleAnimation )
			showStatus();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}
}
