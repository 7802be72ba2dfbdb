/*
 * FTPS client that lets protected data connections resume the TLS session of the control
 * connection. Before each data socket is used, Commons Net calls _prepareDataSocket_. Through
 * reflection on Android's Conscrypt session context, it stores the control session under the data
 * socket's address and port. Every reflection step is inside a catch, so on failure the error is
 * printed and the data connection goes ahead without the stored session.
 */
package com.talberel.ftputil;

import android.os.Build;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.Socket;

import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSessionContext;
import javax.net.ssl.SSLSocket;

import org.apache.commons.net.ftp.FTPSClient;

import com.velvara.logmodule.FileLogger;

public class SecureFtpClient extends FTPSClient {
    public SecureFtpClient() {
        // Explicit mode: the connection starts in plain text and upgrades to TLS on the control
        // channel.
        super("TLS", false);
    }

    public SecureFtpClient(boolean isImplicit) {
        // With true, the TLS handshake starts as soon as the socket connects.
        super(isImplicit);
    }

    // Registers the control connection's TLS session under the data socket's host and port,
    // so that the data connection resumes the same session.
    @Override
    protected void _prepareDataSocket_(final Socket socket) throws IOException {
        FileLogger.info("Ftp_socket", "" + socket + "  " + socket.getClass().getName());
        if (socket instanceof SSLSocket) {
            // The session is read from the control socket _socket_, not from the data socket being
            // prepared.
            final SSLSession session = ((SSLSocket) _socket_).getSession();
            if (session.isValid()) {

                SSLSessionContext sessionContext = session.getSessionContext();

                FileLogger.info("Ftp_socket", "" + sessionContext + "  " + sessionContext.getClass().getName());
                Class<?> sessionContextClazz = sessionContext.getClass();

                Object cachedSession = null;

                try {
                    Method getSessionMethod = sessionContextClazz.getDeclaredMethod("getSession", String.class,
                            int.class);
                    getSessionMethod.setAccessible(true);
                    // Prefers the session cached under the control peer's host and port. If that
                    // lookup throws or finds nothing, the live control session is used.
                    cachedSession = getSessionMethod.invoke(sessionContext, session.getPeerHost(), session
                            .getPeerPort());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (cachedSession == null) {
                    cachedSession = session;
                }

                try {
                    Class<?> hostAndPortClazz = Class.forName("com.android.org.conscrypt.ClientSessionContext$HostAndPort");
                    FileLogger.info("Ftp_socket", socket.getInetAddress().getHostAddress() + ":" + socket.getPort());
                    Constructor constructor = hostAndPortClazz.getDeclaredConstructor(new Class[]{String.class, int.class});
                    constructor.setAccessible(true);

                    // The key is the data socket's numeric address and port. Each passive transfer
                    // can get a new port, so an entry is added for every data connection.
                    Object newKey = constructor.newInstance(new Object[]{socket.getInetAddress().getHostAddress(), socket
                            .getPort()});

                    Object sessionMap = null;
                    // Below Android Q the context's private sessionsByHostAndPort map is written
                    // directly. From Q on, the private putSession method is called instead, with
                    // its second parameter typed as the session's superclass.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        Field sessionsField = sessionContext.getClass().getDeclaredField("sessionsByHostAndPort");
                        sessionsField.setAccessible(true);
                        sessionMap = sessionsField.get(sessionContext);

                        Method put = sessionMap.getClass().getDeclaredMethod("put", new Class[]{Object.class, Object.class});
                        put.setAccessible(true);
                        put.invoke(sessionMap, new Object[]{newKey, cachedSession});
                    } else {
                        Class<?> sslSessionClazz = cachedSession.getClass().getSuperclass();
                        Method putSession = sessionContext.getClass().getDeclaredMethod("putSession",
                                new Class[]{hostAndPortClazz, sslSessionClazz});
                        putSession.setAccessible(true);
                        putSession.invoke(sessionContext, new Object[]{newKey, cachedSession});
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }


}
