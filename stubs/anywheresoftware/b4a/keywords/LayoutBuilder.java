// Stand-in for the B4A runtime's LayoutBuilder: loads a layout (res/layout/<name>.xml), binds its views to the
// module's fields and runs the layout's designer script (<app package>.designerscripts.LS_<name>).
package anywheresoftware.b4a.keywords;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Locale;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

public class LayoutBuilder {
    private static double scaleRate;

    /** A layout view as the designer script sees it. */
    public static class ViewWrapperAndAnchor {
        public ViewWrapper<?> vw;

        public ViewWrapperAndAnchor(ViewWrapper<?> vw) {
            this.vw = vw;
        }
    }

    /**
     * Inflates res/layout/<name>.xml (root: anywheresoftware.b4a.BALayout), moves the root's children into parent,
     * binds each view with an android:tag to the field _<tag> of the module that owns ba, then runs the designer
     * script with the parent's size (width, height in px) and the display density as scale.
     */
    public static LinkedHashMap<String, ViewWrapperAndAnchor> loadLayout(String name, BA ba, ViewGroup parent,
            int width, int height) throws Exception {
        name = name.toLowerCase(Locale.ROOT);
        if (name.endsWith(".bal")) {
            name = name.substring(0, name.length() - 4);
        }
        Context context = ba.context;
        // Looks up an Android XML layout in the app's resources in this stub, unlike B4A, which
        // loads the .bal layout file from the assets.
        int id = context.getResources().getIdentifier(name, "layout", context.getPackageName());
        if (id == 0) {
            throw new RuntimeException("Layout not found: " + name);
        }
        ViewGroup root = (ViewGroup) LayoutInflater.from(context).inflate(id, null, false);
        if (root.getBackground() != null) {
            parent.setBackground(root.getBackground());
        }
        java.util.List<View> children = new java.util.ArrayList<>();
        for (int i = 0; i < root.getChildCount(); i++) {
            children.add(root.getChildAt(i));
        }
        root.removeAllViews();
        // the fields are on the B4A class instance that owns ba, else on the activity (or the module class, static)
        Object module = ba.classInstance != null ? ba.classInstance : ba.activity;
        Class<?> moduleClass = module != null ? module.getClass() : Class.forName(ba.className);
        LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<>();
        for (View child : children) {
            parent.addView(child, child.getLayoutParams());
            bind(child, ba, module, moduleClass, views);
        }
        float scale = context.getResources().getDisplayMetrics().density;
        Class<?> script;
        try {
            script = Class.forName(moduleClass.getPackage().getName() + ".designerscripts.LS_" + name);
        } catch (ClassNotFoundException e) {
            return views;
        }
        script.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
                .invoke(null, views, width, height, scale);
        return views;
    }

    private static void bind(View v, BA ba, Object module, Class<?> moduleClass,
            LinkedHashMap<String, ViewWrapperAndAnchor> views) throws Exception {
        if (v.getTag() instanceof String) {
            String tag = ((String) v.getTag()).toLowerCase(Locale.ROOT);
            Field f = findField(moduleClass, "_" + tag);
            if (f != null) {
                Object wrapper = f.getType().getDeclaredConstructor().newInstance();
                setObject(wrapper, v);
                try {
                    wrapper.getClass().getMethod("innerInitialize", BA.class, String.class, boolean.class)
                            .invoke(wrapper, ba, tag, true);
                } catch (NoSuchMethodException e) {
                    // a wrapper without events
                }
                f.setAccessible(true);
                f.set(Modifier.isStatic(f.getModifiers()) ? null : module, wrapper);
            }
            ConcreteViewWrapper cvw = new ConcreteViewWrapper();
            cvw.setObject(v);
            views.put(tag, new ViewWrapperAndAnchor(cvw));
        }
        if (v instanceof ViewGroup && !(v instanceof android.webkit.WebView)) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                bind(g.getChildAt(i), ba, module, moduleClass, views);
            }
        }
    }

    private static void setObject(Object wrapper, View v) throws Exception {
        for (Method m : wrapper.getClass().getMethods()) {
            if (m.getName().equals("setObject") && m.getParameterCount() == 1
                    && m.getParameterTypes()[0].isInstance(v)) {
                m.invoke(wrapper, v);
                return;
            }
        }
        throw new RuntimeException(wrapper.getClass().getName() + " cannot hold a " + v.getClass().getName());
    }

    private static Field findField(Class<?> c, String name) {
        for (; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        return null;
    }

    public static void setScaleRate(double rate) {
        // The rate is stored but never applied in this stub, since scaleAll has an empty body; in
        // B4A it sets how far autoscaling resizes views.
        scaleRate = rate;
    }

    /** Sizes and positions are kept as the layout file gives them. */
    public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
    }

    /** The screen's diagonal in inches. */
    public static double getScreenSize() {
        DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
        double w = dm.widthPixels / (double) dm.xdpi;
        double h = dm.heightPixels / (double) dm.ydpi;
        return Math.sqrt(w * w + h * h);
    }
}
