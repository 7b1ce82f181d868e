/*
 * Shows one card's sender and message, taken from the "name" and "message" arguments. It also
 * hides the host activity's bottomButton when it is created.
 */
package co.uk.calnolin.engage.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.uk.calnolin.engageapp.onestop.R;

public class ThanksItemFragment extends Fragment {

    TextView nameView, messageView, bottomButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_thanksitem, container, false);

        //Change Text
        nameView = (TextView) v.findViewById(R.id.thanksName);
        // Arguments must be set. If the name is missing, this concatenation shows "Thank You from
        // null".
        nameView.setText("Thank You from " + getArguments().getString("name", null));

        messageView = (TextView) v.findViewById(R.id.thanksMessage);
        messageView.setText(getArguments().getString("message", null));

        return v;
    }

    @Override
    public void onCreate(Bundle arg0) {
        super.onCreate(arg0);

        String fullName = getArguments().getString("name",null);
        String message = getArguments().getString("message", null);

        // This looks the view up in the activity, so the host layout must contain bottomButton.
        // ThankYouCardFragment shows it again in onResume.
        bottomButton = (TextView) getActivity().findViewById(R.id.bottomButton);
        bottomButton.setVisibility(View.GONE); // set the visibility of Texts
    }
}
