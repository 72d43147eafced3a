// Stand-in for the runtime's Regex keyword: split and find with java.util.regex.
package anywheresoftware.b4a.keywords;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Regex {
    public static String[] Split(String pattern, String text) {
        return Pattern.compile(pattern).split(text);
    }

    /** options are java.util.regex.Pattern flags (e.g. 2 = CASE_INSENSITIVE). */
    public static MatcherWrapper Matcher2(String pattern, int options, String text) {
        MatcherWrapper mw = new MatcherWrapper();
        mw.matcher = Pattern.compile(pattern, options).matcher(text);
        return mw;
    }

    public static class MatcherWrapper {
        Matcher matcher;

        public boolean Find() {
            return matcher.find();
        }

        /** The text of the last match. */
        public String getMatch() {
            return matcher.group();
        }
    }
}
