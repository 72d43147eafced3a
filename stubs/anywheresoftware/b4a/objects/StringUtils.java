// Stand-in for the runtime library's StringUtils: Base64 encoding.
package anywheresoftware.b4a.objects;

public class StringUtils {
    /** Base64 without line breaks. */
    public String EncodeBase64(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data);
    }
}
