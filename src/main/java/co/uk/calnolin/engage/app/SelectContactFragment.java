/*
 * Lets the user pick a location and then a contact from one Spinner. The Spinner swaps between the
 * location list and that location's names according to isNameMode. The two field listeners set the
 * mode, reload the list and open it. onItemSelected writes each pick into locationText or
 * nameText. The send button runs confirmSend, which checks both fields and shows a dialog. Its Yes
 * button passes the selected contact id to the host's ContactSelectedListener. onCreate loads the
 * location lists, and each name-mode refresh reloads contacts.
 */
package co.uk.calnolin.engage.app;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import co.uk.calnolin.engageapp.onestop.R;
import co.uk.calnolin.engageapp.wlcms.combinedcontacts.db.CombinedContactsDao;
import co.uk.calnolin.engageapp.wlcms.combinedcontacts.users.UserRecord;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class SelectContactFragment extends Fragment implements AdapterView.OnItemSelectedListener {


    public final String tag = "SelectContactFragment";
    /**
     * The host activity, set in onAttach. It receives the chosen contact id once the user
     * confirms.
     */
    ContactSelectedListener callback;
    Spinner spinner;
    TextView locationText, nameText;
    Button sendButton;
    /**
     * When false, the spinner shows locations. When true, it shows the names of the chosen
     * location's contacts.
     */
    boolean isNameMode;
    /**
     * This is 0 right after refreshSpinner and 1 after any selection. The send button is revealed
     * only by a selection made while it is already 1.
     */
    private int spinnerState = 0;
    CombinedContactsDao contactsStore;


    /**
     * contacts and names are parallel by index. getSelectedContactId maps a spinner position into
     * contacts, so both must come from the same getNames call.
     */
    ArrayList<UserRecord> contacts;
    ArrayList<String> names;
    ArrayList<String>  locationNames;
    /**
     * Parallel to locationNames: index i of one matches index i of the other.
     */
    ArrayList<Integer> locationIds;
    LinkedHashMap<String,Integer> locationMap;

    /**
     * The location whose contacts getNames loads. It is 0 until a location is picked.
     */
    int selectedLocationId;

    /////////////////////////////////
    //////////FRAGMENT INTERFACE///////
    //////////////////////////////////
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View RootView = inflater.inflate(R.layout.fragment_select_contact, container, false);

        locationText = (TextView) RootView.findViewById(R.id.locationTextView);
        locationText.setOnClickListener(new LocationClickListener(this));

        nameText = (TextView) RootView.findViewById(R.id.nameTextView);
        nameText.setOnClickListener(new NameClickListener(this));
        nameText.setGravity(Gravity.CENTER);

        // This is the same sendThanksButton view that refreshSpinner hides and onItemSelected
        // reveals.
        sendButton = (Button) RootView.findViewById(R.id.sendThanksButton);
        sendButton.setOnClickListener(new SendButtonListener(this));

        spinner = (Spinner) RootView.findViewById(R.id.spinnerSpinner);
        spinner.setOnItemSelectedListener(this);
        spinner.setGravity(Gravity.CENTER);

        return RootView;
    }

    public ArrayList<String> getNames(Integer locationOfUsers) {

        // Each call reloads contacts for the given location and rebuilds names in the same order.
        contacts = contactsStore.getLocationUsers(locationOfUsers);
        names = new ArrayList<>();
        Log.i("getNames() ", contacts+"");
        for (UserRecord user : contacts) {
            names.add(user.getFullName());
            Log.i("getNames() ", user.getFullName()+"");
        }

        return names;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement ContactSelectedListener, or this cast throws
        // ClassCastException.
        callback = (ContactSelectedListener)activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The activity is already attached when onCreate runs, so getActivity is available to the
        // store here.
        contactsStore = new CombinedContactsDao(getActivity());

        locationMap = new LinkedHashMap<>();

        locationMap = contactsStore.getLocationNames();

        if (locationMap != null){
            // A LinkedHashMap keeps insertion order, so keySet and values line up. For example,
            // {"North"=4, "South"=7} gives "South" and 7 at index 1.
            locationNames = new ArrayList<>(locationMap.keySet());
            locationIds = new ArrayList<>(locationMap.values());
            Log.i(tag, locationNames+"");
            Log.i(tag, locationIds+"");
        }
        else{locationNames = new ArrayList<>();
            // A single blank entry, with id 0, gives the location spinner something to show.
            locationNames.add("");
            locationIds = new ArrayList<>();
            locationIds.add(0);
            Toast.makeText(getActivity(),"Error no locations data!",Toast.LENGTH_LONG).show();
                Log.i(tag, "getAllLocationsAndIds() returns null");
            }
    }

    public void refreshSpinner(){
        // This hides the text of the spinner's current view, because the chosen value is shown in
        // locationText or nameText instead.
        if (spinner.getChildAt(0) != null){
            ((TextView) spinner.getChildAt(0)).setTextColor(Color.TRANSPARENT);
        }

        if (isNameMode == false){
            ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_table, locationNames);
            spinnerAdapter.setDropDownViewResource(R.layout.thankyou_spinner);
            spinner.setAdapter(spinnerAdapter);
        }
        else {
            // This loads names for selectedLocationId, which is 0 if no location has been picked
            // yet.
            names = getNames(selectedLocationId);
            ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(getActivity(),  android.R.layout.simple_spinner_item, names);
            spinnerAdapter.setDropDownViewResource(R.layout.thankyou_spinner);
            spinner.setAdapter(spinnerAdapter);
        }
        // With the state at 0, the next onItemSelected only sets it to 1. A selection after that
        // reveals the button.
        spinnerState = 0;

        // This needs the fragment's view to exist. The send button stays hidden until a further
        // selection.
        Button bottomButton = (Button) getView().findViewById(R.id.sendThanksButton);
        bottomButton.setVisibility(View.GONE);
    }

    /**
     * Valid only while the spinner shows the list built by getNames, since the position indexes
     * contacts.
     */
    public int getSelectedContactId() {
        int selectedContactPosition = spinner.getSelectedItemPosition();
        return contacts.get(selectedContactPosition).getId();
    }

    public void confirmSend() {

        // Location is checked first, so with both fields empty only "Select a location" is shown.
        if (nameText.getText().toString().equals("") || locationText.getText().toString().equals("")) {

            if (locationText.getText().toString().equals(""))
                Toast.makeText(getActivity(), "Select a location", Toast.LENGTH_LONG).show();
            else if (nameText.getText().toString().equals(""))
                Toast.makeText(getActivity(), "Select a name", Toast.LENGTH_LONG).show();
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("Send Thank You Card to " + nameText.getText().toString() + " at " + locationText.getText().toString() + " ?");
        // Yes hands the selected contact id to callback through ConfirmSendListener. Cancel has no
        // listener and only closes the dialog.
        builder.setPositiveButton("Yes", new ConfirmSendListener(this));
        builder.setNegativeButton("Cancel", null);
        builder.create().show();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    //////////////////////////////
    //////SPINNER INTERFACE/////
    ////////////////////////////
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        ((TextView) adapterView.getChildAt(0)).setTextColor(Color.TRANSPARENT);
        // In location mode, a pick also sets selectedLocationId from the parallel list. For
        // example, position 1 gives locationIds.get(1).
        if (!isNameMode){
            locationText.setText(spinner.getItemAtPosition(i).toString());
            selectedLocationId = locationIds.get(i);
                Log.i("onItemSelected() ","locationOfUsers " +selectedLocationId);
        }
        else
            nameText.setText(spinner.getItemAtPosition(i).toString());
        //Show button at the bottom of screen
        if (spinnerState == 1){
            Button bottomButton = (Button) getView().findViewById(R.id.sendThanksButton);
            bottomButton.setVisibility(View.VISIBLE);
        }
        // For example, the first pick after a refresh moves 0 to 1 and keeps the button hidden,
        // while the second pick shows it.
        spinnerState = 1;

        // This runs on every selection, so the button label is set again each time.
        sendButton.setFocusableInTouchMode(false);
        sendButton.setText("SEND THANK YOU CARD");
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }


    @Override
    public void onResume() {
        super.onResume();

        // This looks up the same sendThanksButton view again from the current layout before asking
        // for focus.
        sendButton = (Button) getView().findViewById(R.id.sendThanksButton);
        sendButton.setFocusableInTouchMode(false);
        sendButton.requestFocus();
    }
}
