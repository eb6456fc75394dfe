/*
 * Captures Map<String, Any> at runtime, giving the type key under which MapDeserializer is
 * registered.
 */
package com.meta.biz.ugc.util

import com.google.gson.reflect.TypeToken

class MapTypeToken : TypeToken<Map<String, Any>>()
