package com.telnodor.voicechanger;

import com.hjq.bar.TitleBar;

/**
 * The app's name for the title bar's left, title and right click listener.
 */
public interface TitleBarClickListener extends TitleBar.OnTitleBarListener {
}
