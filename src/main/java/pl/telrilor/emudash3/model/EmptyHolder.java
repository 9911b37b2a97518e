/*
 * A final class with no fields or methods; instances carry no state.
 */
package pl.telrilor.emudash3.model;

public final class EmptyHolder {
}
