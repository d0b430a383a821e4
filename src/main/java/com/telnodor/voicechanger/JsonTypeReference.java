package com.telnodor.voicechanger;

import com.alibaba.fastjson.TypeReference;

/**
 * Captures a generic type for fastjson: subclass it anonymously and read getType().
 */
public class JsonTypeReference<T> extends TypeReference<T> {
}
