package com.talberel.ftputil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.android.dahua.dhcommon.util.AppContextUtil;
import com.talberel.ftputil.config.FtpConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/** Alarm pictures come from a real FTP server on loopback. */
@RunWith(RobolectricTestRunner.class)
public class FtpImageLoaderTest {
    private final BlockingQueue<Object> events = new ArrayBlockingQueue<>(10);

    @Test
    public void picturesDownloadOnceThenComeFromTheCache() throws Exception {
        AppContextUtil.init(RuntimeEnvironment.getApplication());
        int port = AlarmPictureServer.port();
        FtpImageLoader loader = FtpImageLoader.getInstance();
        loader.initConnection(new FtpConfig.Builder().setHost("127.0.0.1").setPort(port)
                .setUser("alarm").setPassword("alarm123").build(), new FtpLoadListener() {
            @Override
            public void onImageLoaded(String uri, Object img, boolean fromCache) {
                events.add(img == null ? "none" : img);
            }

            @Override
            public void onConnected() {
                events.add("connected");
            }

            @Override
            public void onConnectFailed() {
                events.add("failed");
            }
        });
        assertEquals("connected", events.poll(10, TimeUnit.SECONDS));

        String url = "ftp://127.0.0.1:" + port + "/alarm/" + AlarmPictureServer.PICTURE;
        loader.loadBitmap(url, true, 40, 30);
        Object loaded = events.poll(10, TimeUnit.SECONDS);
        assertTrue(String.valueOf(loaded), loaded instanceof Bitmap);
        assertEquals(40, ((Bitmap) loaded).getWidth());

        // with the picture gone from the server, it is still there: in memory and on disk
        byte[] kept = java.nio.file.Files.readAllBytes(AlarmPictureServer.file().toPath());
        assertTrue(AlarmPictureServer.file().delete());
        try {
            assertNotNull(loader.getCachedBitmap(url, true));
            assertNotNull(loader.getBitmap(url, false, 40, 30));
        } finally {
            java.nio.file.Files.write(AlarmPictureServer.file().toPath(), kept);
        }
    }
}
