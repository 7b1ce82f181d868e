package co.uk.calnolin.engageapp.core;

import android.view.KeyEvent;
import android.view.View;

/**
 * An on-key listener that submits the login form when the user presses either the center pad
 * or the Enter key.
 *
 * @see android.view.View.OnKeyListener
 */
class LoginKeyListener implements View.OnKeyListener {
    final LoginFragment fragment;

    LoginKeyListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View pView, int pKeyCode, KeyEvent pKeyEvent) {
        // Only key-down is handled, so one press submits once; key-up and all other keys return
        // false and reach the view as usual.
        if (pKeyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            switch(pKeyCode) {
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    fragment.submitLogin();
                    return true;
                default:
                    break;

            }
        }
        return false;
    }
}
