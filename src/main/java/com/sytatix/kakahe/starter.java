package com.sytatix.kakahe;

/** The app's starter, under this copy's package. */
public class starter extends com.sytatix.gif.video.downloader.fortwitter.starter {
}
