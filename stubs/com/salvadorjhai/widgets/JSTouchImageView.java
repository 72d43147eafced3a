// Stand-in for the B4A JSTouchImageView library: an ImageView wrapper (a layout's ImageView).
package com.salvadorjhai.widgets;

import android.widget.ImageView;

import anywheresoftware.b4a.objects.ViewWrapper;

public class JSTouchImageView extends ViewWrapper<ImageView> {
}
