/*
 * Declares an empty package-private class with no fields or methods.
 */
package co.uk.calnolin.engageapp.core.sync;

class SyncMarker {}
