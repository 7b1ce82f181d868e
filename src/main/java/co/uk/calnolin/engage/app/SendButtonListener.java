/*
 * Click handler for the send button. It runs SelectContactFragment.confirmSend, which checks both
 * choices and shows the confirmation dialog.
 */
package co.uk.calnolin.engage.app;

import android.view.View;

//////Buttons CLICKS
class SendButtonListener implements View.OnClickListener {
    final SelectContactFragment fragment;

    SendButtonListener(SelectContactFragment selectContactFragment) {
        fragment = selectContactFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.confirmSend();
    }
}
