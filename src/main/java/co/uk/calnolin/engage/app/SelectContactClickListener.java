/*
 * Click handler that forwards a press of MessageFragment's button to sendMessage, which checks the
 * text and hands it on.
 */
package co.uk.calnolin.engage.app;

import android.view.View;

class SelectContactClickListener implements View.OnClickListener {
    final MessageFragment fragment;

    SelectContactClickListener(MessageFragment messageFragment) {
        fragment = messageFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.sendMessage();
    }
}
