// Stand-in for the B4A NotificationBuilder library: builds an android Notification with
// Notification.Builder and posts or cancels it through NotificationManager.
package barxdroid.NotificationBuilder;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/** getObject() is the Notification.Builder, so callers may set more on it (e.g. setChannelId). */
public class NotificationBuilder extends AbsObjectWrapper<Notification.Builder> {
    private Context context;
    private int defaults;

    public void Initialize(BA ba) {
        context = ba.context;
        defaults = 0;
        setObject(new Notification.Builder(context));
    }

    /** name is a drawable of the app (e.g. "icon"); the app's icon when there is none. */
    public void setSmallIcon(String name) {
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        if (id == 0) {
            id = context.getApplicationInfo().icon;
        }
        getObject().setSmallIcon(id);
    }

    /** Touching the notification starts this activity (the module's class). */
    public void setActivity(BA ba, Object activity) {
        Intent intent = new Intent(context, (Class<?>) activity);
        getObject().setContentIntent(PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
    }

    public void setContentTitle(String title) {
        getObject().setContentTitle(title);
    }

    public void setContentText(String text) {
        getObject().setContentText(text);
    }

    public void setOnGoingEvent(boolean ongoing) {
        getObject().setOngoing(ongoing);
    }

    public void setDefaultSound(boolean on) {
        setDefault(Notification.DEFAULT_SOUND, on);
    }

    public void setDefaultLight(boolean on) {
        setDefault(Notification.DEFAULT_LIGHTS, on);
    }

    public void setDefaultVibrate(boolean on) {
        setDefault(Notification.DEFAULT_VIBRATE, on);
    }

    private void setDefault(int flag, boolean on) {
        defaults = on ? defaults | flag : defaults & ~flag;
        getObject().setDefaults(defaults);
    }

    /** Posts the notification under id. From API 26 on, one without a channel gets a default one. */
    public void Notify(BA ba, int id) {
        NotificationManager nm = (NotificationManager) ba.context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = getObject().build();
        if (Build.VERSION.SDK_INT >= 26 && n.getChannelId() == null) {
            nm.createNotificationChannel(new NotificationChannel("default", "Notifications",
                    NotificationManager.IMPORTANCE_DEFAULT));
            n = getObject().setChannelId("default").build();
        }
        nm.notify(id, n);
    }

    public void Cancel(BA ba, int id) {
        ((NotificationManager) ba.context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(id);
    }
}
