/*
 * Describes the "awards" table columns to DbTable and converts each row into an Award. DbTable's
 * parseRows calls parseRow, which delegates to parseAward.
 */
package co.uk.calnolin.engage.app;

import android.content.ContentValues;

import co.uk.calnolin.engageapp.core.database.DbTable;

import java.util.HashMap;

public class AwardTable extends DbTable {

    public AwardTable(){
        super("awards");

        // Every column is typed text, including awardcategoryid and displayorder. AwardLoader
        // matches awardcategoryid against a string argument.
        HashMap<String, String> columns = new HashMap<>();
        columns.put("awardcategoryid", "text");
        columns.put("awardtitle", "text");
        columns.put("awardwinnertitle", "text");
        columns.put("awardwinnersubtitle", "text");
        columns.put("awardwinnerdescription", "text");
        columns.put("imageurl", "text");
        columns.put("displayorder", "text");
        setColumns(columns);
    }

    public Award parseAward(ContentValues row){
        // Copies id, then awardtitle, awardwinnertitle, awardwinnersubtitle,
        // awardwinnerdescription and imageurl in that argument order. awardcategoryid and
        // displayorder are not carried into the Award.
        Award award = new Award(row.getAsInteger("id"), row.getAsString("awardtitle"), row.getAsString("awardwinnertitle"), row.getAsString("awardwinnersubtitle"), row.getAsString("awardwinnerdescription"), row.getAsString("imageurl"));

        return award;
    }

    @Override
    public Object parseRow(ContentValues row){
        return parseAward(row);
    }

}
