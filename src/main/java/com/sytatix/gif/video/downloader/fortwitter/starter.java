package com.sytatix.gif.video.downloader.fortwitter;

/**
 * The starter module. It holds no process globals of its own.
 */
public class starter {
public static Class<?> getObject() {
    return starter.class;
}
public static String  _process_globals() throws Exception{
return "";
}
}
