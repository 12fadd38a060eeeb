package diskcache;

import com.bumptech.glide.disklrucache.DiskLruCache;
import com.ralbenex.freepaint.BaseApp;

import java.io.File;
import java.io.IOException;

/**
 * The disk cache of the filter previews, in the app's cache folder: one file per entry, keys
 * hashed by CacheKeyUtil.
 */
public final class DiskLruCacheHelper {
    public DiskLruCache diskLruCache;

    public DiskLruCacheHelper() throws IOException {
        diskLruCache = DiskLruCache.open(new File(BaseApp.instance.getCacheDir(), "filter"), 1, 1, 10 * 1024 * 1024);
    }

    /**
     * The editor of the entry for key, or null while another edit of it is open.
     */
    public DiskLruCache.Editor edit(String key) throws IOException {
        return diskLruCache.edit(CacheKeyUtil.hashKey(key));
    }
}
