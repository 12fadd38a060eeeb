package app.paint

import com.tencent.mmkv.MMKV

/**
 * Created when first read, so MMKV must already be initialized by then.
 */
val kv = MMKV.defaultMMKV()
