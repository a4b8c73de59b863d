// Stand-in for Basic4Android's SpinnerWrapper: main only creates it.
package anywheresoftware.b4a.objects;

public class SpinnerWrapper {
}
