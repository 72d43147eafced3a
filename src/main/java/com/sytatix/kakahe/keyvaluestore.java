package com.sytatix.kakahe;

/** The app's keyvaluestore, under this copy's package. */
public class keyvaluestore extends com.sytatix.gif.video.downloader.fortwitter.keyvaluestore {
}
