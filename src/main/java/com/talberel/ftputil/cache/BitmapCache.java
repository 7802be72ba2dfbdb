/*
 * Caches FTP pictures at two levels under one key from toKey: decoded bitmaps in a memory LruCache
 * sized in bytes, and raw downloaded bytes in a DiskLruCache of at most 50 MiB in FtpManager's
 * folder. The disk cache is opened lazily by disk(), which every disk method goes through, and
 * reopened after clearCache. putStream copies a stream into a disk entry, loadFromDisk decodes
 * that entry with optional subsampling, and putBitmap and getFromMemory serve the memory level;
 * moving a bitmap from disk to memory is left to the caller.
 */
package com.talberel.ftputil.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import com.jakewharton.disklrucache.DiskLruCache;
import com.talberel.ftputil.FtpManager;
import com.talberel.ftputil.config.MediaUtils;

/**
 * Two-level cache of the FTP pictures: decoded bitmaps in memory, the downloaded bytes on disk,
 * both under a key made from the picture's url.
 */
public class BitmapCache {

    /**
     * 50 * 1024 * 1024 = 52,428,800 bytes, computed in int and widened to long.
     */
    private static final long DISK_CACHE_SIZE = 50 * 1024 * 1024;

    private static volatile BitmapCache instance;

    private final LruCache<String, Bitmap> memoryCache;
    private DiskLruCache diskCache;

    private BitmapCache() {
        // The budget is in bytes because sizeOf returns getByteCount; for example, a 256 MiB heap
        // limit gives 32 MiB of bitmaps before the least recently used are evicted.
        memoryCache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }

    public static BitmapCache getInstance() {
        if (instance == null) {
            synchronized (BitmapCache.class) {
                if (instance == null) {
                    instance = new BitmapCache();
                }
            }
        }
        return instance;
    }

    /** The disk cache is opened on first use, in the loader's cache folder. */
    private synchronized DiskLruCache disk() throws IOException {
        // Reopens when the field is null, as after clearCache, or when the cache has been closed;
        // synchronized so two threads cannot open it at once.
        if (diskCache == null || diskCache.isClosed()) {
            File dir = FtpManager.getInstance().getCacheDir();
            // Version 1 and one value per entry, so index 0 is the only stream ever written or
            // read.
            diskCache = DiskLruCache.open(dir, 1, 1, DISK_CACHE_SIZE);
        }
        return diskCache;
    }

    public String toKey(String uri) {
        try {
            // The MD5 digest is printed as 32 lowercase hex digits with leading zeros kept, so
            // every key has the same length and only hex characters.
            byte[] digest = MessageDigest.getInstance("MD5").digest(uri.getBytes());
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // Fallback when MD5 is unavailable: the hashCode as text with the minus sign replaced,
            // e.g. -123 becomes "_123".
            return String.valueOf(uri.hashCode()).replace('-', '_');
        }
    }

    public Bitmap getFromMemory(String key) {
        return memoryCache.get(key);
    }

    public void putBitmap(String key, Bitmap bitmap) {
        // A null bitmap is skipped, since LruCache.put rejects null values.
        if (bitmap != null) {
            memoryCache.put(key, bitmap);
        }
    }

    /**
     * Returns null both for a missing entry and for an I/O failure, so callers cannot tell the two
     * apart.
     */
    public DiskLruCache.Snapshot getSnapshot(String key) {
        try {
            return disk().get(key);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void putStream(String key, InputStream in) {
        DiskLruCache.Editor editor = null;
        OutputStream out = null;
        try {
            editor = disk().edit(key);
            // edit returns null while another editor is open on the same key; the input is then
            // left unread and nothing is written.
            if (editor == null) {
                return;
            }
            out = editor.newOutputStream(0);
            byte[] buffer = new byte[8 * 1024];
            int length;
            // Copies until end of stream; the input stream is not closed here, so its owner must
            // close it.
            while ((length = in.read(buffer)) > -1) {
                out.write(buffer, 0, length);
            }
            out.close();
            // out and editor are nulled once closed and committed so the catch block does not
            // close or abort them again; if commit throws, editor is still set and is aborted.
            out = null;
            editor.commit();
            editor = null;
            // Flushes the journal so the committed entry is recorded at once.
            disk().flush();
        } catch (IOException e) {
            e.printStackTrace();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
            if (editor != null) {
                try {
                    editor.abort();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** Decodes the picture kept on disk, scaled down to about width x height when both are set. */
    public Bitmap loadFromDisk(String key, int width, int height) {
        // The snapshot is closed in the finally block on every path after this point.
        DiskLruCache.Snapshot snapshot = getSnapshot(key);
        if (snapshot == null) {
            return null;
        }
        try {
            byte[] bytes = readAll(snapshot.getInputStream(0));
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // A first pass with inJustDecodeBounds reads only the dimensions used to pick
            // inSampleSize; with a zero or negative width or height the picture is decoded at full
            // size.
            if (width > 0 && height > 0) {
                opts.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);
                opts.inSampleSize = MediaUtils.calculateInSampleSize(opts, width, height);
                opts.inJustDecodeBounds = false;
            }
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            snapshot.close();
        }
    }

    /**
     * Reads the whole entry into memory; the stream is closed by the snapshot's owner, not here.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8 * 1024];
        int length;
        while ((length = in.read(buffer)) > -1) {
            out.write(buffer, 0, length);
        }
        return out.toByteArray();
    }

    public void clearCache(Context context) {
        memoryCache.evictAll();
        try {
            // delete closes the cache and removes its files; the field is then reset so the next
            // disk() call opens a fresh, empty cache.
            disk().delete();
        } catch (IOException e) {
            e.printStackTrace();
        }
        diskCache = null;
    }
}
