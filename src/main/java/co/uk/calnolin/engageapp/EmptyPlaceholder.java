/*
 * Declares an empty package-private class that has no members.
 */
package co.uk.calnolin.engageapp;

class EmptyPlaceholder{


}
