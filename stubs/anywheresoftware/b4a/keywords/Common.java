// Stand-in for the runtime's Common keywords: calling subs of other modules (now or delayed), resumable-sub
// Sleep / Wait For, dialogs and toasts, starting modules, number helpers and the keyword constants.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.Toast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    public static final String CRLF = "\n";
    /**
     * Starts at 1 in this stub, unlike B4A, where Density is the device scale (dpi / 160), so
     * DipToCurrent returns lengths unchanged unless this field is set.
     */
    public static float Density = 1f;

    // The keyword objects; their members are static and reached through these fields.
    public static anywheresoftware.b4a.keywords.B4AApplication Application = null;
    public static anywheresoftware.b4a.keywords.constants.Colors Colors = null;
    public static anywheresoftware.b4a.keywords.constants.DialogResponse DialogResponse = null;
    public static anywheresoftware.b4a.keywords.constants.KeyCodes KeyCodes = null;
    public static anywheresoftware.b4a.objects.streams.File File = null;

    private static final Random random = new Random();

    /** What a resumable sub returns to its caller, who can Wait For its "complete" event. */
    public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
    }

    // ---- resumable subs ----

    public static void Sleep(final BA ba, final BA.ResumableSub rsub, int milliseconds) {
        BA.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ba.isActivityPaused()) {
                    ba.addSleeperWaitingForModule(this);
                    return;
                }
                try {
                    rsub.resume(ba, null);
                } catch (Exception e) {
                    throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
                }
            }
        }, Math.max(0, milliseconds));
    }

    public static void WaitFor(String event, BA ba, BA.ResumableSub rsub, Object sender) {
        BA.addWaiter(event.toLowerCase(BA.cul), ba, rsub, sender);
    }

    /** Raises "complete" (with the value) to whoever waits on this sub; posted, so a caller can still start waiting. */
    public static void ReturnFromResumableSub(final BA.ResumableSub rsub, final Object value) {
        BA.handler.post(new Runnable() {
            @Override
            public void run() {
                BA.resumeWaiters(null, rsub, "complete", new Object[]{value});
            }
        });
    }

    /**
     * Messages are handled when the current one returns; the code calls this right after Sleep(0), which
     * already let the queue run, so there is nothing left to do here.
     */
    public static void DoEvents() {
    }

    // ---- calling subs of modules and class instances ----

    public static void CallSubDelayed(BA ba, Object component, String sub) {
        callSubDelayed(ba, component, sub, new Object[0]);
    }

    public static void CallSubDelayed2(BA ba, Object component, String sub, Object arg) {
        callSubDelayed(ba, component, sub, new Object[]{arg});
    }

    public static void CallSubDelayed3(BA ba, Object component, String sub, Object arg1, Object arg2) {
        callSubDelayed(ba, component, sub, new Object[]{arg1, arg2});
    }

    public static Object CallSubNew(BA ba, Object component, String sub) {
        return callSubNow(ba, component, sub, new Object[0]);
    }

    public static Object CallSubNew2(BA ba, Object component, String sub, Object arg) {
        return callSubNow(ba, component, sub, new Object[]{arg});
    }

    public static Object CallSubNew3(BA ba, Object component, String sub, Object arg1, Object arg2) {
        return callSubNow(ba, component, sub, new Object[]{arg1, arg2});
    }

    private static void callSubDelayed(final BA ba, final Object component, final String sub, final Object[] args) {
        BA.handler.post(new Runnable() {
            @Override
            public void run() {
                deliverDelayed(ba, component, sub, args);
            }
        });
    }

    /** Calls the sub when the target runs; otherwise keeps the call until it does, starting the module. */
    private static void deliverDelayed(final BA ba, final Object component, final String sub, final Object[] args) {
        if (component instanceof B4AClass) {
            BA target = ((B4AClass) component).getBA();
            if (target != null) {
                target.raiseEvent2(ba.classInstance, true, sub, false, args);
            }
            return;
        }
        Class<?> module = (Class<?>) component;
        BA target = moduleBA(module);
        if (target != null && !target.isActivityPaused()) {
            target.raiseEvent2(ba.classInstance, true, sub, false, args);
            return;
        }
        Runnable retry = new Runnable() {
            @Override
            public void run() {
                deliverDelayed(ba, component, sub, args);
            }
        };
        if (BA.addCallWaitingForModule(module.getName(), retry)) {
            startModule(ba, module);
        }
    }

    private static Object callSubNow(BA ba, Object component, String sub, Object[] args) {
        BA target;
        if (component instanceof B4AClass) {
            target = ((B4AClass) component).getBA();
        } else {
            target = moduleBA((Class<?>) component);
            if (target != null && target.isActivityPaused()) {
                return null;
            }
        }
        if (target == null) {
            return null;
        }
        return target.raiseEvent2(ba.classInstance, true, sub, false, args);
    }

    public static boolean SubExists(BA ba, Object component, String sub) {
        if (component == null) {
            return false;
        }
        if (component instanceof B4AClass) {
            BA target = ((B4AClass) component).getBA();
            return target != null && target.subExists(sub);
        }
        Class<?> module = (Class<?>) component;
        BA target = moduleBA(module);
        if (Activity.class.isAssignableFrom(module) && (target == null || target.isActivityPaused())) {
            return false;
        }
        if (target != null) {
            return target.subExists(sub);
        }
        for (Method m : module.getDeclaredMethods()) {
            if (m.getName().equalsIgnoreCase("_" + sub)) {
                return true;
            }
        }
        return false;
    }

    public static boolean IsPaused(BA ba, Object component) {
        BA target = component instanceof B4AClass ? ((B4AClass) component).getBA() : moduleBA((Class<?>) component);
        return target == null || target.isActivityPaused();
    }

    /** The BA of an activity or service module (its static processBA), or null while it never ran. */
    private static BA moduleBA(Class<?> module) {
        try {
            return (BA) module.getField("processBA").get(null);
        } catch (NoSuchFieldException e) {
            return null;
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    // ---- starting and stopping modules ----

    public static void StartActivity(BA ba, Object activity) {
        if (activity instanceof Class) {
            startModule(ba, (Class<?>) activity);
            noteStarting((Class<?>) activity);
        } else {
            startIntent(ba, (Intent) activity);
        }
    }

    public static void StartService(BA ba, Object service) {
        startModule(ba, (Class<?>) service);
        noteStarting((Class<?>) service);
    }

    /** A module asked to start: delayed calls made before it runs wait for it without starting it again. */
    private static void noteStarting(Class<?> module) {
        BA target = moduleBA(module);
        if (target == null || target.isActivityPaused()) {
            BA.addCallWaitingForModule(module.getName(), null);
        }
    }

    private static void startModule(BA ba, Class<?> module) {
        Intent in = new Intent(BA.applicationContext, module);
        if (Service.class.isAssignableFrom(module)) {
            BA.applicationContext.startService(in);
        } else {
            startIntent(ba, in);
        }
    }

    private static void startIntent(BA ba, Intent in) {
        Context c = activityOf(ba);
        if (c == null) {
            c = BA.applicationContext;
            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        c.startActivity(in);
    }

    /** The activity behind a BA: its own, or the current activity BA of its module. */
    private static Activity activityOf(BA ba) {
        if (ba.activity != null) {
            return ba.activity;
        }
        if (ba.sharedProcessBA.activityBA != null) {
            BA activityBA = ba.sharedProcessBA.activityBA.get();
            if (activityBA != null) {
                return activityBA.activity;
            }
        }
        return null;
    }

    // ---- dialogs, toasts and logs ----

    /**
     * Shows a dialog with up to three buttons (an empty caption leaves that button out) on the activity of
     * ba, and raises msgbox_result on ba with DialogResponse.POSITIVE / CANCEL / NEGATIVE and the
     * returned dialog as sender. Cancelling it (when cancelable) answers CANCEL.
     */
    public static Object Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel,
            String negative, CanvasWrapper.BitmapWrapper icon, final BA ba, boolean cancelable) {
        Activity act = activityOf(ba);
        AlertDialog.Builder builder = new AlertDialog.Builder(act);
        builder.setMessage(message).setTitle(title).setCancelable(cancelable);
        if (positive.length() > 0) {
            builder.setPositiveButton(positive, answer(ba, DialogResponse.POSITIVE));
        }
        if (cancel.length() > 0) {
            builder.setNeutralButton(cancel, answer(ba, DialogResponse.CANCEL));
        }
        if (negative.length() > 0) {
            builder.setNegativeButton(negative, answer(ba, DialogResponse.NEGATIVE));
        }
        if (icon != null && icon.IsInitialized()) {
            builder.setIcon(new BitmapDrawable(act.getResources(), (Bitmap) icon.getObject()));
        }
        AlertDialog dialog = builder.create();
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                ba.raiseEvent2(d, true, "msgbox_result", false, DialogResponse.CANCEL);
            }
        });
        dialog.show();
        Msgbox.track(dialog);
        return dialog;
    }

    private static DialogInterface.OnClickListener answer(final BA ba, final int result) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                ba.raiseEvent2(d, true, "msgbox_result", false, result);
            }
        };
    }

    /** No code here shows a progress dialog, so there is none to hide. */
    public static void ProgressDialogHide() {
    }

    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void LogImpl(String id, String message, int color) {
        // id and color are dropped in this stub, unlike B4A, whose IDE log shows a colored message
        // in its color.
        BA.LogInfo(message);
    }

    public static B4AException LastException(BA ba) {
        B4AException e = new B4AException();
        e.setObject(ba.getLastException());
        return e;
    }

    // ---- sizes ----

    public static int DipToCurrent(int length) {
        return (int) (Density * length);
    }

    public static int PerXToCurrent(float percent, BA ba) {
        int width = ba.vg != null && ba.vg.getWidth() > 0 ? ba.vg.getWidth()
                : ba.context.getResources().getDisplayMetrics().widthPixels;
        return (int) (width * percent / 100);
    }

    public static int PerYToCurrent(float percent, BA ba) {
        int height = ba.vg != null && ba.vg.getHeight() > 0 ? ba.vg.getHeight()
                : ba.context.getResources().getDisplayMetrics().heightPixels;
        return (int) (height * percent / 100);
    }

    // ---- values ----

    public static List ArrayToList(Object[] array) {
        List list = new List();
        list.setObject(new ArrayList<Object>(Arrays.asList(array)));
        return list;
    }

    public static boolean IsNumber(String text) {
        return text.trim().matches("[-+]?(\\d+\\.?\\d*|\\.\\d+)([eE][-+]?\\d+)?");
    }

    public static String NumberFormat(double number, int minimumIntegers, int maximumFractions) {
        return NumberFormat2(number, minimumIntegers, maximumFractions, 0, true);
    }

    public static String NumberFormat2(double number, int minimumIntegers, int maximumFractions,
            int minimumFractions, boolean groupingUsed) {
        java.text.NumberFormat nf = java.text.NumberFormat.getInstance(BA.cul);
        nf.setMinimumIntegerDigits(minimumIntegers);
        nf.setMaximumFractionDigits(maximumFractions);
        nf.setMinimumFractionDigits(minimumFractions);
        nf.setGroupingUsed(groupingUsed);
        return nf.format(number);
    }

    /** The value of a $"..."$ placeholder: only the plain (empty) format is used by the app. */
    public static String SmartStringFormatter(String format, Object value) {
        // Any non-empty format throws in this stub, unlike B4A, where formats such as "1.2",
        // "Date" or "Time" shape the value.
        if (format.length() > 0) {
            throw new IllegalArgumentException("Unsupported smart string format: " + format);
        }
        return value instanceof Number ? BA.numberText((Number) value) : String.valueOf(value);
    }

    public static int Rnd(int min, int max) {
        return min + random.nextInt(max - min);
    }

    public static char Chr(int code) {
        return (char) code;
    }

}
