/*
 * Queries the awards table through the application's shared database and parses rows with
 * AwardTable into Award objects. It can fetch all awards of one category or the award with a given
 * id. Both queries skip rows not marked deleted = 0 and order by ascending id.
 */
package co.uk.calnolin.engage.app;

import android.content.ContentValues;
import android.content.Context;

import co.uk.calnolin.engageapp.core.EngageApplication;
import co.uk.calnolin.engageapp.core.database.AppDatabase;

import java.util.ArrayList;

public class AwardLoader {

    public AwardTable awardTable = new AwardTable();
    private AppDatabase database;

    public AwardLoader(Context context){
        database = ((EngageApplication)context.getApplicationContext()).getDatabase();
    }

    public ArrayList getAwardsForCategory(int categoryId){

        // The category id is bound to the "?" placeholder as a string, so 12 is passed as "12"
        // rather than written into the SQL text.
        String where = String.format("%s = ? AND %s = 0", "awardcategoryid", "deleted");
        String[] args = {categoryId + ""};

        ArrayList<ContentValues> categories = database.query(awardTable, where, args, "id ASC", null);
        return awardTable.parseRows(categories);
    }

    /**
     * Returns a list even though an id selects at most one award. The list is empty when no award
     * with that id has deleted = 0.
     */
    public ArrayList getAwardsById(int id){

        String where = String.format("%s = ? AND %s = 0", "id", "deleted");
        String[] args = {id + ""};

        ArrayList<ContentValues> categories = database.query(awardTable, where, args, "id ASC", null);
        return awardTable.parseRows(categories);
    }
}
