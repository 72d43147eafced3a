// Stand-in for the runtime's List: a wrapper of a java.util.List (an ArrayList once initialized).
package anywheresoftware.b4a.objects.collections;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class List extends AbsObjectWrapper<java.util.List<Object>> implements BA.IterableList {
    public void Initialize() {
        setObject(new ArrayList<Object>());
    }

    public void Add(Object item) {
        getObject().add(item);
    }

    public void AddAll(List list) {
        getObject().addAll(list.getObject());
    }

    @Override
    public Object Get(int index) {
        return getObject().get(index);
    }

    public void Set(int index, Object item) {
        getObject().set(index, item);
    }

    @Override
    public int getSize() {
        return getObject().size();
    }

    public void Clear() {
        getObject().clear();
    }

    /** Sorts objects of a Type by the value of one of their public fields. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void SortType(final String fieldName, final boolean ascending) {
        Comparator<Object> byField = new Comparator<Object>() {
            @Override
            public int compare(Object a, Object b) {
                try {
                    Field f = a.getClass().getField(fieldName);
                    int c = ((Comparable) f.get(a)).compareTo(f.get(b));
                    return ascending ? c : -c;
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
            }
        };
        Collections.sort(getObject(), byField);
    }
}
