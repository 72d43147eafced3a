// Stand-in for the runtime's DialogResponse keyword: the answers of a message box (the values Android
// gives its positive, negative and neutral dialog buttons).
package anywheresoftware.b4a.keywords.constants;

public class DialogResponse {
    public static final int POSITIVE = -1;
    public static final int NEGATIVE = -2;
    public static final int CANCEL = -3;
}
