// Stand-in for the Reflection library, written for this project: calls on Target, and static
// calls and fields by class name.
package anywheresoftware.b4a.agraham.reflection;

import anywheresoftware.b4j.object.JavaObject;

public class Reflection {
	public Object Target;

	public Object RunStaticMethod(String className, String method, Object[] args, String[] types) throws Exception {
		return JavaObject.invoke(Class.forName(className), null, method, args);
	}

	public Object RunMethod(String method) throws Exception {
		return JavaObject.invoke(Target.getClass(), Target, method, null);
	}

	/** One argument, given as text and turned into the named type ("java.lang.boolean" and the like). */
	public Object RunMethod2(String method, String arg, String type) throws Exception {
		Object value;
		switch (type) {
			case "java.lang.boolean": value = Boolean.parseBoolean(arg); break;
			case "java.lang.int": value = Integer.parseInt(arg); break;
			case "java.lang.float": value = Float.parseFloat(arg); break;
			default: value = arg;
		}
		return JavaObject.invoke(Target.getClass(), Target, method, new Object[] {value});
	}

	public Object GetStaticField(String className, String field) throws Exception {
		return Class.forName(className).getField(field).get(null);
	}
}
