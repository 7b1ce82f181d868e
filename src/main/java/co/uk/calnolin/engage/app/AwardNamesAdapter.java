/*
 * Renders each Award as a list row with its name and shop text, for AwardNamesFragment. Every call
 * inflates a fresh row and stores its TextViews in the fragment's nameText and shopText fields.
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

class AwardNamesAdapter extends ArrayAdapter {

    final AwardNamesFragment fragment;
    public AwardNamesAdapter(AwardNamesFragment fragment, ArrayList names){
        // Resource id 0 is passed because getView inflates its own row layout.
        super(fragment.getActivity(), 0, names);

        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = fragment.getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.list_award_names, parent, false);

        // The backing list must hold only Award objects, or this cast throws.
        Award name = (Award) getItem(position);
        fragment.nameText = (TextView)view.findViewById(R.id.firstname_lastname);
        fragment.nameText.setText(name.getName());
        fragment.shopText = (TextView)view.findViewById(R.id.shop_string);
        fragment.shopText.setText(name.getShop());

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(view.getContext());
        // The same "hide_subtitle_in_lists" preference as the months list hides the shop line
        // here; it defaults to false.
        boolean hideSubtitle = prefs.getBoolean("hide_subtitle_in_lists", false);
        if(hideSubtitle){
            fragment.shopText.setVisibility(View.GONE);
        }
        return view;
    }

}
