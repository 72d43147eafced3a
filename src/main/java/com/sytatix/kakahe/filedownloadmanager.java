package com.sytatix.kakahe;

/** The app's filedownloadmanager, under this copy's package. */
public class filedownloadmanager extends com.sytatix.gif.video.downloader.fortwitter.filedownloadmanager {
}
