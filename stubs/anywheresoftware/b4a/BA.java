// Stand-in for the runtime's BA: the per-module event engine the generated code runs on (sub lookup,
// event raising, resumable-sub waits, pause state, logging and value conversions).
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import anywheresoftware.b4a.keywords.Common;

public class BA {
    public static Application applicationContext;
    public static final Locale cul = Locale.US;
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();

    public final Context context;
    public final Activity activity;
    public Service service;
    /** The module's root layout (activity BA only); the percent helpers measure it. */
    public final ViewGroup vg;
    public final String className;
    public HashMap<String, Method> htSubs;
    public SharedProcessBA sharedProcessBA;
    /** The class-module instance whose instance subs this BA calls, else null (static module). */
    public final Object classInstance;
    private final BA processBA;

    /** Delayed calls (CallSubDelayed) waiting until their module runs, by module class name. */
    private static final HashMap<String, ArrayList<Runnable>> callsWaitingForModule =
            new HashMap<String, ArrayList<Runnable>>();
    private static final ArrayList<Waiter> waiters = new ArrayList<Waiter>();
    /** Resumable subs whose Sleep ended while their module was paused: they go on when it runs again. */
    private static final HashMap<String, ArrayList<Runnable>> sleepersWaitingForModule =
            new HashMap<String, ArrayList<Runnable>>();

    /** Static module (activity, service) or the activity BA of an activity (processBA given). */
    public BA(Context context, ViewGroup vg, BA processBA, String packageName, String className) {
        applicationContext = (Application) context.getApplicationContext();
        this.context = context;
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.vg = vg;
        this.className = className;
        this.processBA = processBA;
        this.classInstance = null;
        this.sharedProcessBA = processBA != null ? processBA.sharedProcessBA : new SharedProcessBA();
        Common.Density = context.getResources().getDisplayMetrics().density;
    }

