package com.telnodor.voicechanger;

/**
 * Marks a type that code shrinking must keep.
 */
public @interface Keep2 {
}
