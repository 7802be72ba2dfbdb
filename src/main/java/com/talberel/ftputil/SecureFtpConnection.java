/*
 * FTPS implementation of FtpConnection built on SecureFtpClient, with one reconnect and retry when
 * the server drops the control connection. connect is synchronized and creates the client on first
 * use, choosing implicit TLS for port 990, then negotiates a protected data channel and logs in.
 * openStream retrieves the path, and on an exception falls back to reconnectAndRetrieve. The
 * client field is volatile because that retry replaces it.
 */
package com.talberel.ftputil;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.SocketException;

import javax.net.ssl.HttpsURLConnection;

import org.apache.commons.net.PrintCommandListener;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPClientConfig;
import org.apache.commons.net.ftp.FTPReply;

import com.velvara.logmodule.FileLogger;
import com.talberel.ftputil.config.FtpConfig;
import com.talberel.ftputil.config.FtpConfigManager;
import com.talberel.ftputil.config.MediaUtils;

public class SecureFtpConnection implements FtpConnection {

    private static final String logTag = "e";

    private volatile SecureFtpClient client;

    /**
     * Acts only when the last reply code is 421, the FTP code for a service closing the control
     * connection. The old client is dropped, connect builds a new one, and the file is requested
     * once more. Any other reply code, or a failure while retrying, returns null.
     */
    private InputStream reconnectAndRetrieve(String realUrl) {
        InputStream inputStream = null;
        try {
            if (client.getReplyCode() == 421) {
                try {
                    client.disconnect();
                } catch (Exception e) {
                    FileLogger.info(logTag, "disconnect : " + e.getMessage());
                    e.printStackTrace();
                } finally {
                    client = null;
                    connect();
                }

                inputStream = client.retrieveFileStream(realUrl);
            }
        } catch (Exception e) {
            FileLogger.info(logTag, "error1 : " + e.getMessage());
            e.printStackTrace();
        }
        return inputStream;
    }

    @Override
    public InputStream openStream(String url) {
        if (client == null) {
            throw new NullPointerException("You should connect FTPS before download");
        }

        InputStream inputStream = null;
        int start = MediaUtils.indexOfNthMatch(url, 3, "/");
        String realUrl = url.substring(start);
        try {
            // The connection state is only logged. A dropped connection shows up as an exception
            // from the retrieval, which triggers the retry.
            boolean isConnect = isConnected();
            FileLogger.info(logTag, "ftp download connect " + isConnect);
            inputStream = client.retrieveFileStream(realUrl);
        } catch (Exception e) {
            FileLogger.info(logTag, "error : " + e.getMessage());
            e.printStackTrace();
            inputStream = reconnectAndRetrieve(realUrl);
        }
        return inputStream;
    }

    @Override
    public synchronized boolean connect() {
        FtpConfig ftpConfig = FtpConfigManager.getInstance().getConfig();
        if (client == null) {
            // 990 is the standard implicit FTPS port; any other port uses explicit TLS.
            if (ftpConfig.getPort() == 990) {
                client =
                        new SecureFtpClient(true);
            } else {
                client =
                        new SecureFtpClient();
            }

            client.setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());

            // Echoes FTP commands and replies to standard output; the true flag hides the login
            // password.
            client.addProtocolCommandListener(new PrintCommandListener(
                    new PrintWriter(System.out), true));

        }

        try {
            FileLogger.error(logTag, "ftp connect : " + client.isConnected());
            if (client.isConnected()) {
                return true;
            }

            client.setTrustManager(null);

            client.setControlEncoding("UTF-8");
            client.setConnectTimeout(10 * 1000);

            // Data reads time out after 15 seconds, separate from the 10-second connect timeout.
            client.setDataTimeout(15000);

            // Stops the client from rejecting data connections whose remote host differs from the
            // control connection's host.
            client.setRemoteVerificationEnabled(false);

            client.connect(ftpConfig.getHost(), ftpConfig.getPort());

            // PBSZ 0 has to come before PROT P, which makes data transfers encrypted. Encrypted
            // data transfers are why SecureFtpClient prepares each data socket's TLS session.
            client.execPBSZ(0);
            client.execPROT("P");

            int replayCode = client.getReplyCode();
            if (!FTPReply.isPositiveCompletion(replayCode)) {
                FileLogger.error(logTag, "ftp connect fail");
                return false;
            }

            client.login(ftpConfig.getUser(), ftpConfig.getPassword());
            replayCode = client.getReplyCode();
            if (!FTPReply.isPositiveCompletion(replayCode)) {
                FileLogger.error(logTag, "ftp login fail");
                client.disconnect();
                return false;
            }

            FileLogger.error(logTag, "ftp login success");
            // Same SYST-based configuration as the plain connection, but with English as the
            // server language.
            FTPClientConfig conf = new FTPClientConfig(client.getSystemType().split(" ")[0]);
            conf.setServerLanguageCode("en");
            client.configure(conf);

            client.enterLocalPassiveMode();

            client.setFileType(FTPClient.BINARY_FILE_TYPE);
            client.setBufferSize(ftpConfig.getBufferSize());

            return true;

        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (SocketException e1) {
            e1.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean completePending() throws IOException {
        // Returns false when connect has never created a client.
        return client != null && client.completePendingCommand();
    }

    @Override
    public boolean isConnected() {
        return client != null && client.isConnected();
    }
}
