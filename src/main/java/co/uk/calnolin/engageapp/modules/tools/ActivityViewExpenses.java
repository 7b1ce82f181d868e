/*
 * Lists every saved expense from ToolsDatabase and offers to delete a row when it is tapped. The
 * store is opened once in onCreate and closed in onDestroy, unlike the other screens, which tie it
 * to resume and pause. refreshList rebuilds the adapter from the table. It runs on creation and
 * whenever a started activity returns a result.
 */
package co.uk.calnolin.engageapp.modules.tools;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import co.uk.calnolin.engageapp.resources.Layout;
import co.uk.calnolin.engageapp.resources.ResourceIds;

import java.util.ArrayList;

public class ActivityViewExpenses extends ListActivity {

    ToolsDatabase store;

    /**
     * Replaces the adapter with one over a fresh query, so the list reflects the table at the time
     * of the call.
     */
    final void refreshList() {

        ArrayList<ExpenseRecord> expenses = store.getExpenses();
        ExpenseAdapter adapter = new ExpenseAdapter(this, this, expenses);
        this.setListAdapter(adapter);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        this.refreshList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(Layout.activity_list_view);

        TextView txtTitle = (TextView) findViewById(ResourceIds.titleText);
        txtTitle.setText("Expenses Log");
        store = new ToolsDatabase(this);

        store.open();
        this.refreshList();
    }

    @Override
    public void onListItemClick(ListView listView, View view, int position, long id) {
        // The adapter item is an ExpenseRecord. Its row id, not the list position, identifies the
        // row to delete.
        ExpenseRecord rec = (ExpenseRecord) listView.getAdapter().getItem(position);
        int rowId = rec.getRowId();

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog is not cancelable, so only Yes or No closes it.
        builder.setMessage("Delete This Record?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DeleteExpenseListener(this, rowId))
                .setNegativeButton("No", new ExpenseNoOpClickListener(this));
        AlertDialog dialog = builder.create();

        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closed only here, matching the single open in onCreate.
        store.close();
    }
}
