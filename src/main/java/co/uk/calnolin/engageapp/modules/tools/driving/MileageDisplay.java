/*
 * Lists the saved mileage records from the tools database and lets the user delete one by tapping
 * it. onCreate opens the database, which stays open until onDestroy, and refreshList builds an
 * adapter from getMileageRecords. A tap opens a Yes/No dialog, and its Yes listener deletes the
 * record by id and calls refreshList again. Returning from a started activity also refreshes the
 * list.
 */
package co.uk.calnolin.engageapp.modules.tools.driving;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import co.uk.calnolin.engageapp.R;
import co.uk.calnolin.engageapp.modules.tools.ToolsDatabase;

import java.util.ArrayList;

public class MileageDisplay
        extends ListActivity
{
    ToolsDatabase database;

    /**
     * Builds a new adapter on each call instead of updating the old one, and needs the database to
     * be open already.
     */
    final void refreshList(){
        ArrayList mileage = database.getMileageRecords();
        this.setListAdapter(new MileageDisplayAdapter(this,this, mileage));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        refreshList();

    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.expenses_view);

        TextView title = (TextView)findViewById(R.id.titleText);
        title.setText("Business Mileage Log");

        // Left open until onDestroy, because refreshList and the delete listener use
        // it without reopening.
        database = new ToolsDatabase(this);
        database.open();


        refreshList();

    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {

        // The adapter holds MileageTrip records, so the cast matches; the delete listener turns
        // the id into a string.
        MileageTrip clicked = (MileageTrip)l.getAdapter().getItem(position);

        int journeyId = clicked.getId();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable, so the dialog closes only through Yes or No.
        builder.setMessage("Delete This Journey?")
                .setCancelable(false)
                .setPositiveButton("Yes", new MileageDisplayDeleteListener(this,journeyId))
                .setNegativeButton("No", new MileageDisplayCancelListener(this));

        AlertDialog alert = builder.create();

        alert.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        database.close();
    }
}
