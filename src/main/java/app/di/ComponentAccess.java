/*
 * Empty class that ComponentImpl accepts as its second constructor argument.
 */
package app.di;

public class ComponentAccess {
}
