/*
 * Reads the award categories not marked deleted from the application's shared database, newest id
 * first, and turns each row into an AwardCategory through AwardCategoryTable.
 */
package co.uk.calnolin.engage.app;

import android.content.ContentValues;
import android.content.Context;

import co.uk.calnolin.engageapp.core.EngageApplication;
import co.uk.calnolin.engageapp.core.database.AppDatabase;

import java.util.ArrayList;

public class AwardCategoryLoader {

    public AwardCategoryTable categoryTable = new AwardCategoryTable();
    private AppDatabase database;

    public AwardCategoryLoader(Context context){
        // The application context is cast, so this throws ClassCastException unless the
        // application is an EngageApplication.
        database = ((EngageApplication)context.getApplicationContext()).getDatabase();
    }

    public ArrayList getAwardCategories(){

        // The filter has no "?" placeholders, so the args passed below are null. "id DESC" returns
        // ids 3, 7, 5 as 7, 5, 3.
        String where = String.format("%s = 0", "deleted");
        ArrayList<ContentValues> categories = database.query(categoryTable, where, null, "id DESC", null);
        return categoryTable.parseRows(categories);
    }
}
