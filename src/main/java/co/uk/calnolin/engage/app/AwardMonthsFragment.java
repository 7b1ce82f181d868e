/*
 * Lists award categories and tells the host activity which one the user tapped. onAttach requires
 * the activity to implement MonthSelectionListener. onCreate loads the categories from the
 * database, and onCreateView wraps that list in an AwardMonthsAdapter. A tap sends the category's
 * title and id to onMonthSelected.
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

public class AwardMonthsFragment extends ListFragment {

    AwardCategoryLoader loader;
    /**
     * Filled in onCreate, which runs before onCreateView builds the adapter from it.
     */
    ArrayList categories;
    AwardMonthsAdapter adapter;
    TextView monthYearText;
    TextView subtitleText;

    private MonthSelectionListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_customlist_awards, container, false);
        adapter = new AwardMonthsAdapter(this, categories);
        setListAdapter(adapter);
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity does not implement
        // MonthSelectionListener.
        listener = (MonthSelectionListener)activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loader = new AwardCategoryLoader(getActivity());
        categories = loader.getAwardCategories();
    }

    @Override
    public void onListItemClick(ListView listview, View v, int position, long id) {

        // Looks up the tapped item by position in the adapter set in onCreateView.
        AwardCategory category = (AwardCategory) ((AwardMonthsAdapter)getListAdapter()).getItem(position);
        Log.d("MonthsFragment", category + " was clicked");
        listener.onMonthSelected(category.getTitle(), category.getId());
    }
}
