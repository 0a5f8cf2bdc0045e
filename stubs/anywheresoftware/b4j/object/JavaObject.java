// Stand-in for the JavaObject library, written for this project: calls methods, constructors and
// fields by name, choosing the overload that fits the boxed arguments.
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Constructor;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class JavaObject extends AbsObjectWrapper<Object> {
	private Class<?> staticClass;

	/** The current activity when there is one, else the application. */
	public void InitializeContext(BA ba) {
		Object activity = ba.currentActivity();
		setObject(activity != null ? activity : BA.applicationContext);
	}

	public void InitializeStatic(String className) throws ClassNotFoundException {
		staticClass = forName(className);
		setObject(staticClass);
	}

	public void InitializeNewInstance(String className, Object[] args) throws Exception {
		Constructor<?> c = (Constructor<?>) find(forName(className).getConstructors(), null, args);
		setObject(c.newInstance(args == null ? new Object[0] : args));
	}

	public Object RunMethod(String method, Object[] args) throws Exception {
		return staticClass != null ? invoke(staticClass, null, method, args)
				: invoke(getObject().getClass(), getObject(), method, args);
	}

	public JavaObject RunMethodJO(String method, Object[] args) throws Exception {
		return ConvertToWrapper(new JavaObject(), RunMethod(method, args));
	}

	public Object GetField(String field) throws Exception {
		// After InitializeStatic the object is a Class, so this looks up fields of java.lang.Class
		// rather than the named class's static fields, unlike the JavaObject library, where
		// GetField on a static object reads that class's static field.
		return getObject().getClass().getField(field).get(getObject());
	}

	/** Nested classes may be written with a dot: a.b.Outer.Inner. */
	private static Class<?> forName(String name) throws ClassNotFoundException {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			int dot = name.lastIndexOf('.');
			if (dot < 0)
				throw e;
			return Class.forName(forName(name.substring(0, dot)).getName() + "$" + name.substring(dot + 1));
		}
	}

	public static Object invoke(Class<?> cls, Object target, String name, Object[] args) throws Exception {
		Method m = (Method) find(cls.getMethods(), name, args);
		if (target == null && !Modifier.isStatic(m.getModifiers()))
			throw new NoSuchMethodException(cls.getName() + "." + name + " is not static");
		m.setAccessible(true);
		return m.invoke(target, args == null ? new Object[0] : args);
	}

	private static Member find(Member[] members, String name, Object[] args) throws NoSuchMethodException {
		int count = args == null ? 0 : args.length;
		for (Member m : members) {
			Class<?>[] types = m instanceof Method ? ((Method) m).getParameterTypes()
					: ((Constructor<?>) m).getParameterTypes();
			if ((name != null && !m.getName().equals(name)) || types.length != count)
				continue;
			boolean fits = true;
			for (int i = 0; i < count && fits; i++)
				fits = fits(types[i], args[i]);
			if (fits)
				return m;
		}
		throw new NoSuchMethodException(name + " with " + count + " arguments");
	}

	private static boolean fits(Class<?> type, Object arg) {
		if (arg == null)
			return !type.isPrimitive();
		if (!type.isPrimitive())
			return type.isInstance(arg);
		Class<?> c = arg.getClass();
		return (type == int.class && c == Integer.class) || (type == boolean.class && c == Boolean.class)
				|| (type == long.class && (c == Long.class || c == Integer.class))
				|| (type == float.class && c == Float.class) || (type == double.class && c == Double.class)
				|| (type == char.class && c == Character.class) || (type == short.class && c == Short.class)
				|| (type == byte.class && c == Byte.class);
	}
}
