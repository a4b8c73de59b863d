// Stand-in for the Basic4Android runtime's B4AActivity: what an activity offers its ActivityWrapper.
package anywheresoftware.b4a;

public interface B4AActivity {
	void addMenuItem(B4AMenuItem item);
}
