package com.telnodor.voicechanger;

/**
 * Adds no members of its own; it only gives TaskCallback a separate type name.
 */
@Keep2
public interface DownloadNotifier extends TaskCallback
{
	}
