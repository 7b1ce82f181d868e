/*
 * Describes the "awardscategories" table to the DbTable layer and maps its rows to AwardCategory
 * objects. AwardCategoryLoader calls parseRows, which reaches parseAwardCategory through the
 * parseRow override.
 */
package co.uk.calnolin.engage.app;

import android.content.ContentValues;

import co.uk.calnolin.engageapp.core.database.DbTable;

import java.util.HashMap;

public class AwardCategoryTable extends DbTable {

    public AwardCategoryTable(){
        super("awardscategories");

        // All three columns are declared as text. The id and deleted columns that other code reads
        // and filters on are not listed here.
        HashMap<String, String> columns = new HashMap<>();
        columns.put("title", "text");
        columns.put("subtitle", "text");
        columns.put("displayorder", "text");
        setColumns(columns);
    }

    public AwardCategory parseAwardCategory(ContentValues row){
        // Only id, title and subtitle are copied; displayorder is not carried into the
        // AwardCategory.
        AwardCategory awardCategory = new AwardCategory(row.getAsInteger("id"), row.getAsString("title"), row.getAsString("subtitle"));

        return awardCategory;
    }

    @Override
    public Object parseRow(ContentValues row){
        return parseAwardCategory(row);
    }

}
