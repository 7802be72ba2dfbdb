/*
 * Keeps one process-wide FtpConfig in a lazily created singleton, so code that calls setConfig
 * once can read the same settings elsewhere through getInstance().getConfig().
 */
package com.talberel.ftputil.config;

public class FtpConfigManager {

    private static volatile FtpConfigManager instance = null;
    private FtpConfig config = null;

    public static FtpConfigManager getInstance() {
        if (instance == null) {
            synchronized (FtpConfigManager.class) {
                if (instance == null) {
                    instance = new FtpConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null until setConfig is called.
     */
    public FtpConfig getConfig() {
        return config;
    }

    public void setConfig(FtpConfig config) {
        this.config = config;
    }

}
