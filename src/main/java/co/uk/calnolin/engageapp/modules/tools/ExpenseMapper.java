/*
 * Builds an ExpenseRecord from one expenses-table row read as ContentValues, taking cost,
 * description, type, date and row id by column name.
 */
package co.uk.calnolin.engageapp.modules.tools;

import android.content.ContentValues;

class ExpenseMapper {

    public static ExpenseRecord fromValues(ContentValues values) {
        return new ExpenseRecord(
                values.getAsFloat("cost"),
                values.getAsString("description"),
                values.getAsString("type"),
                values.getAsLong("date"),
                values.getAsInteger("_id")
        );
    }
}
