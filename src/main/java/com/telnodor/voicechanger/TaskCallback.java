package com.telnodor.voicechanger;

/**
 * Marks an object that the download library calls back about a task.
 */
public interface TaskCallback {
}
