package com.sytatix.kakahe;

/** The app's activity_temp, under this copy's package. */
public class activity_temp extends com.sytatix.gif.video.downloader.fortwitter.activity_temp {
}
