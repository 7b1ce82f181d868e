/*
 * Holds one detail row's title, value text and drawable id for InfoViewHolder.bind, which shows
 * the icon only when the id is above 0.
 */
package co.uk.calnolin.engageapp.modules.locations;

public class InfoItem{

    public int iconRes = 0;
    public String value = "";
    public String title = "";

    public InfoItem(String title, String value, int icon){
        this.title = title;
        this.value = value;
        this.iconRes = icon;
    }
}
