/*
 * List adapter that shows expense records in the row layout also used for mileage records. It
 * fills the row's text views with the date, description, amount and expense type, and hides the
 * miles field.
 */
package co.uk.calnolin.engageapp.modules.tools;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import co.uk.calnolin.engageapp.R;

public class ExpenseAdapter extends ArrayAdapter {

    final ActivityViewExpenses expenses;
    /**
     * SimpleDateFormat keeps mutable state, so one instance is held per adapter and used only from
     * getView.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat(ExpenseRecord.DATE_PATTERN, Locale.ENGLISH);

    public ExpenseAdapter(ActivityViewExpenses expenses, Context context, ArrayList<ExpenseRecord> values) {
        super(context, R.layout.item_mileage_record, values);
        this.expenses = expenses;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated only when no recycled view is passed in; a recycled row has each
        // field overwritten below.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_mileage_record, parent, false);
        }

        TextView dateText = (TextView) convertView.findViewById(R.id.mileageDate);
        TextView purposeText = (TextView) convertView.findViewById(R.id.mileagePurpose);
        TextView toText = (TextView) convertView.findViewById(R.id.mileageTo);
        TextView fromText = (TextView) convertView.findViewById(R.id.mileageFrom);
        TextView milesText = (TextView) convertView.findViewById(R.id.mileageMiles);

        // Set on every bind because this is a mileage row layout and its miles field has no
        // expense value.
        milesText.setVisibility(View.GONE);

        ExpenseRecord record = (ExpenseRecord) getItem(position);

        dateText.setText(dateFormat.format(record.getDate()));
        purposeText.setText(record.getDescription());
        // The amount is shown with two decimals, so a cost of 12.5 becomes "Amount: £12.50".
        toText.setText(String.format("Amount: £%.2f",  record.getAmount()));
        fromText.setText(String.format("Expense Type: %s", record.getExpenseType()));

        return convertView;
    }
}
