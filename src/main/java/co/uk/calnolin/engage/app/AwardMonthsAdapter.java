/*
 * Renders each AwardCategory as a list row with its title and subtitle, for AwardMonthsFragment.
 * Each call stores the new row's TextViews in the fragment's monthYearText and subtitleText
 * fields. Those fields therefore point at whichever row was built last. The shared preference
 * "hide_subtitle_in_lists" hides the subtitle line.
 */
package co.uk.calnolin.engage.app;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import co.uk.calnolin.engageapp.onestop.R;

import java.util.ArrayList;

class AwardMonthsAdapter extends ArrayAdapter {

    final AwardMonthsFragment fragment;
    public AwardMonthsAdapter(AwardMonthsFragment fragment, ArrayList categories){
        // Resource id 0 is passed because getView inflates its own row layout.
        super(fragment.getActivity(), 0, categories);

        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = fragment.getActivity().getLayoutInflater();
        // convertView is not reused, so every call inflates a new row.
        View view = inflater.inflate(R.layout.list_award_months, parent, false);

        // The backing list must hold only AwardCategory objects, or this cast throws.
        AwardCategory category = (AwardCategory)getItem(position);
        fragment.monthYearText = (TextView)view.findViewById(R.id.month_year);
        fragment.monthYearText.setText(category.getTitle());
        fragment.subtitleText = (TextView)view.findViewById(R.id.subtitle_string);
        fragment.subtitleText.setText(category.getSubtitle());

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(view.getContext());
        // The preference is read each time a row is built and defaults to false. A change shows as
        // soon as rows are rebuilt.
        boolean hideSubtitle = prefs.getBoolean("hide_subtitle_in_lists", false);
        if(hideSubtitle){
            fragment.subtitleText.setVisibility(View.GONE);
        }

        return view;
    }
}
