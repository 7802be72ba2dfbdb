/*
 * Holds FTP connection settings in an object built through the nested Builder: callers chain
 * setters on a Builder, then build() passes the Builder to the constructor, which copies each
 * field once. Values are fixed after construction because FtpConfig exposes only getters.
 */
package com.talberel.ftputil.config;

/**
 * FTP配置信息的构建类
 */
public class FtpConfig {

    private String host;
    private String password;
    private String user;
    /**
     * The constructor always overwrites this initializer with the Builder's port.
     */
    private int port = 21;//默认value 21
    private int bufferSize;
    private boolean passive;

    /**
     * Reads the Builder's private fields directly, which Java allows for a nested class; host,
     * user and password stay null unless their setters were called.
     */
    public FtpConfig(Builder builder) {
        this.host = builder.host;
        this.port = builder.port;
        this.user = builder.user;
        this.password = builder.password;
        this.bufferSize = builder.bufferSize;
        this.passive = builder.passive;
    }

    public int getBufferSize() {
        return bufferSize;
    }

    public String getHost() {
        return host;
    }

    public String getPassword() {
        return password;
    }

    public int getPort() {
        return port;
    }

    public String getUser() {
        return user;
    }

    public boolean isPassive() {
        return passive;
    }

    public static class Builder {
        private String host;
        private String password;
        private String user;
        private int port = 21;
        /**
         * 8 * 1024 = 8192 bytes; build() passes this value on as the config's bufferSize.
         */
        private int bufferSize = 8 * 1024;//默认缓存为8k
        private boolean passive;

        public Builder() {

        }

        public Builder setHost(String host) {
            this.host = host;
            return this;
        }

        public Builder setPassword(String password) {
            this.password = password;
            return this;
        }

        public Builder setUser(String user) {
            this.user = user;
            return this;
        }

        public Builder setPort(int port) {
            this.port = port;
            return this;
        }

        public Builder setPassive(boolean passive) {
            this.passive = passive;
            return this;
        }

        public FtpConfig build() {
            return new FtpConfig(this);
        }
    }
}
