// Stand-in for the runtime's Map: a wrapper of an insertion-ordered hash map (MyMap).
package anywheresoftware.b4a.objects.collections;

import java.util.LinkedHashMap;

import anywheresoftware.b4a.AbsObjectWrapper;

public class Map extends AbsObjectWrapper<Map.MyMap> {
    public static class MyMap extends LinkedHashMap<Object, Object> {
    }

    public void Initialize() {
        setObject(new MyMap());
    }

    /** Returns the value the key had before, or null. */
    public Object Put(Object key, Object value) {
        return getObject().put(key, value);
    }

    /** The key's value, or null when the key is missing. */
    public Object Get(Object key) {
        return getObject().get(key);
    }
}
