package com.daldeno.devbox.core.util

import com.tencent.mmkv.MMKV

/** True the first time it is asked for [key] in [mmkv], and false from then on. */
fun firstTime(mmkv: MMKV, key: String): Boolean {
    val first = mmkv.decodeBool(key, true)
    if (first) {
        mmkv.encode(key, false)
    }
    return first
}
