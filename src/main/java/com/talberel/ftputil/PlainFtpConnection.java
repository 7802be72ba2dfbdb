/*
 * Unencrypted FTP implementation of FtpConnection over one Apache Commons Net FTPClient. connect
 * creates the client on first use, logs in with the values from FtpConfigManager and sets up
 * passive binary transfers. openStream then turns a full URL into a remote path and starts a
 * retrieval, and completePending must follow each closed stream.
 */
package com.talberel.ftputil;

import java.io.IOException;
import java.io.InputStream;
import java.net.SocketException;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPClientConfig;
import org.apache.commons.net.ftp.FTPReply;

import com.velvara.logmodule.FileLogger;
import com.talberel.ftputil.config.FtpConfig;
import com.talberel.ftputil.config.FtpConfigManager;
import com.talberel.ftputil.config.MediaUtils;

public class PlainFtpConnection implements FtpConnection {

    /**
     * Logs under SecureFtpConnection's simple name, so both connection types share one log tag.
     */
    private static final String logTag = SecureFtpConnection.class.getSimpleName();

    private FTPClient client;

    @Override
    public InputStream openStream(String url) {
        if (client == null) {
            throw new NullPointerException("You should connect FTPS before download");
        }

        int start = MediaUtils.indexOfNthMatch(url, 3, "/");
        String realUrl = url.substring(start);
        realUrl = realUrl.substring(1);

        InputStream inputStream = null;
        try {
            client.enterLocalPassiveMode();
            // Returns null when the server refuses or the transfer cannot start; any exception is
            // printed and also yields null.
            inputStream = client.retrieveFileStream(realUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return inputStream;
    }

    @Override
    public boolean completePending() throws IOException {
        return client != null && client.completePendingCommand();
    }

    @Override
    public boolean isConnected() {
        return client != null && client.isConnected();
    }

    @Override
    public boolean connect() {
        if (client == null) {
            client = new FTPClient();
        }
        FtpConfig ftpConfig = FtpConfigManager.getInstance().getConfig();
        try {
            // A live client is reused without logging in again.
            if (client.isConnected()) {
                return true;
            }
            client.setControlEncoding("UTF-8");
            client.setConnectTimeout(10000);

            client.connect(ftpConfig.getHost(), ftpConfig.getPort());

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
            // Takes the first word of the SYST reply as the server type, for example UNIX from
            // "UNIX Type: L8", which selects how listings are parsed.
            FTPClientConfig conf = new FTPClientConfig(client.getSystemType().split(" ")[0]);
            conf.setServerLanguageCode("zh");
            client.configure(conf);

            client.enterLocalPassiveMode();

            // Binary mode keeps the image bytes free of line-ending conversion.
            client.setFileType(FTPClient.BINARY_FILE_TYPE);
            client.setBufferSize(ftpConfig.getBufferSize());
            return true;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (SocketException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

}
