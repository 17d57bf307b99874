// Stand-in for agraham's Reflection library (not served by any registry): calls methods of Target by name.
// Argument types are given by name; "java.lang.float" names the primitive float.
package anywheresoftware.b4a.agraham.reflection;

public class Reflection {
	public Object Target;

	public Object RunMethod(String method) throws Exception {
		return Target.getClass().getMethod(method).invoke(Target);
	}

	public Object RunMethod3(String method, String arg1, String type1, String arg2, String type2) throws Exception {
		Class<?>[] types = {type(type1), type(type2)};
		return Target.getClass().getMethod(method, types).invoke(Target, value(arg1, types[0]), value(arg2, types[1]));
	}

	private static Class<?> type(String name) throws ClassNotFoundException {
		return name.equals("java.lang.float") ? float.class : Class.forName(name);
	}

	private static Object value(String arg, Class<?> type) {
		return type == float.class ? (Object) Float.valueOf(arg) : arg;
	}
}
