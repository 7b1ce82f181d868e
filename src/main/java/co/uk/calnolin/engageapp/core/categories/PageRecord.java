/*
 * Page read from the database, with its content type worked out from the link text. setLink
 * removes paragraph tags and looks for a leading "__PDF" or "__VIDEO" marker.
 */
package co.uk.calnolin.engageapp.core.categories;

public class PageRecord {

    private int id;
    private String title;
    private String link;
    private int deleted;
    private int updated;
    private String contentType;

    public PageRecord(int id, String title, String link, int deleted, int updated, String contentType) {
        this.id = id;
        this.title = title;
        this.deleted = deleted;
        this.updated = updated;
        this.contentType = contentType;
        // Runs last, so setLink replaces the contentType argument in every case.
        setLink(link);
    }

    public int getId() {
        return id;
    }

    public void setLink(String newLink)    {
        link = newLink;
        // Strips the paragraph tags only for the marker check.
        String tidying = newLink.replaceAll("(<p>)", "");
        tidying = tidying.replaceAll("(<\\/p>)", "");
        if(tidying.startsWith("__"))  {
            // Splits on single spaces. For example, "<p>__PDF doc.pdf</p>" gives "__PDF" and
            // "doc.pdf", which results in type "PDF" and link "doc.pdf".
            String parts[] = tidying.split(" ");
            if(parts[0].equalsIgnoreCase("__PDF"))  {
                contentType = "PDF";
                link = parts[1];
            } else if(parts[0].equalsIgnoreCase("__VIDEO")) {
                contentType = "Youtube";
                link = parts[1];
            } else {
                // Any other "__" marker is treated as a Page, and link keeps the raw text with its
                // tags.
                contentType = "Page";
            }
        } else {
            // Unmarked text is a Page whose link is the original string, including any <p> tags.
            contentType = "Page";
        }
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getContentType() {
        return contentType;
    }
}
