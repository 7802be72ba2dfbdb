/*
 * Loads images for remote FTP or FTPS URIs through a memory cache, a disk cache and the network,
 * and reports results through one FtpLoadListener. initConnection stores the listener and config,
 * then on the shared three-thread pool builds a SecureFtpConnection or PlainFtpConnection and
 * connects it. loadBitmap later runs on the same pool and tries memory, then the DiskLruCache
 * snapshot, then downloadBitmap. Connection setup and every download lock FtpConnection.class, so
 * only one network transfer uses the connection at a time. initConnection must have finished
 * before a load reaches the network, because downloadBitmap uses the connection field it sets.
 */
package com.talberel.ftputil;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.velvara.logmodule.FileLogger;
import com.talberel.ftputil.cache.BitmapCache;
import com.jakewharton.disklrucache.DiskLruCache;
import com.talberel.ftputil.config.FtpConfig;
import com.talberel.ftputil.config.FtpConfigManager;
import com.talberel.ftputil.config.MediaUtils;

public class FtpImageLoader {
    private static final String logTag = "c";

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built loader to
     * other threads.
     */
    private static volatile FtpImageLoader instance;
    private FtpLoadListener listener;

    private boolean secure;

    private FtpConnection connection;
    /**
     * Three worker threads: cache hits can run in parallel, while network work is serialized by
     * the FtpConnection.class lock.
     */
    private ExecutorService executor;

    private FtpImageLoader() {
        FtpManager.getInstance();
        executor = Executors.newFixedThreadPool(3);
    }

    public static FtpImageLoader getInstance() {
        if (instance == null) {
            synchronized (FtpImageLoader.class) {
                if (instance == null) {
                    instance = new FtpImageLoader();
                }
            }
        }
        return instance;
    }

    /**
     * Throws NullPointerException for a null config before any state changes. The listener given
     * here receives every later callback, including those of loadBitmap, so it has to be set
     * before any load.
     */
    public void initConnection(FtpConfig ftpConfig, FtpLoadListener listener) {
        if (ftpConfig == null) {
            throw new NullPointerException("FtpConfig cannot be null!");
        }
        this.listener = listener;
        FtpConfigManager.getInstance().setConfig(ftpConfig);
        // The config's passive flag decides below whether a SecureFtpConnection or a
        // PlainFtpConnection is created.
        secure = ftpConfig.isPassive();
        executor.submit(new Runnable() {
            @Override
            public void run() {
                // Same lock as downloadBitmap, so a connection is never swapped while a transfer
                // is reading from it. A live existing connection is reused and only reported as
                // connected.
                synchronized (FtpConnection.class) {
                    if (connection != null && connection.isConnected()) {
                        FtpImageLoader.this.listener.onConnected();
                    } else {
                        if (secure) {
                            connection = new SecureFtpConnection();
                        } else {
                            connection = new PlainFtpConnection();
                        }
                        boolean connectResult = connection.connect();

                        if (connectResult) {
                            FtpImageLoader.this.listener.onConnected();
                        } else {
                            FtpImageLoader.this.listener.onConnectFailed();
                        }
                    }
                }
            }
        });

    }

    /**
     * Synchronous and cache-only: with fromCahce true it reads memory alone, otherwise it decodes
     * the disk entry scaled for width and height. It never reaches the network.
     */
    public Bitmap getBitmap(String uri, boolean fromCahce, int width, int height) {
        String key = BitmapCache.getInstance().toKey(uri);
        Bitmap bitmap = null;
        if (fromCahce) {
            bitmap = BitmapCache.getInstance().getFromMemory(key);
        } else {
            bitmap = BitmapCache.getInstance().loadFromDisk(key, width, height);
        }

        return bitmap;
    }

