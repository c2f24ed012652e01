/*
 * Declares a supplier whose get takes no arguments and returns an object.
 */
package util.fn;

public interface Supplier2 {

  Object get();

}
