// Stand-in for the zxing scanner library's scanner options (the library is not served by the registry).
package com.mylhyl.zxing.scanner;

import com.google.zxing.BarcodeFormat;

import java.util.ArrayList;
import java.util.Collection;

/** What the scanner decodes and how its frame looks; the stand-in draws no frame, so only the formats and the thumbnail flag act. */
public final class ScannerOptions {
    Collection<BarcodeFormat> decodeFormats;
    boolean createQrThumbnail;
    int laserLineColor;
    int laserFrameCornerColor;
    int laserFrameCornerLength;
    int laserFrameCornerWidth;
    String tipText;

    public static final class Builder {
        private final ScannerOptions options = new ScannerOptions();

        /** Comma separated format names, e.g. "QR_CODE"; no call decodes every format. */
        public Builder setScanMode(String scanMode) {
            options.decodeFormats = new ArrayList<>();
            for (String name : scanMode.split(",")) {
                options.decodeFormats.add(BarcodeFormat.valueOf(name.trim()));
            }
            return this;
        }

        public Builder setLaserLineColor(int color) {
            options.laserLineColor = color;
            return this;
        }

        public Builder setLaserFrameCornerColor(int color) {
            options.laserFrameCornerColor = color;
            return this;
        }

        public Builder setTipText(String text) {
            options.tipText = text;
            return this;
        }

        public Builder setLaserFrameCornerLength(int length) {
            options.laserFrameCornerLength = length;
            return this;
        }

        public Builder setLaserFrameCornerWidth(int width) {
            options.laserFrameCornerWidth = width;
            return this;
        }

        /** Whether the listener gets the decoded frame as a thumbnail. */
        public Builder setCreateQrThumbnail(boolean thumbnail) {
            options.createQrThumbnail = thumbnail;
            return this;
        }

        public ScannerOptions build() {
            return options;
        }
    }
}
