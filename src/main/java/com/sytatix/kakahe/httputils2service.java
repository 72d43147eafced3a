package com.sytatix.kakahe;

/** The app's httputils2service, under this copy's package. */
public class httputils2service extends com.sytatix.gif.video.downloader.fortwitter.httputils2service {
}
