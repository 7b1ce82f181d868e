package co.uk.calnolin.engageapp.modules.tools;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class ExpenseRecord {
    private float amount;
    private String description;
    private String expenseType;
    private long date;
    private int rowId;

    /**
     * Day, three-letter English month and four-digit year. The expense form, the CSV export and
     * the reminder screen all use it.
     */
    public static String DATE_PATTERN = "dd-MMM-yyyy";

    public ExpenseRecord() {
        this(0, "", "", 0, 0);
    }

    public ExpenseRecord(float amount, String description, String expenseType, long date, int rowId) {
        this.amount = amount;
        this.description = description;
        this.expenseType = expenseType;
        this.date = date;
        this.rowId = rowId;
    }

    /**
     * Column order must stay in step with toCsvRow.
     */
    public static String csvHeader() {
        return "Amount,Description,Expense Type,Date";
    }

    /**
     * The amount gets two decimals and a decimal point in any locale, so 12.5 becomes 12.50. Text
     * fields are quoted with inner quotes doubled, and a null value prints as null.
     */
    public String toCsvRow() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_PATTERN, Locale.ENGLISH);

        return String.format(Locale.ENGLISH, "%.2f,\"%s\",\"%s\",\"%s\"", this.getAmount(), escapeCsv(this.getDescription()), escapeCsv(this.getExpenseType()), dateFormat.format(this.getDate()));
    }

    // Doubles embedded quotes so a value cannot break out of its quoted CSV field
    private static String escapeCsv(String value) {
        return value == null ? null : value.replace("\"", "\"\"");
    }

    public float getAmount() {
        return amount;
    }

    public String getDescription() {
        return description;
    }

    public String getExpenseType() {
        return expenseType;
    }

    public long getDate() {
        return date;
    }

    public int getRowId() {
        return rowId;
    }
}
