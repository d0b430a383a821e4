/*
 * Joins the progress and completion listener contracts into one type without adding methods.
 */
package com.telnodor.voicechanger;

public interface DownloadObserver extends ProgressListener,CompletionListener
{
	}
