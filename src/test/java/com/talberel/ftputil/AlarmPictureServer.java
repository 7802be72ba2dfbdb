package com.talberel.ftputil;

import android.graphics.Bitmap;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.nio.file.Files;

/**
 * The FTP server of the alarm pictures (Apache FtpServer on loopback, user alarm/alarm123), one
 * for the whole run: the picture loader keeps its connection as the app does. It holds
 * alarm/pics/a1.png, a 40 x 30 picture.
 */
public final class AlarmPictureServer {
    public static final String PICTURE = "pics/a1.png";
    private static int port;
    private static File home;

    private AlarmPictureServer() {
    }

    public static synchronized int port() throws Exception {
        // port stays 0 until it is set below, so the setup runs once; synchronized keeps two
        // concurrent first calls from both starting a server.
        if (port == 0) {
            home = Files.createTempDirectory("alarm-ftp").toFile();
            File pictures = new File(home, "alarm/pics");
            pictures.mkdirs();
            Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            picture.eraseColor(0xFF1A8CFF);
            try (FileOutputStream out = new FileOutputStream(new File(pictures, "a1.png"))) {
                // PNG is lossless, so the quality of 100 does not change the file.
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // An ephemeral socket is bound to obtain a free port and is closed before the FTP
            // listener binds that port.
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
            user.setHomeDirectory(home.getPath());
            // The one user is saved into a fresh properties-based user manager.
            factory.setUserManager(new PropertiesUserManagerFactory().createUserManager());
            factory.getUserManager().save(user);
            FtpServer server = factory.createServer();
            server.start();
        }
        return port;
    }

    /** The picture's file on the server. */
    public static File file() {
        return new File(home, "alarm/" + PICTURE);
    }
}
