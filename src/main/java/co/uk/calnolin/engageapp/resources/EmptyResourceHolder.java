/*
 * Declares a public final class with no members, which no class can extend.
 */
package co.uk.calnolin.engageapp.resources;

public final class EmptyResourceHolder {

}
