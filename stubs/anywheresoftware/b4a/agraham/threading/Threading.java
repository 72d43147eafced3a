// Stand-in for the B4A Threading library: runs a sub of a module on a new thread and raises
// "<eventName>_Ended(endedOK As Boolean, error As String)" on the main thread when it ends.
package anywheresoftware.b4a.agraham.threading;

import anywheresoftware.b4a.BA;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Locale;

public class Threading {
    private BA ba;
    private String eventName;

    public void Initialise(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(Locale.ROOT);
    }

    /**
     * Runs sub "_" + lower-case name with args on target (a class instance, or the Class of a
     * static module). error is "" when the sub returned, else the text of what it threw.
     */
    public boolean Start(final Object target, final String sub, final Object[] args) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean endedOK = true;
                String error = "";
                try {
                    Object[] params = args == null ? new Object[0] : args;
                    Class<?> c = target instanceof Class ? (Class<?>) target : target.getClass();
                    String name = "_" + sub.toLowerCase(Locale.ROOT);
                    Method found = null;
                    for (Method m : c.getMethods()) {
                        if (m.getName().equals(name) && m.getParameterCount() == params.length) {
                            found = m;
                            break;
                        }
                    }
                    if (found == null) {
                        throw new NoSuchMethodException(sub);
                    }
                    found.invoke(target instanceof Class ? null : target, params);
                } catch (InvocationTargetException e) {
                    endedOK = false;
                    error = String.valueOf(e.getCause());
                } catch (Exception e) {
                    endedOK = false;
                    error = e.toString();
                }
                if (eventName.length() > 0) {
                    ba.raiseEventFromDifferentThread(Threading.this, null, 0, eventName + "_ended", true,
                            new Object[] {endedOK, error});
                }
            }
        }).start();
        return true;
    }
}
