/*
 * Fades the splash logo in, slides it so its bottom edge lines up with a target view's bottom, and
 * then hands over to login through the host activity, which must implement SplashNavigator. The
 * animation starts only after a two-step handshake. A first onLayoutReady call arms pendingLayout,
 * and the next global layout pass calls onLayoutReady again, which builds and starts the set. The
 * "quickLogin" preference decides whether login opens when the animation starts or when it ends.
 */
package co.uk.calnolin.engageapp.core.splash;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import co.uk.calnolin.engageapp.resources.Layout;
import co.uk.calnolin.engageapp.resources.ResourceIds;

/* Allows the logo to slide up and then go to the login screen */
public class LogoSlideSplashScreenFragment extends SplashFragmentBase implements ViewTreeObserver.OnGlobalLayoutListener,  Animation.AnimationListener {

    private SplashNavigator navigator;
    private AnimationSet animationSet;
    private View logoView;
    private View targetView;
    /**
     * Armed by the first onLayoutReady call and cleared by onGlobalLayout right after it triggers
     * the animation, so each arming starts at most one run from the layout listener.
     */
    private boolean pendingLayout = false;

   /* Get difference between 2 view co-ordinates */
    private int difference(int bottom1, int bottom2) {
        return bottom2 - bottom1;
    }
    /* Get bottom point from a specific view */
    private int getViewBottom(View view) {
        return view.getBottom();
    }

    /* Navigate to login screen */
    private void navigateToLogin() {
        navigator.openLogin();
    }

    /* Builds the slide up animations of logo image */
    private void buildAnimations() {
        // Passing true makes the child animations share the set's interpolator.
        animationSet = new AnimationSet(true);

        Animation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(1000);
        // With the offset, the fade runs from 0.5 s to 1.5 s after the set starts.
        alphaAnimation.setStartOffset(500);
        animationSet.addAnimation(alphaAnimation);

        if (targetView != null) {
            int startY = getViewBottom(logoView);
            int endY = getViewBottom(targetView);
            // Both bottoms come from getBottom, which is relative to each view's parent. For
            // example, a logo bottom of 900 and a target bottom of 400 give -500, which moves the
            // logo up 500 pixels between 2.5 s and 3.5 s.
            int diff = difference(startY, endY);
            Animation translateAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, diff);
            translateAnimation.setDuration(1000);
            translateAnimation.setStartOffset(2500);
            animationSet.addAnimation(translateAnimation);
        }

        // Fill-before applies the start state while the offsets run, and fill-after keeps the logo
        // faded in and at its moved position after the set ends.
        animationSet.setFillBefore(true);
        animationSet.setFillAfter(true);
        animationSet.setAnimationListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(Layout.fragment_sliding_splash, container, false);
        logoView = view.findViewById(ResourceIds.slidingSplashLogo);
        targetView = view.findViewById(ResourceIds.slidingSplashTarget);
        view.getViewTreeObserver().addOnGlobalLayoutListener(this);
        return view;
    }

    @Override
    public void onLayoutReady() {
        if(!pendingLayout){
            pendingLayout = true;
        } else {
            if (logoView != null) {
                buildAnimations();
                logoView.startAnimation(animationSet);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // If the host activity does not implement SplashNavigator, the cast fails, the
            // exception is printed and navigator stays null.
            navigator = (SplashNavigator) context;
        } catch (ClassCastException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {

            // With quickLogin off, this end callback is the only place login opens; with it on,
            // onAnimationStart has already opened it.
            boolean quickLogin = PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("quickLogin", false);
            if(!quickLogin){
                navigateToLogin();
            }

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {
        boolean quickLogin = PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("quickLogin", false);
        if(quickLogin){
            if (navigator != null){
                if (navigator != null) {
                    navigator.openLogin();
                }
            }

        }

    }

    @Override
    public void onGlobalLayout() {
        if (pendingLayout){
            onLayoutReady();
            pendingLayout = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
