/*
 * Lists the stored mileage trips from ToolsDatabase and lets the user delete one after a
 * confirmation dialog. The database is opened in onCreate and closed in onDestroy, and loadEntries
 * rebuilds the adapter from it on creation and after each activity result.
 */
package co.uk.calnolin.engageapp.modules.tools.driving;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import co.uk.calnolin.engageapp.resources.Layout;
import co.uk.calnolin.engageapp.resources.ResourceIds;
import co.uk.calnolin.engageapp.modules.tools.ToolsDatabase;

import java.util.ArrayList;

public class ActivityViewMileage extends ListActivity {

    ToolsDatabase store;

    final void loadEntries(){
        // Builds a fresh adapter from the full record list on each call, so the list reflects the
        // database at that moment.
        ArrayList<MileageTrip> mileageTrips = store.getMileageRecords();
        ViewMileageAdapter mileageAdapter = new ViewMileageAdapter(this, this, mileageTrips);

        setListAdapter(mileageAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning result, whatever its codes, triggers a reload.
        loadEntries();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout.activity_list_view);

        TextView subtitleTextView = (TextView)findViewById(ResourceIds.subtitleText);
        subtitleTextView.setText("Business Mileage Log");

        store = new ToolsDatabase(this);
        // Opened here and kept open until onDestroy, since loadEntries reads it again after each
        // result.
        store.open();

        loadEntries();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // show a confirmation dialog to delete this item
        MileageTrip mItem = (MileageTrip)l.getAdapter().getItem(position);
        // Only the trip's id goes to the delete listener, which acts on it if the user confirms;
        // because the dialog is not cancelable, the user must pick Yes or No.
        final int mItemId = mItem.getId();

        AlertDialog.Builder deleteBuilder = new AlertDialog.Builder(this);
        deleteBuilder.setMessage("Delete This Journey?")
                .setCancelable(false)
                .setPositiveButton("Yes", new ViewMileageDeleteListener(this, mItemId))
                .setNegativeButton("No", new ViewMileageCancelListener(this));

        AlertDialog alert = deleteBuilder.create();
        alert.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closed after super.onDestroy, pairing with the open in onCreate.
        store.close();
    }
}
