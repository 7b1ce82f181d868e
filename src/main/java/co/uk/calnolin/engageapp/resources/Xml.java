/*
 * Holds a single named int constant, global_tracker, for callers to read.
 */
package co.uk.calnolin.engageapp.resources;

public final class Xml {
    public static final int global_tracker = 2131099648;
}
