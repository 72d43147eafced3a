package com.sytatix.kakahe;

/** The app's tuphanlib, under this copy's package. */
public class tuphanlib extends com.sytatix.gif.video.downloader.fortwitter.tuphanlib {
}
