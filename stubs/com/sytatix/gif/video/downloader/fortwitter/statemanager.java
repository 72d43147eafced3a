// Stand-in for the StateManager code module: the app only names it as a type, so it is empty.
package com.sytatix.gif.video.downloader.fortwitter;

public class statemanager {
}
