/*
 * Hands out a DownloadTask from the download library through its single method.
 */
package com.telnodor.voicechanger;

import com.download.library.DownloadTask;

public interface DownloadTaskProvider
{
	DownloadTask getDownloadTask();
	}
