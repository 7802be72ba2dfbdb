/*
 * Builds QR code bitmaps in black or gray and writes bitmaps as JPEG files, either to app storage
 * or to the public DCIM folder. createQrBitmap picks the color, and both color helpers go through
 * createColoredQrBitmap, which encodes the content with ZXing and paints each set module in that
 * color over white. The save helpers fix a target directory and hand off to saveBitmap, which
 * returns the saved file path or null.
 */
package app.visitor.util

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import java.io.File

/**
 * 二维码的创建和保存
 */
object QrCodeGenerator {

    // 生成黑色或灰色二维码
    fun createQrBitmap(content: String?, imgWidth: Int, imgHeight: Int, isCode: Boolean): Bitmap? {
        val bitmap = if(isCode) {
            createBlackQrBitmap(content, imgWidth, imgHeight)
        }else{
            createGrayQrBitmap(content, imgWidth, imgHeight)
        }
        return bitmap
    }

    /**
     * 按指定颜色生成二维码
     */
    private fun createColoredQrBitmap(content: String?, imgWidth: Int, imgHeight: Int, color: Int): Bitmap? {
        // Empty content or a non-positive size returns null before any encoding.
        if (content.isNullOrEmpty() || imgWidth <= 0 || imgHeight <= 0) {
            return null
        }
        return try {
            val hints = HashMap<EncodeHintType, Any>()
            hints[EncodeHintType.CHARACTER_SET] = "utf-8"
            // Level H is the highest error correction, and margin "0" drops the quiet zone, so the
            // code fills the whole bitmap.
            hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
            hints[EncodeHintType.MARGIN] = "0"
            // The matrix is requested at the bitmap size, so each matrix cell maps to exactly one
            // pixel.
            val bitMatrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, imgWidth, imgHeight, hints)
            val pixels = IntArray(imgWidth * imgHeight)
            for (y in 0 until imgHeight) {
                for (x in 0 until imgWidth) {
                    if (bitMatrix[x, y]) {
                        // Row-major index: with width 200, pixel (3, 2) lands at 2*200+3 = 403.
                        pixels[y * imgWidth + x] = color
                    } else {
                        // -0x1 is opaque white in ARGB.
                        pixels[y * imgWidth + x] = -0x1
                    }
                }
            }
            val bitmap = Bitmap.createBitmap(imgWidth, imgHeight, Bitmap.Config.ARGB_8888)
            bitmap.setPixels(pixels, 0, imgWidth, 0, 0, imgWidth, imgHeight)
            bitmap
        } catch (e: WriterException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 辅助生成灰色二维码
     */
    fun createGrayQrBitmap(content: String?, imgWidth: Int, imgHeight: Int): Bitmap? {
        return createColoredQrBitmap(content, imgWidth, imgHeight, -5066062) // 灰色
    }

    /**
     * 黑色二维码
     */
    fun createBlackQrBitmap(content: String?, imgWidth: Int, imgHeight: Int): Bitmap? {
        // -0x1000000 is 0xFF000000, opaque black in ARGB.
        return createColoredQrBitmap(content, imgWidth, imgHeight, -0x1000000) // 黑色
    }

    fun saveQrToShareDir(context: Context, bitmap: Bitmap?): String? {
        // Saves under the app's private files directory in visitor/share, with no media scan.
        return saveBitmap(context, bitmap, context.filesDir.absolutePath+ File.separator+"visitor"+File.separator+"share", false)
    }

    fun saveQrToDcim(context: Context, bitmap: Bitmap?): String? {
        // Saves under the public DCIM directory in a visitor folder, with a media scan.
        return saveBitmap(context, bitmap, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath+ File.separator+"visitor", true)
    }

    /**
     * The file name is the current time in milliseconds. Any failure gives null, which callers
     * show as a failed save. flag true runs a media scan on the file.
     */
    fun saveBitmap(context: Context, bitmap: Bitmap?, path: String, flag: Boolean): String? {
        var savePath: String? = null
        try {
            val appDir = File(path)
            if (!appDir.exists()) {
                // Creates any missing parent folders; if that fails, opening the stream throws and
                // the method returns null.
                appDir.mkdirs()
            }
            val fileName = System.currentTimeMillis().toString() + ".jpg"
            savePath = appDir.absolutePath + File.separator + fileName
            //导出路径
            val outputStream = context.getContentResolver().openOutputStream(Uri.fromFile(File(savePath)))//输出流
            outputStream.use {
            // A null bitmap throws inside use, so the stream is closed and the catch clears the
            // path.
            if (bitmap == null) throw NullPointerException()
            //将一个位图压缩到指定的输出流中
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
            if (flag == true) {
                //通知系统更新系统相册,提示更新图集
                val locationUrl: Array<String> =
                    arrayOf(savePath)
                // Uses the application context and passes no MIME types and no completion
                // callback.
                MediaScannerConnection.scanFile(
                    context.applicationContext, locationUrl, null,
                    null)
            }
            outputStream!!.flush()
            outputStream.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            savePath = null
        }
        return savePath
    }

}
