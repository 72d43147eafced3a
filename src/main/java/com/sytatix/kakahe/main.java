package com.sytatix.kakahe;

/** The app's main, under this copy's package. */
public class main extends com.sytatix.gif.video.downloader.fortwitter.main {
}
