/*
 * Keeps process-wide lookup tables for the map screens: bitmaps in an LRU cache bounded by an
 * eighth of the maximum heap, files keyed by string, integer counts per key, and a shared list of
 * channel points. putBitmap and putFile keep the first value stored for a key and ignore later
 * ones, while putCount overwrites.
 */
package com.android.dahua.map.grating;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;

import androidx.collection.ArrayMap;
import androidx.collection.LruCache;

import com.android.business.entity.emap.EMapChannelPoint;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapImageCache {

    private Map<String, Integer> counts = null;
    private LruCache<String, Bitmap> bitmapCache;
    private ArrayMap<String, File> fileCache;
    private List<EMapChannelPoint> channelPoints;

    private volatile static MapImageCache instance;

    /**
     * Double-checked locking; the volatile field ensures other threads see a fully built instance.
     */
    public static MapImageCache getInstance() {
        if (instance == null) {
            synchronized (MapImageCache.class) {
                if (instance == null) {
                    instance = new MapImageCache();
                }
            }
        }
        return instance;
    }

    public MapImageCache() {
        counts = new HashMap<String, Integer>();
        // The budget is in bytes, matching sizeOf: a 256 MB maximum heap allows 32 MB of bitmaps
        // before least recently used entries are evicted.
        final int maxSize = (int) (Runtime.getRuntime().maxMemory() / 8);
        bitmapCache = new LruCache<String, Bitmap>(maxSize) {
            @SuppressLint("NewApi")
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
        fileCache = new ArrayMap<>();
    }

    public void putBitmap(String key, Bitmap value) {
        if (getBitmap(key) == null) {
            bitmapCache.put(key, value);
        }
    }

    public Bitmap getBitmap(String key) {
        return bitmapCache.get(key);
    }

    public void putCount(String key, int count) {
        counts.put(key, count);
    }

    public int getCount(String key) {
        // A key with no stored count reads as 1.
        if (counts.get(key) == null) {
            return 1;
        }
        return counts.get(key);
    }

    public void putFile(String key, File value) {
        if (getFile(key) == null) {
            fileCache.put(key, value);
        }
    }

    public File getFile(String key) {
        return fileCache.get(key);
    }

    public List<EMapChannelPoint> getChannelPoints() {
        return channelPoints;
    }

    public void setChannelPoints(List<EMapChannelPoint> channelPoints) {
        // Stores the caller's list reference as is.
        this.channelPoints = channelPoints;
    }
}
