/*
 * Runs a QR-code scanning screen. A camera ScannerView decodes codes live, and the title's second
 * action lets the user pick a gallery image, which is decoded here with ZXing. Both paths end in
 * onScannerCompletion, which sorts the parsed result by type: only a URI opens ScanUrlActivity,
 * and plain text is shown as a toast. initView must run before initListener, because the listener
 * setup uses the views that initView finds. The light button's selected state is the single source
 * for both the torch and its label.
 */
package com.talberel.scancode.fragment;

import permission.ui.PermissionHelper;
import permission.group.PermissionGroups;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.business.common.BaseRunnable;
import com.android.business.exception.BusinessException;
import com.android.dahua.dhcommon.util.BitmapUtils;
import com.android.dahua.dhcommon.util.PermissionUtil;
import com.android.dahua.dhcommon.util.UriUtil;
import com.velvara.logmodule.FileLogger;
import com.velvara.ui.title.CommonTitle;
import com.talberel.scancode.R;
import com.talberel.scancode.ScanHints;
import com.talberel.scancode.result.ScanUrlActivity;
import com.talberel.uicommonlib.base.BaseFragment;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.client.result.AddressBookParsedResult;
import com.google.zxing.client.result.ISBNParsedResult;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ParsedResultType;
import com.google.zxing.client.result.ProductParsedResult;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.client.result.TextParsedResult;
import com.google.zxing.client.result.URIParsedResult;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.mylhyl.zxing.scanner.OnScannerCompletionListener;
import com.mylhyl.zxing.scanner.ScannerOptions;
import com.mylhyl.zxing.scanner.ScannerView;
import com.mylhyl.zxing.scanner.result.AddressBookResult;
import com.mylhyl.zxing.scanner.result.ISBNResult;
import com.mylhyl.zxing.scanner.result.ProductResult;
import com.mylhyl.zxing.scanner.result.URIResult;

public class NormalScanFragment extends BaseFragment implements CommonTitle.OnTitleClickListener, OnScannerCompletionListener, View.OnClickListener {
    /**
     * Request code that ties the gallery pick started in openAlbum to its handling in
     * onActivityResult.
     */
    private static final int OPEN_ALBUM_TAKE = 1001;

    // UI references.
    private ScannerView scannerView;
    private CommonTitle titleBar;
    private ScannerOptions scannerOptions;
    private TextView lightButton;

    public NormalScanFragment() {
        // Required empty public constructor
    }

