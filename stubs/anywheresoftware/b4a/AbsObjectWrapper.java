// Stand-in for the B4A runtime's AbsObjectWrapper: a B4A type that holds one Java object.
package anywheresoftware.b4a;

public abstract class AbsObjectWrapper<T> implements ObjectWrapper<T> {
    private T object;

    /**
     * Gives null when nothing is held, unlike the B4A runtime, which throws an error saying the
     * object should first be initialized.
     */
    public T getObject() {
        return object;
    }

    public void setObject(T object) {
        this.object = object;
    }

    public T getObjectOrNull() {
        return object;
    }

    public boolean IsInitialized() {
        return object != null;
    }

    /** Puts o into wrapper and returns the wrapper. */
    public static <T> ObjectWrapper<T> ConvertToWrapper(ObjectWrapper<T> wrapper, T o) {
        wrapper.setObject(o);
        return wrapper;
    }
}
