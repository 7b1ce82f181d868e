/*
 * Screen with a message box. Its button goes through SelectContactClickListener to sendMessage.
 * Non-empty text is passed to the host activity through MessageSendListener, and empty text gets a
 * toast instead. The host is captured in onAttach and released in onDetach.
 */
package co.uk.calnolin.engage.app;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import co.uk.calnolin.engageapp.onestop.R;

public class MessageFragment extends Fragment {

    TextView toText;
    EditText messageEdit;
    Button selectContactButton;
    private MessageSendListener listener;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_message, container, false);

        toText = (TextView) v.findViewById(R.id.toText);
        messageEdit = (EditText) v.findViewById(R.id.editMessage);
        selectContactButton = (Button) v.findViewById(R.id.selectContactButton);
        // A click on this button calls sendMessage on this fragment.
        selectContactButton.setOnClickListener(new SelectContactClickListener(this));

        return v;
    }

    public void sendMessage() {
        // Only an exact empty string is rejected, so text made only of spaces is passed on.
        if (messageEdit.getText().toString().equals(""))
            Toast.makeText(getActivity(), "Type your message first", Toast.LENGTH_LONG).show();
        else {
            listener.onMessageReady(messageEdit.getText().toString());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement MessageSendListener, or this cast throws
        // ClassCastException.
        listener = (MessageSendListener)activity;
    }

    @Override
    public void onCreate(Bundle arg0) {
        super.onCreate(arg0);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // listener stays null from here until the next onAttach.
        listener = null;
    }
}
