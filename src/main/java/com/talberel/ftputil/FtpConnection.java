/*
 * Contract for one FTP session: connect, open a remote file stream, finish transfers.
 */
package com.talberel.ftputil;

import java.io.IOException;
import java.io.InputStream;

public interface FtpConnection {
    InputStream openStream(String remoteUrl);

    boolean completePending() throws IOException;

    boolean isConnected();

    boolean connect();
}
