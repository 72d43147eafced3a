package com.sytatix.kakahe;

/** The app's tabstripviewpagerextended, under this copy's package. */
public class tabstripviewpagerextended extends com.sytatix.gif.video.downloader.fortwitter.tabstripviewpagerextended {
}
