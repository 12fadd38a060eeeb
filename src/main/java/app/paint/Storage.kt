/*
 * Stores a privacy-agreed flag in MMKV; it reads false until agreePrivacy runs.
 */
package app.paint

import com.tencent.mmkv.MMKV

object Storage {
    val kv = MMKV.defaultMMKV()
}

private const val PRIVACY_AGREED = "privacy_agreed"

fun MMKV.isPrivacyAgreed() = decodeBool(PRIVACY_AGREED, false)

fun MMKV.agreePrivacy() {
    encode(PRIVACY_AGREED, true)
}
