/*
 * Holds a single named int constant, ic_launcher, for callers to read.
 */
package co.uk.calnolin.engageapp.resources;

public final class Mipmap {
    public static final int ic_launcher = 2130903040;
}
