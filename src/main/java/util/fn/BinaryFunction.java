/*
 * Declares a function that takes two objects and returns an object.
 */
package util.fn;

public interface BinaryFunction {

  Object apply(Object t1, Object t2);

}
