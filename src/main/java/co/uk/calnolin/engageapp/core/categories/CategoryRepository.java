package co.uk.calnolin.engageapp.core.categories;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import co.uk.calnolin.engageapp.core.EngageApplication;
import co.uk.calnolin.engageapp.core.data.ContentValuesReader;
import co.uk.calnolin.engageapp.core.database.AppDatabase;

import java.util.ArrayList;

public class CategoryRepository {

    private CategoryTable categoryTable = new CategoryTable();
    private PageTable pageTable = new PageTable();
    /**
     * Sorted by displayorder, with id as the tie-breaker so equal orders keep a fixed sequence.
     */
    private static final String orderBy = String.format(
            "%s ASC, %s ASC", "displayorder", "id");
    private AppDatabase database;

    public CategoryRepository(Context context) {
        this.database = ((EngageApplication) context.getApplicationContext()).getDatabase();
    }

    /**
     * Matches the non-deleted category with this id and returns its contenttype. Returns 0 when
     * no row matches.
     */
    public int getContentType(int id) {
        String criteria = String.format("%s = ? AND %s = 0",
                "id", "deleted");
        String args[] = {"" + id};
        for(ContentValues values : (ArrayList<ContentValues>) database.query(this.categoryTable, criteria, args, null, null)) {
            return ContentValuesReader.getInt(values, "contenttype", 0);
        }
        return 0;
    }

    public ArrayList getCategories(String page) {
        return this.getCategories(page, 0);
    }

    /**
     * Returns non-deleted categories of a page under parent underCat, in display order, then the
     * "activity" rows under that parent. The one-argument form uses underCat 0.
     */
    public ArrayList getCategories(String page, int underCat) {
        String criteria = String.format("%s = ? AND %s = ? AND %s = 0",
                "page", "undercat", "deleted");
        String args[] = {page, "" + underCat};
        ArrayList<ContentValues> rows = this.database.query(this.categoryTable, criteria, args, orderBy, null);
        // A CMS row of type "activity" holds the class it starts in page, not the section, so
        // under a parent category it is found by its parent alone.
        if (underCat != 0) {
            String activityArgs[] = {"activity", "" + underCat};
            rows.addAll(this.database.query(this.categoryTable, "type = ? AND undercat = ? AND deleted = 0", activityArgs, orderBy, null));
        }

        return this.categoryTable.parseRows(rows);
    }

    /**
     * Returns id when a categories row with that id exists, 0 otherwise; if several rows match,
     * the last one read wins.
     */
    public int getCategoryPageId(int id) {
        Cursor c = null;
        int returnValue = 0;

        String sql = String.format("SELECT %s FROM %s WHERE %s",
                "id", "categories", "id = " + id);
        try {
            c = this.database.rawQuery(sql, null);
            c.moveToFirst();

            while (!c.isAfterLast()) {
                if (!c.isNull(0)) {
                    returnValue = c.getInt(0);
                }
                c.moveToNext();
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return returnValue;
    }

    public PageRecord getPage(int id) {

        String criteria = String.format("%s = ?", "id");
        String args[] = {"" + id};
        ArrayList<ContentValues> rows = this.database.query(this.pageTable, criteria, args, null, null);
        ArrayList<PageRecord> pages = this.pageTable.parseRows(rows);

        // Null when no page has this id. Deleted pages are not filtered out.
        return pages.size() == 0 ? null : pages.get(0);
    }
}