    @Override
    protected void initData() {

    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before the cast truncates. For example, 10 dp at
     * scale 1.75 gives 17.5 + 0.5 = 18.0, so the result is 18, where a plain cast would give 17.
     */
    public int dpToPx(int dp) {
        return (int) (dp * baseUiProxy.getScale() + 0.5f);
    }

    @Override
    protected void initListener() {
        titleBar.setOnTitleClickListener(this);
        scannerView.setOnScannerCompletionListener(this);
        lightButton.setOnClickListener(this);

        // Limits scanning to QR codes, colors the frame corners and laser with C9, and sizes the
        // corners at 20 dp long and 10 dp wide in pixels. Thumbnail creation is turned off.
        ScannerOptions.Builder builder = new ScannerOptions.Builder();
        builder.setScanMode("QR_CODE");
        builder.setLaserFrameCornerColor(getResources().getColor(R.color.C9));
        builder.setLaserLineColor(getResources().getColor(R.color.C9));
        builder.setTipText(getString(R.string.scan_code_tips));
        builder.setLaserFrameCornerLength(dpToPx(20));
        builder.setLaserFrameCornerWidth(dpToPx(10));
        builder.setCreateQrThumbnail(false);
        scannerOptions = builder.build();
        scannerView.setScannerOptions(scannerOptions);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fragment_normal_qr, container, false);
        titleBar = rootView.findViewById(R.id.title_normal_qr);
        scannerView = rootView.findViewById(R.id.scanner_view);
        lightButton = rootView.findViewById(R.id.btn_light);
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick comes back with a result code other than RESULT_OK and is dropped here,
        // as is any request code other than OPEN_ALBUM_TAKE.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case OPEN_ALBUM_TAKE:
                // The picked Uri is handed to onPickPhotoResult from doBusiness of a BaseRunnable.
                // That method posts its UI work back through runOnUiThread.
                new BaseRunnable(null) {
                    @Override
                    public void doBusiness() throws BusinessException {
                        Uri uri = data.getData();
                        onPickPhotoResult(uri);
                    }
                };
                break;

            default:
                break;
        }
    }

    /**
     * Resolves the Uri to a file path, decodes a sampled copy with 800 by 800 as the target
     * bounds, tries a QR decode, and then posts the outcome to the UI thread. A null or blank path
     * returns silently with no toast. A found code is parsed with ResultParser and passed to
     * onScannerCompletion just like a live scan. A failed image decode gives a null bitmap,
     * decodeBitmap returns null for it, and the user sees the same not-found toast as when no code
     * is found.
     */
    private void onPickPhotoResult(Uri data) {
        String path = UriUtil.getImagePath(getActivity(), data);
        if (path == null || path.trim().length() == 0) {
            return;
        }
        BitmapUtils.BitmapDecodeResult result = new BitmapUtils.BitmapDecodeResult();
        final Bitmap bitmap = BitmapUtils.decodeSampled(path, 800, 800, result);
        final Result result1 = decodeBitmap(bitmap);
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (result1 != null) {
                    final ParsedResult parsedResult = ResultParser.parseResult(result1);
                    onScannerCompletion(result1, parsedResult, bitmap);
                } else {
                    baseUiProxy.showToast(R.string.scan_code_not_found);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Flips the selected state first and then drives both the torch and the label from it, so
        // they cannot drift apart. When selected, the light is on and the label offers to turn it
        // off.
        if (view.getId() == R.id.btn_light) {
            lightButton.setSelected(!lightButton.isSelected());
            scannerView.toggleLight(lightButton.isSelected());
            lightButton.setText(lightButton.isSelected() ? R.string.scan_code_touch_light_off : R.string.scan_code_touch_light_on);
        }
    }

    @Override
    public void onCommonTitleClick(int i) {
        // Title action 0 closes the host activity. Action 1 asks for storage permissions with a
        // rationale and opens the gallery only once they are granted; the denial and settings
        // callbacks do nothing, so the user stays on the scanner.
        if (i == 0) {
            getActivity().finish();
        } else if (i == 1) {
            new PermissionHelper(new PermissionHelper.PermissionCallback() {
                @Override
                public void onPermissionGranted() {
                    openAlbum();
                }

                @Override
                public void onPermissionDenied() {

                }

                @Override
                public void onPermissionSetting(boolean b) {

                }
            }).requestWithRationale(getContext(), PermissionUtil.getRequestOptions(), PermissionGroups.storagePermissions, getString(R.string.function_storage));
        }
    }

    /**
     * Opens the system picker on external image content, limited to image MIME types. The result
     * returns to onActivityResult under OPEN_ALBUM_TAKE.
     */
    private void openAlbum() {
        Intent innerIntent = new Intent(Intent.ACTION_PICK);
        innerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(innerIntent, OPEN_ALBUM_TAKE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The camera preview follows the fragment lifecycle: it pauses here and resumes in
        // onResume, each time after the super call.
        scannerView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        scannerView.onResume();
    }

    @Override
    public void onScannerCompletion(Result rawResult, ParsedResult parsedResult, Bitmap bitmap) {
        // Shared end point for live scans and gallery images. A null raw result shows the
        // not-found toast. Otherwise parsedResult is dereferenced directly, so callers must pass a
        // non-null one along with a non-null raw result. Types without a case fall to default and
        // produce nothing visible.
        if (rawResult == null) {
            baseUiProxy.showToast(R.string.scan_code_not_found);
            return;
        }
        Bundle bundle = new Bundle();
        ParsedResultType type = parsedResult.getType();
        FileLogger.info("onScannerCompletion", "onScannerCompletion--ParsedResultType: " + type);
        switch (type) {
            case ADDRESSBOOK:
                AddressBookParsedResult addressBook = (AddressBookParsedResult) parsedResult;
                bundle.putSerializable("SCAN_RESULT", new AddressBookResult(addressBook));
                break;
            case PRODUCT:
                ProductParsedResult product = (ProductParsedResult) parsedResult;
                FileLogger.info("onScannerCompletion", "productID: " + product.getProductID());
                bundle.putSerializable("SCAN_RESULT", new ProductResult(product));

                break;
            case URI:
                URIParsedResult uriResult = (URIParsedResult) parsedResult;
                FileLogger.info("onScannerCompletion", "uri: " + uriResult.getURI());
                bundle.putSerializable("SCAN_RESULT", new URIResult(uriResult));
                // Only URI results start another screen. ScanUrlActivity reads the URIResult back from
                // "SCAN_RESULT" inside the "QR_URL" bundle, so both keys must match on both sides.
                Intent intent = new Intent(getActivity(), ScanUrlActivity.class);
                intent.putExtra("QR_URL", bundle);
                startActivity(intent);
                break;
            // Plain text stays on the scanning screen and is shown as a toast of the decoded text.
            case TEXT:
                TextParsedResult textResult = (TextParsedResult) parsedResult;

                bundle.putString("SCAN_RESULT", textResult.getText());
                baseUiProxy.showToastText(textResult.getText());
                break;
            case ISBN:
                ISBNParsedResult isbn = (ISBNParsedResult) parsedResult;
                FileLogger.info("onScannerCompletion", "isbn: " + isbn.getISBN());
                bundle.putSerializable("SCAN_RESULT", new ISBNResult(isbn));

                break;
            default:
                break;
        }
    }

    /**
     * Copies the bitmap's ARGB pixels into an array of width times height ints (an 800 by 600
     * image needs 480000), treats them as luminance, and binarizes them with a global histogram.
     * It then runs QRCodeReader with the shared ScanHints hints. It returns null for a null bitmap
     * or when decoding throws a not-found, checksum or format exception, and callers treat null as
     * "no code". It is static and reads no fragment state.
     */
    public static Result decodeBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
            BinaryBitmap binaryBitmap = new BinaryBitmap(new GlobalHistogramBinarizer(source));
            QRCodeReader codeReader = new QRCodeReader();
            try {
                return codeReader.decode(binaryBitmap, ScanHints.getDecodeHints());
            } catch (NotFoundException e) {
                e.printStackTrace();
            } catch (ChecksumException e) {
                e.printStackTrace();
            } catch (FormatException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

}
