package co.uk.calnolin.engage.app;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.ba;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import co.uk.calnolin.engageapp.onestop.R;

import java.util.ArrayList;

public class AwardNamesFragment extends ba {

    AwardLoader loader;
    /**
     * Initialised empty so an adapter built before loading gets a list, not null.
     */
    ArrayList names = new ArrayList();
    AwardNamesAdapter adapter;
    TextView nameText;
    TextView shopText;

    private NameSelectionListener listener;

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_customlist_awards, container, false);
        adapter = new AwardNamesAdapter(this, names);
        a(adapter);
        return view;
    }

    @Override
    public void a(Activity activity) {
        super.a(activity);
        // The host activity must implement NameSelectionListener, or this cast throws
        // ClassCastException.
        listener = (NameSelectionListener)activity;
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);

        // Reads the id key, falling back to 0 when it is absent.
        int id = i().getInt("id", 0);


        loader = new AwardLoader(k());

        names = loader.getAwardsForCategory(id);
        // Rebuilt because names now refers to a new list; the earlier adapter still wraps the old
        // one.
        adapter = new AwardNamesAdapter(this, names);
        a(adapter);
    }

    @Override
    public void a(ListView listview, View v, int position, long id) {

        Award award = (Award) ((AwardNamesAdapter)a()).getItem(position);
        Log.d("NamesFragment", award + " was clicked");
        // Only the award id reaches the host.
        listener.onNameSelected(award.getId());
    }
}
