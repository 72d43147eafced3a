// Stand-in for the runtime's DateTime keyword: the current time.
package anywheresoftware.b4a.keywords;

public class DateTime {
    /** Milliseconds since the epoch. */
    public static long getNow() {
        return System.currentTimeMillis();
    }
}
