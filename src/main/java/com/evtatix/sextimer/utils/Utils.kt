/*
 * Returns a password's SHA-256 digest as lowercase hex, encoded in the default charset.
 */
package com.evtatix.sextimer.utils

import com.google.common.hash.Hashing
import java.nio.charset.Charset

fun hashPassword(password: String): String {
    return Hashing.sha256()
            .hashString(password, Charset.defaultCharset())
            .toString()

}
