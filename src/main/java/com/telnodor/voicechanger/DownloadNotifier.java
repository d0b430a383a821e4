/*
 * Marks the TaskCallback contract to be kept by code shrinking, without adding methods.
 */
package com.telnodor.voicechanger;

import android.support.annotation.Keep;

@Keep
public interface DownloadNotifier extends TaskCallback
{
	}