    /**
     * Asynchronous load whose result arrives through listener.onImageLoaded on a pool thread. With
     * fromCahce true the order is memory, then disk (scaled, then stored in memory), then network.
     * With false the memory cache is skipped, and the disk entry is decoded at full size without
     * being put in memory.
     */
    public void loadBitmap(final String uri, final boolean fromCahce, final int width, final int height) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                FileLogger.error(logTag, "FTPS start download---");
                String key = BitmapCache.getInstance().toKey(uri);
                Bitmap bitmap = null;
                if (fromCahce) {
                    bitmap = BitmapCache.getInstance().getFromMemory(key);
                    if (bitmap != null) {
                        FileLogger.error(logTag, "FTPS get bitmap from memory---");
                        listener.onImageLoaded(uri, bitmap, fromCahce);
                    } else {
                        DiskLruCache.Snapshot snapshot = BitmapCache.getInstance().getSnapshot(key);
                        if (snapshot != null) {
                            FileLogger.error(logTag, "FTPS get bitmap from DiskLruCache");
                            // The cast assumes stream index 0 of the disk entry is a file stream,
                            // so the decoder can read it through its descriptor.
                            FileInputStream fis = (FileInputStream) snapshot.getInputStream(0);
                            FileDescriptor fd = null;
                            try {
                                fd = fis.getFD();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            if (fd != null) {
                                BitmapFactory.Options opts = new BitmapFactory.Options();
                                // The first pass only fills the image's outWidth and outHeight
                                // without allocating pixels. calculateInSampleSize combines them
                                // with the requested width and height, and the second pass decodes
                                // at that sample size.
                                opts.inJustDecodeBounds = true;
                                BitmapFactory.decodeFileDescriptor(fd, null, opts);
                                opts.inSampleSize = MediaUtils.calculateInSampleSize(opts, width, height);
                                opts.inJustDecodeBounds = false;
                                bitmap = BitmapFactory.decodeFileDescriptor(fd, null, opts);
                                // A disk entry that fails to decode is treated as a miss and
                                // fetched again from the server.
                                if (bitmap == null) {
                                    downloadBitmap(uri, key, fromCahce, width, height);
                                } else {
                                    BitmapCache.getInstance().putBitmap(key, bitmap);
                                    listener.onImageLoaded(uri, bitmap, fromCahce);
                                }
                            }
                            // Closing the snapshot releases the disk cache entry's stream after
                            // decoding.
                            snapshot.close();
                        } else {
                            downloadBitmap(uri, key, fromCahce, width, height);
                        }
                    }
                } else {
                    DiskLruCache.Snapshot snapshot = BitmapCache.getInstance().getSnapshot(key);
                    if (snapshot != null) {
                        FileLogger.error(logTag, "FTPS get bitmap from DiskLruCache");
                        FileInputStream fis = (FileInputStream) snapshot.getInputStream(0);
                        FileDescriptor fd = null;
                        try {
                            fd = fis.getFD();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (fd != null) {
                            // Full-size decode with no sample size, so width and height only
                            // matter if this falls back to the network.
                            bitmap = BitmapFactory.decodeFileDescriptor(fd);
                            snapshot.close();
                            if (bitmap == null) {
                                downloadBitmap(uri, key, fromCahce, width, height);
                            } else {
                                listener.onImageLoaded(uri, bitmap, fromCahce);
                            }
                        } else {
                            snapshot.close();
                            downloadBitmap(uri, key, fromCahce, width, height);
                        }
                    } else {
                        downloadBitmap(uri, key, fromCahce, width, height);
                    }
                }
            }
        });
    }

    /**
     * Runs on a pool thread under FtpConnection.class, so concurrent loads queue here. The
     * listener is called exactly once per call: with null at once if no stream opened, otherwise
     * from the finally block with whatever bitmap was decoded, which is null when reading or
     * decoding failed.
     */
    private void downloadBitmap(String uri, String key, boolean fromCahce, int width, int height) {
        synchronized (FtpConnection.class) {
            InputStream fis = connection.openStream(uri);
            InputStream bitmapFis = null;
            InputStream cacheFis = null;
            Bitmap bitmap = null;

            if (fis == null) {
                listener.onImageLoaded(uri, bitmap, fromCahce);
                return;
            }

            InputStream cloneFis = null;
            // The whole file is buffered in memory because each stream is consumed by one read,
            // yet the bytes are needed three times: a bounds pass, a scaled decode and a copy for
            // the disk cache. A 300 KB image therefore holds at least four arrays of about 300 KB
            // at once.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            try {
                int length;
                while ((length = fis.read(buffer)) > -1) {
                    baos.write(buffer, 0, length);
                }
                baos.flush();
                cloneFis = new ByteArrayInputStream(baos.toByteArray());
                bitmapFis = new ByteArrayInputStream(baos.toByteArray());
                cacheFis = new ByteArrayInputStream(baos.toByteArray());

                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(cloneFis, null, opts);
                opts.inSampleSize = MediaUtils.calculateInSampleSize(opts, width, height);
                opts.inJustDecodeBounds = false;
                bitmap = BitmapFactory.decodeStream(bitmapFis, null, opts);

                // The memory cache gets the scaled bitmap while the disk cache gets the original
                // bytes, so later disk reads can rescale for other sizes.
                BitmapCache.getInstance().putBitmap(key, bitmap);
                BitmapCache.getInstance().putStream(key, cacheFis);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fis != null) {
                    try {
                        // The remote stream is closed before completePending, which reads the
                        // server's final reply for the transfer. Without it, the next retrieval on
                        // the same control connection would see that stale reply.
                        fis.close();
                        connection.completePending();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (cloneFis != null) {
                    try {
                        cloneFis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (bitmapFis != null) {
                    try {
                        bitmapFis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (cacheFis != null) {
                    try {
                        cacheFis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                listener.onImageLoaded(uri, bitmap, fromCahce);
            }
        }
    }

    /**
     * Memory is the default here and fromDisk selects the disk entry, the reverse flag sense of
     * getBitmap. The disk read passes 0 for both sizes.
     */
    public Bitmap getCachedBitmap(String uri, boolean fromDisk) {
        String key = BitmapCache.getInstance().toKey(uri);
        Bitmap bitmap = null;
        if (!fromDisk) {
            bitmap = BitmapCache.getInstance().getFromMemory(key);
        } else {
            bitmap = BitmapCache.getInstance().loadFromDisk(key, 0, 0);
        }

        return bitmap;
    }

}
