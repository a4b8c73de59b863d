// Stand-in for the Basic4Android runtime's Msgbox: this app opens no message box, so there is
// none to dismiss.
package anywheresoftware.b4a;

public class Msgbox {
	public static boolean isDismissing;

	public static void dismiss(boolean onlyDialogs) {
	}
}
