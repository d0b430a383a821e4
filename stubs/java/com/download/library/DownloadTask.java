package com.download.library;

/**
 * Stand-in for the download library's task type (that library is not served); a type only.
 */
public class DownloadTask {
}
