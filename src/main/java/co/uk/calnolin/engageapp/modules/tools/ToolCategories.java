/*
 * Maps a tool index to the CategoryItem that launches it. Indexes 4 to 6 and 8 to 13 build items
 * that open a local HTML calculator in ActivityPageView. For other indexes, getCategory falls back
 * to a fixed array of four native tool activities. createWebCategory puts the title, page address
 * and text-size flag on an explicit intent and attaches it to the item.
 */
package co.uk.calnolin.engageapp.modules.tools;

import android.content.Intent;

import co.uk.calnolin.engageapp.core.categories.ActivityPageView;
import co.uk.calnolin.engageapp.core.categories.CategoryItem;
import co.uk.calnolin.engageapp.modules.tools.driving.ActivityMileage;
import co.uk.calnolin.engageapp.modules.tools.driving.ActivityParking;

public class ToolCategories {
    /**
     * Native tools at positions 0 to 3. getCategory reads from this array only when the calculator
     * lookup returns an item with an empty name.
     */
    private static CategoryItem[] categories = {
            new CategoryItem(ActivityMileage.class.getName(), "Mileage Calculator", "Calculate your mileage"),
            new CategoryItem(ActivityExpenses.class.getName(), "Expenses", "Track your expenses "),
            new CategoryItem(ActivityParking.class.getName(), "Parking Meter", "Track your parking location and meter time"),
            new CategoryItem(ActivityReminders.class.getName(), "Reminders", "Check and Create Reminders")
    };

    public static CategoryItem getCategory(int index) {
        CategoryItem i = createCalculatorCategory(index);
        // Indexes that have a calculator always get a non-empty name, so they never reach the
        // array. Only 0 to 3 are positions in it.
        if (i.getCatName().equalsIgnoreCase("")) {
            i = categories[index];
        }

        return i;
    }

    /**
     * Create a CategoryItem with the relevant information for launching a PageView style Calculator
     *
     * @param catName The Category name to display
     * @param catDesc The category subtitle to display
     * @param pgName  The name of the html page to open (without .html) E.g. stampdutypurchase
     * @return CategoryItem that can launch a PageView calculator
     */
    private static CategoryItem createWebCategory(String catName, String catDesc, String pgName) {
        Intent pageViewIntent = new Intent();
        // The class name given here is relative, beginning with a dot. The package comes from
        // ActivityPageView's own class.
        pageViewIntent.setClassName(ActivityPageView.class.getPackage().getName(), ".ActivityPageView");
        pageViewIntent.putExtra("title", catName);
        // The page is loaded from the app's calculators asset folder, so pgName must match an
        // asset file name without its .html ending, for example vatcalculator.
        pageViewIntent.putExtra("url", "file:///android_asset/calculators/" + pgName + ".html");
        pageViewIntent.putExtra("fixedTextSize", true);

        // The item carries the activity class name, while the intent built above holds the extras
        // the page reads.
        CategoryItem ci = new CategoryItem(ActivityPageView.class.getName(), catName, catDesc);
        ci.setIntent(pageViewIntent);
        ci.setType("activity");

        return ci;
    }

    /**
     * Returns a web calculator item for 4 to 6 and 8 to 13. Index 7, 0 to 3 and every other index
     * get a default item.
     */
    public static CategoryItem createCalculatorCategory(int index) {
        CategoryItem ci;
        switch (index) {
            case 4:
                ci = createWebCategory("Capital Gains", "Capital gains tax calculator", "capitalgains");
                break;
            case 5:
                ci = createWebCategory("Corporation Tax", "Corporation tax calculator", "corptax");
                break;
            case 6:
                ci = createWebCategory("Income Tax", "Calculate your income tax", "incomecalc");
                break;
            case 8:
                ci = createWebCategory("Salary Sacrifice", "Salary Sacrifice Calculator", "salarysacrifice");
                break;
            case 9:
                ci = createWebCategory("Stamp Duty - Lease", "Stamp duty for leased properties", "stampdutylease");
                break;
            case 10:
                ci = createWebCategory("Stamp Duty - Purchase", "Stamp duty for property purchases", "stampdutypurchase");
                break;
            case 11:
                ci = createWebCategory("Vat Calculator", "Vat calculator", "vatcalculator");
                break;
            case 12:
                ci = createWebCategory("Company Car", "Calculate your company car tax", "companycar");
                break;
            case 13:
                ci = createWebCategory("Gross Profit", "Calculate sales price to make a % profit on goods", "grossprofit");
                break;
            // A default CategoryItem, which getCategory tests by its name.
            default:
                ci = new CategoryItem();
        }

        return ci;
    }

}
