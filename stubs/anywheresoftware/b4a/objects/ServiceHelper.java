// Stand-in for the runtime's ServiceHelper: what the service modules' boilerplate calls when they are
// created and started (and the activity boilerplate, to get the starter service going).
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
    private final Service service;

    public ServiceHelper(Service service) {
        this.service = service;
    }

    /** Process-wide setup of the service modules; they need none here. */
    public static void init() {
    }

    public static class StarterHelper {
        /**
         * Starts the app's starter service when the app has one (a Service module named "starter") that
         * is not running yet. Returns true: the activity goes on to lay out at once.
         */
        public static boolean startFromActivity(Activity activity, BA processBA, Runnable waitForLayout, boolean b) {
            startStarter(processBA);
            // Returns true right after asking Android to start the starter service, so the
            // activity lays out before the starter's Service_Create has run; B4A instead returns
            // false and lays out only once the starter has been created and started.
            return true;
        }

        /** Same for a service being created; true: it raises service_create now. */
        public static boolean startFromServiceCreate(BA processBA, boolean b) {
            startStarter(processBA);
            return true;
        }

        private static void startStarter(BA ba) {
            String pkg = BA.applicationContext.getPackageName();
            Class<?> starter;
            try {
                starter = Class.forName(pkg + ".starter");
            } catch (ClassNotFoundException e) {
                return;
            }
            if (!Service.class.isAssignableFrom(starter) || ba.className.equals(starter.getName())) {
                return;
            }
            try {
                if (starter.getField("processBA").get(null) != null) {
                    return;
                }
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
            BA.applicationContext.startService(new Intent(BA.applicationContext, starter));
        }

        /** The service was created (service_create raised), so the start is handled now. */
        public static boolean onStartCommand(BA processBA, Runnable handleStart) {
            handleStart.run();
            return true;
        }

        /** Runs a create-and-start the service put off (not used while onStartCommand handles starts at once). */
        public static void addWaitForLayout(Runnable r) {
            BA.handler.post(r);
        }

        public static void removeWaitForLayout() {
            // addWaitForLayout keeps nothing to remove: the posted runnable runs once.
        }

        /** The intent that started the service (the one a receiver forwarded, when there is one). */
        public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA ba) {
            Intent in = intent;
            if (in != null && in.hasExtra("b4a_internal_intent")) {
                in = in.getParcelableExtra("b4a_internal_intent");
            }
            IntentWrapper iw = new IntentWrapper();
            iw.setObject(in);
            return iw;
        }

        public static void startServiceFromReceiver(Context context, Intent intent, boolean foreground, Class<?> cls) {
            context.startService(intent);
        }
    }
}
