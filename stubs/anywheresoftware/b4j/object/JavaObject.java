// Stand-in for the B4A JavaObject library class: reaches Java classes, fields and methods by
// reflection, and turns a Java interface into a proxy that raises "<eventName>_Event(MethodName, Args)".
package anywheresoftware.b4j.object;

import android.app.Application;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.ObjectWrapper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Executable;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Locale;

public class JavaObject extends AbsObjectWrapper<Object> {

    /** The object becomes the class itself; fields and methods are then reached statically. */
    public JavaObject InitializeStatic(String className) throws ClassNotFoundException {
        setObject(classForName(className));
        return this;
    }

    /** The module's context: the activity for an activity module, the service for a service. */
    public JavaObject InitializeContext(BA ba) {
        setObject(contextOf(ba));
        return this;
    }

    public JavaObject InitializeNewInstance(String className, Object[] params) throws Exception {
        Class<?> c = classForName(className);
        Object[] args = params == null ? new Object[0] : params;
        Constructor<?> k = (Constructor<?>) pick(c.getConstructors(), null, args);
        if (k == null) {
            throw new RuntimeException("Constructor not matched: " + className);
        }
        try {
            setObject(k.newInstance(convert(k, args)));
        } catch (InvocationTargetException e) {
            throw rethrow(e);
        }
        return this;
    }

    public Object RunMethod(String methodName, Object[] params) throws Exception {
        Object[] args = params == null ? new Object[0] : params;
        Object target = getObject();
        Method m = (Method) pick(classOf(target).getMethods(), methodName, args);
        if (m == null && target instanceof ObjectWrapper) {
            target = ((ObjectWrapper) target).getObject();
            m = (Method) pick(classOf(target).getMethods(), methodName, args);
        }
        if (m == null) {
            throw new RuntimeException("Method: " + methodName + " not matched.");
        }
        try {
            m.setAccessible(true);
        } catch (RuntimeException notOpen) {
            // public member of a public class: invoke works without it
        }
        try {
            return m.invoke(target instanceof Class ? null : target, convert(m, args));
        } catch (InvocationTargetException e) {
            throw rethrow(e);
        }
    }

    public JavaObject RunMethodJO(String methodName, Object[] params) throws Exception {
        JavaObject jo = new JavaObject();
        jo.setObject(RunMethod(methodName, params));
        return jo;
    }

    public Object GetField(String fieldName) throws Exception {
        Object target = getObject();
        Field f = findField(classOf(target), fieldName);
        if (f == null && target instanceof ObjectWrapper) {
            target = ((ObjectWrapper) target).getObject();
            f = findField(classOf(target), fieldName);
        }
        if (f == null) {
            throw new NoSuchFieldException(fieldName);
        }
        return f.get(target instanceof Class ? null : target);
    }

    public JavaObject GetFieldJO(String fieldName) throws Exception {
        JavaObject jo = new JavaObject();
        jo.setObject(GetField(fieldName));
        return jo;
    }

    /**
     * Each call of an interface method raises "<eventName>_event" with (method name, arguments) at
     * once and returns the sub's result, or defaultReturnValue when the sub returns nothing.
     */
    public Object CreateEvent(BA ba, String interfaceName, String eventName, Object defaultReturnValue)
            throws ClassNotFoundException {
        return createProxy(ba, interfaceName, eventName, defaultReturnValue, false);
    }

    /** Like CreateEvent, but the event is posted to the main thread and defaultReturnValue is returned. */
    public Object CreateEventFromUI(BA ba, String interfaceName, String eventName, Object defaultReturnValue)
            throws ClassNotFoundException {
        return createProxy(ba, interfaceName, eventName, defaultReturnValue, true);
    }

