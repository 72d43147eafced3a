/*
 * Returns its own class object, and an empty process-globals step that
 * main.initializeProcessGlobals calls once.
 */
package com.sytatix.gif.video.downloader.fortwitter;

/**
 * A module that the others name but do not call.
 */
public class activity_temp {
public static Class<?> getObject() {
    return activity_temp.class;
}
public static String  _process_globals() throws Exception{
return "";
}
}
