/*
 * Holds two named int constants with consecutive values, carhorn and gtm_analytics.
 */
package co.uk.calnolin.engageapp.resources;

public final class Raw {
    public static final int carhorn = 2131165184;
    public static final int gtm_analytics = 2131165185;
}
