package com.sytatix.kakahe;

/** The app's statemanager, under this copy's package. */
public class statemanager extends com.sytatix.gif.video.downloader.fortwitter.statemanager {
}
