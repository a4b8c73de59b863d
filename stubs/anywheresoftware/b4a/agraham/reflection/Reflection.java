// Stand-in for the Reflection library: calls methods, constructors and static fields by name on
// Target. Type names are class names; "java.lang.int" and "java.lang.boolean" name the primitives.
package anywheresoftware.b4a.agraham.reflection;

import java.lang.reflect.Method;

import anywheresoftware.b4a.BA;

public class Reflection {
	public Object Target;

	private static Class<?> type(String name) throws ClassNotFoundException {
		if (name.equals("java.lang.int"))
			return int.class;
		if (name.equals("java.lang.boolean"))
			return boolean.class;
		return Class.forName(name);
	}

	private static Class<?>[] types(String[] names) throws ClassNotFoundException {
		Class<?>[] classes = new Class<?>[names.length];
		for (int i = 0; i < names.length; i++)
			classes[i] = type(names[i]);
		return classes;
	}

	public Object GetContext(BA ba) {
		return ba.context;
	}

	public Object RunMethod(String method) throws Exception {
		return RunMethod4(method, new Object[0], new String[0]);
	}

	/** The argument, given as a string, is turned into the named type. */
	public Object RunMethod2(String method, String arg, String type) throws Exception {
		Class<?> c = type(type);
		Object value = c == int.class ? Integer.valueOf(arg) : c == boolean.class ? Boolean.valueOf(arg) : arg;
		return RunMethod4(method, new Object[] {value}, new String[] {type});
	}

	public Object RunMethod4(String method, Object[] args, String[] types) throws Exception {
		Method m = Target.getClass().getMethod(method, types(types));
		m.setAccessible(true);
		return m.invoke(Target, args);
	}

	public Object CreateObject2(String className, Object[] args, String[] types) throws Exception {
		return Class.forName(className).getConstructor(types(types)).newInstance(args);
	}

	public Object GetStaticField(String className, String field) throws Exception {
		return Class.forName(className).getField(field).get(null);
	}
}
