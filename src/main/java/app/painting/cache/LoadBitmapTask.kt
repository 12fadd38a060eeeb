package app.painting.cache

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.util.Log
import com.ralbenex.commont.widget.PaintingView
import k1.c
import k1.e_2
import k1.f_2
import k1.j_2
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.channels.FileChannel

class LoadBitmapTask(var paintKey: String?) : ViewTask() {

    override fun execute(pair: PaintingView) {
        var bitmap: Bitmap? = null
        val originKey = pair.currentKey
        if (!paintKey.isNullOrBlank()) {
            // Cache entries are looked up under the paint key prefixed with "bi_". A null or blank
            // key skips the lookup.
            val key = "bi_${paintKey}"
            val data = cache.b()?.loadFromFileWithExpire(key)
            if (data != null && data.isNotEmpty()) {
                bitmap = BitmapFactory.Options().apply {
                    // Canvas.setBitmap needs a mutable bitmap.
                    inMutable = true
                }.run { BitmapFactory.decodeByteArray(data, 0, data.size, this) }
            }
        }


        val key = paintKey
        if (bitmap != null) {
            pair.cachedGenerationId = bitmap.generationId
            pair.backBitmap = bitmap
            pair.backCanvas.setBitmap(pair.backBitmap)
        } else {
            pair.cachedGenerationId = 0
            // On a miss, the existing back bitmap is cleared, not replaced, so its size and canvas
            // stay as they were.
            pair.backBitmap?.eraseColor(Color.TRANSPARENT)
        }
        pair.currentKey = key
        pair.invalidate()

        // Both paintKey and the previous view key must be non-null here, or the !! operators
        // throw.
        f_2.a("test_115", paintKey, originKey, cache.a(paintKey!!), cache.a(originKey!!))

        // Stores the key the view had before, so running the task again swaps back.
        paintKey = originKey
    }

    /** Reads the cached bytes for [key], dropping the entry once its stored expiry time has passed. */
    private fun c.b_2.loadFromFileWithExpire(key: String): ByteArray? {
        val file = File(f, a(key)).takeIf { it.exists() } ?: return null
        var bytes = if (fileExists(file)) readFileBytes(file) else null
        // The header holds the expiry time in seconds.
        val dueTime = if (c.a_2.b(bytes)) {
            try {
                // The seconds are scaled to milliseconds, so "1700000000" becomes 1700000000000.
                // Text that does not parse counts as no expiry.
                String(c.a_2.a(bytes, 2, 12)).toLong() * 1000L
            } catch (e: NumberFormatException) {
                -1L
            }
        } else {
            -1L
        }
        // An expiry of -1 means the entry never expires and is always returned.
        if (!(dueTime != -1L && System.currentTimeMillis() > dueTime)) {
            val now = System.currentTimeMillis()
            // A hit resets the file's last-modified time, and its entry in e, to now.
            file.setLastModified(now)
            e[file] = now
            if (c.a_2.b(bytes)) {
                // The payload starts after the 14-byte header. Bytes without a header are returned
                // whole.
                bytes = c.a_2.a(bytes, 14, bytes!!.size)
            }
            return bytes
        }
        val expired = File(f, a(key)).takeIf { it.exists() }
        if (expired != null) {
            val length = expired.length()
            // The counters change only if the delete succeeds.
            if (expired.delete()) {
                a.addAndGet(-length)
                b.addAndGet(-1)
                e.remove(expired)
            }
        }
        return null
    }

    private fun fileExists(file: File): Boolean {
        // Falls back to a lookup by absolute path, then, on API 29+, to opening the path as a
        // content Uri.
        if (file.exists()) return true
        val path = file.absolutePath
        val byPath = e_2.a(path) ?: return false
        if (byPath.exists()) return true
        if (Build.VERSION.SDK_INT >= 29) {
            val descriptor = try {
                j_2.b().contentResolver.openAssetFileDescriptor(Uri.parse(path), "r")
            } catch (ex: FileNotFoundException) {
                null
            } ?: return false
            try {
                descriptor.close()
            } catch (ex: IOException) {
                // the content is reachable either way
            }
            return true
        }
        return false
    }

    private fun readFileBytes(file: File): ByteArray? {
        var channel: FileChannel? = null
        try {
            channel = RandomAccessFile(file, "r").channel
            if (channel == null) {
                Log.e("FileIOUtils", "fc is null.")
                // A null channel gives an empty array, while I/O errors give null.
                return ByteArray(0)
            }
            val buffer = ByteBuffer.allocate(channel.size().toInt())
            // Once the buffer is full, read returns 0, which ends the loop.
            while (channel.read(buffer) > 0) {
            }
            return buffer.array()
        } catch (ex: IOException) {
            ex.printStackTrace()
            return null
        } finally {
            try {
                channel?.close()
            } catch (ex: IOException) {
                ex.printStackTrace()
            }
        }
    }
}
