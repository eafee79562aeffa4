/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package movie.tvshow.details.two;

public class DataBindingTriggerClass {
}
