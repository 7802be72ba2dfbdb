package com.talberel.ftputil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.android.dahua.dhcommon.util.AppContextUtil;
import com.talberel.ftputil.config.FtpConfig;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.util.Collections;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/** Alarm pictures come from a real FTP server on loopback (Apache FtpServer). */
@RunWith(RobolectricTestRunner.class)
public class FtpImageLoaderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private FtpServer server;
    private int port;
    private final BlockingQueue<Object> events = new ArrayBlockingQueue<>(10);

    @Before
    public void startServer() throws Exception {
        File pics = folder.newFolder("pics");
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xFF1A8CFF);
        try (FileOutputStream out = new FileOutputStream(new File(pics, "alarm.png"))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        FtpServerFactory factory = new FtpServerFactory();
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress("127.0.0.1");
        listener.setPort(port);
        factory.addListener("default", listener.createListener());
        BaseUser user = new BaseUser();
        user.setName("alarm");
        user.setPassword("alarm123");
        user.setHomeDirectory(folder.getRoot().getPath());
        user.setAuthorities(Collections.singletonList(new WritePermission()));
        factory.setUserManager(new PropertiesUserManagerFactory().createUserManager());
        factory.getUserManager().save(user);
        server = factory.createServer();
        server.start();
        AppContextUtil.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void picturesDownloadOnceThenComeFromTheCache() throws Exception {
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

        String url = "ftp://127.0.0.1:" + port + "/pics/alarm.png";
        loader.loadBitmap(url, true, 40, 30);
        Object loaded = events.poll(10, TimeUnit.SECONDS);
        assertTrue(String.valueOf(loaded), loaded instanceof Bitmap);
        assertEquals(40, ((Bitmap) loaded).getWidth());

        // with the server gone, the picture is still there: in memory and on disk
        server.stop();
        assertNotNull(loader.getCachedBitmap(url, true));
        assertNotNull(loader.getBitmap(url, false, 40, 30));
    }
}
