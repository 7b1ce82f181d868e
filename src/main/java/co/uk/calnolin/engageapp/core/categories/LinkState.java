/*
 * Display states for a category row; the adapter starts every row as StandardLink.
 */
package co.uk.calnolin.engageapp.core.categories;

public enum LinkState {
    StandardLink, InProgress, FileLink, DownloadLink, serveyComplete;

}
