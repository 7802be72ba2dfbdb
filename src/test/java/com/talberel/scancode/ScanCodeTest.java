package com.talberel.scancode;

import static com.android.dahua.verifycomponent.GestureLockTest.newProcess;
import static com.mm.dss.app.StartSupport.await;
import static com.mm.dss.app.StartSupport.follow;
import static com.mm.dss.app.StartSupport.latestToast;
import static com.mm.dss.app.StartSupport.logIn;
import static com.mm.dss.app.StartSupport.logOut;
import static com.mm.dss.app.StartSupport.toLoginScreen;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.defense.server.PlatformServer;
import com.mylhyl.zxing.scanner.ScannerView;
import com.talberel.scancode.ability.ScanCodeComponentAbilityProvider;
import com.talberel.scancode.result.ScanUrlActivity;
import com.talberel.scancode.tab.TabManager;
import com.velvara.ui.title.CommonTitle;
import com.talberel.framecomponent.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Date;
import java.util.Map;

import permission.group.PermissionGroups;

/**
 * From the app's start, the main page's scan button opens the scan screen with the tab the unit's
 * init adds: a QR code seen by the camera opens its URL in
 * the web view, a text code shows its text, and album pictures are decoded, one without a code
 * saying so. A URL whose server is down shows the refresh button, not the web view's error page;
 * one whose certificate fails is not loaded, even when the user confirms the notice.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanCodeTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final PlatformServer server = new PlatformServer();

    @Before
    public void setUp() throws Exception {
        // the tests share one process: each start gets the main frame's and the scan screen's tabs
        // afresh, as a new process would
        newProcess();
        Field tabs = TabManager.class.getDeclaredField("instance");
        tabs.setAccessible(true);
        tabs.set(null, null);
    }

    @After
    public void tearDown() throws Exception {
        logOut(server);
    }

    private Bitmap code(String text) {
        return new ScanCodeComponentAbilityProvider().getQRCode(app, 240, text);
    }

    /** A photo of the code: the code on white paper. */
    private File picture(Bitmap code) throws Exception {
        Bitmap photo = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.WHITE);
        new Canvas(photo).drawBitmap(code, 40, 40, null);
        File file = File.createTempFile("album", ".png", app.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The page the web view of the URL screen opened with this intent loads. */
    private static String loadedUrl(Intent opened) {
        assertEquals(ScanUrlActivity.class.getName(), opened.getComponent().getClassName());
        return shadowOf(webView(Robolectric.buildActivity(ScanUrlActivity.class, opened).setup().get())).getLastLoadedUrl();
    }

    /** The web view of the URL screen. */
    private static WebView webView(ScanUrlActivity page) {
        RelativeLayout root = page.findViewById(R.id.layout_web_rootview);
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof WebView) {
                return (WebView) root.getChildAt(i);
            }
        }
        return null;
    }

    /** From the app's start: log in, then the main page's scan button, with the camera granted. */
    private ScanMainActivity openScanScreen() throws Exception {
        logIn(toLoginScreen(), server.start(0), "system", "admin123");
        MainActivity main = follow(MainActivity.class);
        shadowOf(app).grantPermissions(PermissionGroups.cameraPermissions);
        main.findViewById(R.id.img_main_scan).performClick();
        ScanMainActivity screen = follow(ScanMainActivity.class);
        return screen;
    }

    /** The title's album button, then the picture the album hands back. */
    private static void pickFromAlbum(Activity screen, Fragment tab, File picture) {
        ((CommonTitle) tab.requireView().findViewById(R.id.title_normal_qr)).getmText_Right().performClick();
        Intent album = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, album.getAction());
        shadowOf(screen).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    @Test
    public void cameraAndAlbumCodesOpenTheirUrlOrShowTheirText() throws Exception {
        ScanMainActivity screen = openScanScreen();
        Fragment tab = screen.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        ScannerView scanner = tab.requireView().findViewById(R.id.scanner_view);

        Bitmap blank = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        assertEquals(false, scanner.onPreviewFrame(blank));
        assertEquals(true, scanner.onPreviewFrame(code("http://127.0.0.1:8080/help")));
        Intent opened = shadowOf(screen).getNextStartedActivity();

        assertEquals("http://127.0.0.1:8080/help", loadedUrl(opened));

        scanner.onResume();
        scanner.onPreviewFrame(code("Gate 3, level 2"));
        await(() -> "Gate 3, level 2".equals(latestToast()));

        shadowOf(app).grantPermissions(PermissionGroups.storagePermissions);
        pickFromAlbum(screen, tab, picture(code("http://127.0.0.1:8080/album")));
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals("http://127.0.0.1:8080/album", loadedUrl(shadowOf(screen).getNextStartedActivity()));

        pickFromAlbum(screen, tab, picture(blank));
        await(() -> app.getString(R.string.scan_code_not_found).equals(latestToast()));
    }

    /** The page that the scan screen opens for a code holding this address. */
    private ScanUrlActivity scanAndOpen(String url) throws Exception {
        ScanMainActivity screen = openScanScreen();
        Fragment tab = screen.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        ScannerView scanner = tab.requireView().findViewById(R.id.scanner_view);
        assertEquals(true, scanner.onPreviewFrame(code(url)));
        return Robolectric.buildActivity(ScanUrlActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aPageWhoseServerIsDownOffersRefresh() throws Exception {
        String down = "http://127.0.0.1:9/help";
        ScanUrlActivity page = scanAndOpen(down);
        WebView web = webView(page);

        // as the web view reports a page whose server refuses the connection: its error, then the
        // end of the load of the failing address
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onReceivedError(web, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(down); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        }, new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_CONNECT; }
            public CharSequence getDescription() { return "net::ERR_CONNECTION_REFUSED"; }
        });
        client.onPageFinished(web, down);
        assertEquals(View.VISIBLE, page.findViewById(R.id.tx_refresh).getVisibility());
        assertEquals(View.GONE, web.getVisibility());
    }

    @Test
    public void aPageWhoseCertificateFailsIsNotLoadedOnConfirm() throws Exception {
        String site = "https://127.0.0.1:8443/help";
        ScanUrlActivity page = scanAndOpen(site);
        WebView web = webView(page);

        // as the web view reports a certificate it does not trust; the user taps OK on the notice
        StringBuilder answer = new StringBuilder();
        SslErrorHandler handler = new SslErrorHandler() {
            public void proceed() { answer.append("proceed"); }
            public void cancel() { answer.append("cancel"); }
        };
        shadowOf(web).getWebViewClient().onReceivedSslError(web, handler,
                new SslError(SslError.SSL_UNTRUSTED, new SslCertificate("127.0.0.1", "127.0.0.1", new Date(), new Date()), site));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> answer.length() > 0);
        assertEquals("cancel", answer.toString());
    }
}
