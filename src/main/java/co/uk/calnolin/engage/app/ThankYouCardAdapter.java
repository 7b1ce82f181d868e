/*
 * ArrayAdapter that draws each ThankYouCard in ThankYouCardFragment's list as a numbered title
 * row. It reuses recycled row views when they are given.
 */
package co.uk.calnolin.engage.app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import co.uk.calnolin.engageapp.onestop.R;

import java.util.ArrayList;

    class ThankYouCardAdapter extends ArrayAdapter {
    final ThankYouCardFragment fragment;

    public ThankYouCardAdapter(ThankYouCardFragment thankYouCardFragment, ArrayList cards) {
        // Resource id 0 is passed because getView inflates list_item_thanks itself.
        super(thankYouCardFragment.getActivity(), 0, cards);
        fragment = thankYouCardFragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = fragment.getActivity().getLayoutInflater().inflate(R.layout.list_item_thanks, null);
        }

        ThankYouCard thanksCard = (ThankYouCard) getItem(position);

        // The fragment's titleView field is overwritten for every row bound, so it ends up
        // pointing at the last one.
        fragment.titleView = (TextView) convertView.findViewById(R.id.thanks_title);
        // Numbering starts at 1: position 0 shows "1. Thank You from " followed by the sender's
        // first name.
        fragment.titleView.setText((position + 1) + ". Thank You from " + thanksCard.getFromFirstName());
        fragment.titleView.setBackgroundResource(R.color.onestop_green);

        return convertView;
    }


}