    private Object createProxy(final BA ba, final String interfaceName, String eventName,
            final Object defaultReturnValue, final boolean fromUI) throws ClassNotFoundException {
        final Class<?> iface = classForName(interfaceName);
        final String event = eventName.toLowerCase(Locale.ROOT) + "_event";
        final JavaObject sender = this;
        return Proxy.newProxyInstance(iface.getClassLoader(), new Class<?>[] {iface}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                if (method.getDeclaringClass() == Object.class) {
                    switch (method.getName()) {
                        case "equals":
                            return proxy == args[0];
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        default:
                            return "event proxy of " + interfaceName;
                    }
                }
                Object[] params = new Object[] {method.getName(), args == null ? new Object[0] : args};
                Object result = null;
                if (fromUI) {
                    ba.raiseEventFromUI(sender, event, params);
                } else {
                    result = ba.raiseEvent(sender, event, params);
                }
                if (method.getReturnType() == void.class) {
                    return null;
                }
                return result != null ? result : defaultReturnValue;
            }
        });
    }

    /** "a.b.Outer.Inner" is tried as written, then with the last dots turned into '$' one by one. */
    private static Class<?> classForName(String name) throws ClassNotFoundException {
        ClassLoader loader = JavaObject.class.getClassLoader();
        String n = name;
        while (true) {
            try {
                // A name whose nested classes are joined with dots is retried here with '$' in
                // their place; B4A's JavaObject loads the name as written, so there a nested class
                // needs the '$' form.
                return Class.forName(n, true, loader);
            } catch (ClassNotFoundException e) {
                int dot = n.lastIndexOf('.');
                if (dot < 0) {
                    throw new ClassNotFoundException(name);
                }
                n = n.substring(0, dot) + "$" + n.substring(dot + 1);
            }
        }
    }

    private static Object contextOf(BA ba) {
        Object context = ba.context;
        // An activity's process BA holds the application; its context is the running activity.
        if (context instanceof Application && ba.sharedProcessBA != null && ba.sharedProcessBA.activityBA != null) {
            Object activityBA = ba.sharedProcessBA.activityBA.get();
            if (activityBA instanceof BA && ((BA) activityBA).activity != null) {
                return ((BA) activityBA).activity;
            }
        }
        return context;
    }

    private static Class<?> classOf(Object o) {
        return o instanceof Class ? (Class<?>) o : o.getClass();
    }

    private static Field findField(Class<?> c, String name) {
        try {
            return c.getField(name);
        } catch (NoSuchFieldException e) {
            // not public: look through the declared fields of the class and its superclasses
        }
        for (Class<?> k = c; k != null; k = k.getSuperclass()) {
            try {
                Field f = k.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // next superclass
            }
        }
        return null;
    }

    /** First pass: arguments that are instances of the parameter types; second: numbers converted, strings to enums. */
    private static Executable pick(Executable[] candidates, String name, Object[] args) {
        for (int pass = 0; pass < 2; pass++) {
            for (Executable e : candidates) {
                if (name != null && !e.getName().equals(name)) {
                    continue;
                }
                Class<?>[] types = e.getParameterTypes();
                if (types.length != args.length) {
                    continue;
                }
                boolean fit = true;
                for (int i = 0; i < types.length && fit; i++) {
                    fit = fits(types[i], args[i], pass == 1);
                }
                if (fit) {
                    return e;
                }
            }
        }
        return null;
    }

    private static boolean fits(Class<?> type, Object arg, boolean loose) {
        if (arg == null) {
            return !type.isPrimitive();
        }
        Class<?> boxed = box(type);
        if (boxed.isInstance(arg)) {
            return true;
        }
        if (!loose) {
            return false;
        }
        if (arg instanceof Number && boxed.getSuperclass() == Number.class) {
            return true;
        }
        return arg instanceof String && type.isEnum();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object[] convert(Executable e, Object[] args) {
        Class<?>[] types = e.getParameterTypes();
        Object[] out = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            Object a = args[i];
            Class<?> boxed = box(types[i]);
            if (a == null || boxed.isInstance(a)) {
                out[i] = a;
            } else if (a instanceof Number) {
                Number n = (Number) a;
                if (boxed == Integer.class) {
                    out[i] = n.intValue();
                } else if (boxed == Long.class) {
                    out[i] = n.longValue();
                } else if (boxed == Float.class) {
                    out[i] = n.floatValue();
                } else if (boxed == Double.class) {
                    out[i] = n.doubleValue();
                } else if (boxed == Short.class) {
                    out[i] = n.shortValue();
                } else {
                    out[i] = n.byteValue();
                }
            } else {
                out[i] = Enum.valueOf((Class) types[i], (String) a);
            }
        }
        return out;
    }

    private static Class<?> box(Class<?> t) {
        if (!t.isPrimitive()) {
            return t;
        }
        if (t == int.class) return Integer.class;
        if (t == long.class) return Long.class;
        if (t == float.class) return Float.class;
        if (t == double.class) return Double.class;
        if (t == boolean.class) return Boolean.class;
        if (t == short.class) return Short.class;
        if (t == byte.class) return Byte.class;
        if (t == char.class) return Character.class;
        return Void.class;
    }

    private static Exception rethrow(InvocationTargetException e) {
        Throwable cause = e.getCause();
        if (cause instanceof Error) {
            throw (Error) cause;
        }
        return cause instanceof Exception ? (Exception) cause : e;
    }
}
