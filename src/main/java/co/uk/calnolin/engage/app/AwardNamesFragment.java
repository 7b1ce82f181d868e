/*
 * Lists the awards of one category and reports the tapped award's id to the host activity, which
 * must implement NameSelectionListener. onCreate reads the category id from the arguments, loads
 * the awards and sets an adapter. onCreateView then sets a new adapter over the same list. A tap
 * passes only the award id on.
 */
package co.uk.calnolin.engage.app;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import co.uk.calnolin.engageapp.onestop.R;

import java.util.ArrayList;

public class AwardNamesFragment extends ListFragment {

    AwardLoader loader;
    /**
     * Starts as an empty list and is replaced in onCreate by the loaded awards.
     */
    ArrayList names = new ArrayList();
    AwardNamesAdapter adapter;
    TextView nameText;
    TextView shopText;

    private NameSelectionListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_customlist_awards, container, false);
        adapter = new AwardNamesAdapter(this, names);
        setListAdapter(adapter);
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        listener = (NameSelectionListener)activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needs an arguments bundle. If the "id" key is absent, the id defaults to 0, so only
        // awards stored with category id 0 are listed.
        int id = getArguments().getInt("id", 0);


        loader = new AwardLoader(getActivity());

        names = loader.getAwardsForCategory(id);
        adapter = new AwardNamesAdapter(this, names);
        // onCreateView later builds and sets another AwardNamesAdapter over this same names list.
        setListAdapter(adapter);
    }

    @Override
    public void onListItemClick(ListView listview, View v, int position, long id) {

        // Looks up the tapped item by position in the current list adapter.
        Award award = (Award) ((AwardNamesAdapter)getListAdapter()).getItem(position);
        Log.d("NamesFragment", award + " was clicked");
        listener.onNameSelected(award.getId());
    }
}
