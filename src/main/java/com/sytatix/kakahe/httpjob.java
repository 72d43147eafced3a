package com.sytatix.kakahe;

/** The app's httpjob, under this copy's package. */
public class httpjob extends com.sytatix.gif.video.downloader.fortwitter.httpjob {
}
