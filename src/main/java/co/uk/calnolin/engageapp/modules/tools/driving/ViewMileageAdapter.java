/*
 * Fills each row of the mileage viewing list from a MileageTrip by inflating a new
 * item_mileage_record row and setting its date, purpose, origin, destination and miles. The to,
 * from and miles texts come from patterns stored in the layout, each formatted with the trip's
 * value.
 */
package co.uk.calnolin.engageapp.modules.tools.driving;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import co.uk.calnolin.engageapp.R;

import java.util.ArrayList;

public class ViewMileageAdapter extends ArrayAdapter
{
    final ActivityViewMileage activity;
    public ViewMileageAdapter(ActivityViewMileage activityViewMileage, Context context, ArrayList records)
    {
        super(context, R.layout.item_mileage_record, records);
        this.activity = activityViewMileage;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A fresh row is inflated each time, because its layout texts are the format patterns below.
        convertView = inflater.inflate(R.layout.item_mileage_record, parent, false);

        TextView dateView = (TextView)convertView.findViewById(R.id.mileageDate);
        TextView purposeView = (TextView)convertView.findViewById(R.id.mileagePurpose);
        TextView toView = (TextView)convertView.findViewById(R.id.mileageTo);
        TextView fromView = (TextView)convertView.findViewById(R.id.mileageFrom);
        TextView milesView = (TextView)convertView.findViewById(R.id.mileageMiles);
        MileageTrip item = (MileageTrip)getItem(position);

        // A null or empty purpose collapses its view with GONE; any other purpose is made visible
        // and shown.
        if((item.getPurpose()==null) || item.getPurpose().equals("")){
            purposeView.setVisibility(View.GONE);
        } else {
            purposeView.setVisibility(View.VISIBLE);
            purposeView.setText(item.getPurpose());
        }
        dateView.setText(item.getDate());

        // A layout pattern such as "From: %s" filled with "Station Road" would read "From: Station
        // Road".
        toView.setText(String.format(toView.getText().toString(), item.getDestination()));
        fromView.setText(String.format(fromView.getText().toString(), item.getOrigin()));
        // getMiles is used as a float in the service, so the miles pattern has to take a
        // floating-point value; a %d there would make String.format throw.
        milesView.setText(String.format(milesView.getText().toString(), item.getMiles()));

        return convertView;
    }
}
