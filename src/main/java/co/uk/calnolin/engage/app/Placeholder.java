/*
 * An empty class with no members or behavior.
 */
package co.uk.calnolin.engage.app;

class Placeholder {
}
