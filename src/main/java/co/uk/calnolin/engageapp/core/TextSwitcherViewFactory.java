/*
 * Builds each child view that a ViewSwitcher requests: a centered, white, 20sp TextView with a
 * dark gray shadow, created from the fragment's activity, so every view the switcher swaps between
 * looks the same.
 */
package co.uk.calnolin.engageapp.core;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

class TextSwitcherViewFactory implements ViewSwitcher.ViewFactory {
    final LoginSystemUiFragment fragment;

    TextSwitcherViewFactory(LoginSystemUiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public View makeView() {
        TextView tv = new TextView(fragment.getActivity());
        tv.setTextSize(20);
        tv.setTextColor(Color.WHITE);
        tv.setGravity(Gravity.CENTER);
        tv.setShadowLayer(2, 2, 2, Color.DKGRAY);
        tv.setTypeface(Typeface.DEFAULT);
        return tv;
    }
}
