// Stand-in for Basic4Android's LayoutValues: the display's size in pixels and its density.
package anywheresoftware.b4a.keywords;

public class LayoutValues {
	public int Width;
	public int Height;
	public float Scale;
}
