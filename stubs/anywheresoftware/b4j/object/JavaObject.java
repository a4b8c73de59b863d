// Stand-in for the JavaObject library: main only creates it.
package anywheresoftware.b4j.object;

/**
 * Empty, unlike the library's JavaObject, which calls methods by reflection.
 */
public class JavaObject {
}
