// Stand-in for the B4A Reflection library: reads fields and runs methods of Target by reflection.
package anywheresoftware.b4a.agraham.reflection;


import anywheresoftware.b4a.BA;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Reflection {
    public Object Target;

    /** The module's context: the activity for an activity module, the service for a service. */
    public Object GetContext(BA ba) {
        anywheresoftware.b4j.object.JavaObject context = new anywheresoftware.b4j.object.JavaObject();
        context.InitializeContext(ba);
        return context.getObject();
    }

    /** Reads a field of Target, public or not, declared in its class or a superclass. */
    public Object GetField(String fieldName) throws Exception {
        for (Class<?> c = Target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(fieldName);
                f.setAccessible(true);
                return f.get(Target);
            } catch (NoSuchFieldException e) {
                // next superclass
            }
        }
        throw new NoSuchFieldException(fieldName);
    }

    /** Runs a method of Target that takes no arguments. */
    public Object RunMethod(String methodName) throws Exception {
        return invoke(find(methodName), new Object[0]);
    }

    /** Runs a method of Target with one argument given as text and the name of its type. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Object RunMethod2(String methodName, String arg, String argType) throws Exception {
        Class<?> type = Class.forName(argType, true, Reflection.class.getClassLoader());
        Object value = type.isEnum() ? Enum.valueOf((Class) type, arg) : arg;
        return invoke(find(methodName, type), new Object[] {value});
    }

    private Method find(String methodName, Class<?>... types) throws NoSuchMethodException {
        for (Class<?> c = Target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredMethod(methodName, types);
            } catch (NoSuchMethodException e) {
                // next superclass
            }
        }
        throw new NoSuchMethodException(methodName);
    }

    private Object invoke(Method m, Object[] args) throws Exception {
        m.setAccessible(true);
        try {
            return m.invoke(Target, args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw cause instanceof Exception ? (Exception) cause : e;
        }
    }
}