    /** BA of a class instance: raises on the instance, with the creating module's context and pause state. */
    public BA(BA parent, Object classInstance, HashMap<String, Method> htSubs, String className) {
        this.context = parent.context;
        this.activity = parent.activity;
        this.vg = parent.vg;
        this.className = className;
        this.processBA = null;
        this.classInstance = classInstance;
        this.htSubs = htSubs;
        this.sharedProcessBA = parent.sharedProcessBA;
    }

    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
        public boolean isActivityPaused = true;
        public Exception lastException;
    }

    public interface IterableList {
        int getSize();

        Object Get(int index);
    }

    public abstract static class ResumableSub {
        public int state;

        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    public interface SubDelegator {
        Object SubNotFound = new Object();

        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    private static class Waiter {
        final String event;
        final BA ba;
        final ResumableSub rsub;
        final Object sender;

        Waiter(String event, BA ba, ResumableSub rsub, Object sender) {
            this.event = event;
            this.ba = ba;
            this.rsub = rsub;
            this.sender = sender;
        }
    }

    public void loadHtSubs(Class<?> cls) {
        htSubs = new HashMap<String, Method>();
        for (Method m : cls.getDeclaredMethods()) {
            if (m.getName().startsWith("_")) {
                htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
            }
        }
    }

    private HashMap<String, Method> subs() {
        // An activity BA uses the subs of its module's process BA.
        if (htSubs == null && processBA != null) {
            return processBA.htSubs;
        }
        return htSubs;
    }

    public boolean subExists(String sub) {
        HashMap<String, Method> s = subs();
        return s != null && s.containsKey(sub.toLowerCase(cul));
    }

    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public void setActivityPaused(boolean paused) {
        sharedProcessBA.isActivityPaused = paused;
        if (!paused) {
            for (HashMap<String, ArrayList<Runnable>> waiting : java.util.Arrays.asList(callsWaitingForModule, sleepersWaitingForModule)) {
                ArrayList<Runnable> calls;
                synchronized (waiting) {
                    calls = waiting.remove(className);
                }
                if (calls != null) {
                    for (Runnable r : calls) {
                        handler.post(r);
                    }
                }
            }
        }
    }

    /** Keeps a resumable sub's Sleep end until the paused module of this BA runs again. */
    public void addSleeperWaitingForModule(Runnable resume) {
        synchronized (sleepersWaitingForModule) {
            ArrayList<Runnable> calls = sleepersWaitingForModule.get(className);
            if (calls == null) {
                calls = new ArrayList<Runnable>();
                sleepersWaitingForModule.put(className, calls);
            }
            calls.add(resume);
        }
    }

    public boolean isActivityPaused() {
        return sharedProcessBA.isActivityPaused;
    }

    /**
     * Keeps a delayed call for the module of the given class name until that module runs (is unpaused);
     * call may be null to only note that the module was asked to start. Returns true when nothing was
     * waiting for the module yet (so the caller starts it).
     */
    public static boolean addCallWaitingForModule(String moduleClassName, Runnable call) {
        synchronized (callsWaitingForModule) {
            ArrayList<Runnable> calls = callsWaitingForModule.get(moduleClassName);
            boolean first = calls == null;
            if (first) {
                calls = new ArrayList<Runnable>();
                callsWaitingForModule.put(moduleClassName, calls);
            }
            if (call != null) {
                calls.add(call);
            }
            return first;
        }
    }

    public void setLastException(Exception e) {
        sharedProcessBA.lastException = e;
    }

    public Exception getLastException() {
        return sharedProcessBA.lastException;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Nothing in this app starts an activity for a result, so no listener waits for one.
    }

    public boolean runHook(String hook, Object target, Object[] args) {
        HashMap<String, Method> s = subs();
        Method m = s == null ? null : s.get(hook);
        if (m == null) {
            return false;
        }
        Object r = invoke(m, hook, args);
        return Boolean.TRUE.equals(r);
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub,
            Object... params) {
        String name = event.toLowerCase(cul);
        if (resumeWaiters(this, sender, name, params)) {
            return null;
        }
        HashMap<String, Method> s = subs();
        Method m = s == null ? null : s.get(name);
        if (m == null) {
            if (throwErrorIfMissingSub) {
                throw new RuntimeException("Sub " + name + " was not found.");
            }
            return null;
        }
        if (!allowDuringPause && isActivityPaused()) {
            LogInfo("ignoring event: " + name + " (module paused)");
            return null;
        }
        if (classInstance instanceof SubDelegator) {
            try {
                Object r = ((SubDelegator) classInstance).callSub(name, sender, params);
                if (r != SubDelegator.SubNotFound) {
                    return r;
                }
            } catch (Exception e) {
                throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
            }
        }
        senderHolder.set(sender);
        return invoke(m, name, params);
    }

    private Object invoke(Method m, String name, Object[] params) {
        Object target = Modifier.isStatic(m.getModifiers()) ? null : classInstance;
        try {
            return m.invoke(target, params == null ? new Object[0] : params);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            LogInfo("Error in sub " + name + ": " + cause);
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        } catch (IllegalAccessException | IllegalArgumentException e) {
            throw new RuntimeException("Cannot call sub " + name + " of " + className + ": " + e, e);
        }
    }

    public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event,
            final boolean allowDuringPause, final Object[] params) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                raiseEvent2(sender, allowDuringPause, event, false, params);
            }
        });
    }

    public boolean raiseEventFromUI(final Object sender, final String event, final Object... params) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                raiseEvent2(sender, false, event, false, params);
            }
        });
        return subExists(event);
    }

    /** Registers a resumable sub that waits for the event (lower case) raised on ba's module, or by sender. */
    public static void addWaiter(String event, BA ba, ResumableSub rsub, Object sender) {
        synchronized (waiters) {
            waiters.add(new Waiter(event, ba, rsub, sender));
        }
    }

    /**
     * Resumes the resumable subs waiting for the event: a waiter with a sender matches that sender (for a
     * ResumableSubWrapper, the sub it wraps) from any BA; a waiter without a sender matches the event
     * raised on its own module. ba may be null (a sub completing): then only waiters with a sender match.
     */
    public static boolean resumeWaiters(BA ba, Object sender, String event, Object[] params) {
        ArrayList<Waiter> matched = new ArrayList<Waiter>();
        synchronized (waiters) {
            for (Waiter w : waiters) {
                if (!w.event.equals(event)) {
                    continue;
                }
                boolean match;
                if (w.sender == null) {
                    match = ba != null && w.ba.sharedProcessBA == ba.sharedProcessBA;
                } else {
                    match = w.sender == sender || (sender != null && w.sender instanceof Common.ResumableSubWrapper
                            && ((Common.ResumableSubWrapper) w.sender).getObject() == sender);
                }
                if (match) {
                    matched.add(w);
                }
            }
            waiters.removeAll(matched);
        }
        for (Waiter w : matched) {
            try {
                w.rsub.resume(w.ba, params);
            } catch (Exception e) {
                throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
            }
        }
        return !matched.isEmpty();
    }

    /**
     * Prints to standard output, unlike the B4A runtime, which writes the message to the Android
     * log.
     */
    public static void Log(String message) {
        System.out.println(message);
    }

    /**
     * Also prints to standard output, where the B4A runtime writes to the Android log.
     */
    public static void LogInfo(String message) {
        System.out.println(message);
    }

    public static String NumberToString(double value) {
        return numberText(value);
    }

    /** A number as text without a trailing ".0" (5.0 gives "5", 90.5 gives "90.5"). */
    public static String numberText(Number n) {
        if (n instanceof Double || n instanceof Float) {
            double d = n.doubleValue();
            if (Double.isNaN(d) || Double.isInfinite(d)) {
                return String.valueOf(n);
            }
            return new BigDecimal(n.toString()).stripTrailingZeros().toPlainString();
        }
        return n.toString();
    }

    public static String ObjectToString(Object o) {
        return String.valueOf(o);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        if (o instanceof CharSequence) {
            return (CharSequence) o;
        }
        return String.valueOf(o);
    }

    public static boolean ObjectToBoolean(Object o) {
        if (o instanceof Boolean) {
            return (Boolean) o;
        }
        return Boolean.parseBoolean(String.valueOf(o));
    }

    public static double ObjectToNumber(Object o) {
        if (o instanceof Number) {
            return ((Number) o).doubleValue();
        }
        return Double.parseDouble(String.valueOf(o).trim());
    }

    public static long ObjectToLongNumber(Object o) {
        if (o instanceof Number) {
            return ((Number) o).longValue();
        }
        String s = String.valueOf(o).trim();
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return (long) Double.parseDouble(s);
        }
    }

    /** "[field=value, ...]" of the public instance fields of a Type (user-defined type). */
    public static String TypeToString(Object o, boolean nested) {
        StringBuilder sb = new StringBuilder("[");
        for (Field f : o.getClass().getDeclaredFields()) {
            if (!Modifier.isPublic(f.getModifiers()) || Modifier.isStatic(f.getModifiers())) {
                continue;
            }
            if (sb.length() > 1) {
                sb.append(", ");
            }
            try {
                sb.append(f.getName()).append('=').append(f.get(o));
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return sb.append(']').toString();
    }
}
