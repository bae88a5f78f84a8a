/*
 * Checks the in-app update offered when Main starts against the stub server's newer version. It
 * covers the pop-up's title and cancel button, a forced update that hides cancel, and a download
 * that arrives byte for byte. That file must then be rejected as not the platform's own package:
 * deleted, reported as failed, buttons restored, no install started. A last case drives
 * DownloadTask directly over a raw local socket to show that cancelling stops the read part way.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import backend.StubServer;

import com.jalmebex.mobile.ard.Harness;
import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.client.download.DownloadTask;
import com.jalmebex.mobile.ard.lib.config.FileConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UpdatePopActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Harness.server();
        Harness.newProcess();
    }

    /** The app (version 2.2.0) starts, and the home tab offers the stand-in's newer version. */
    private UpdatePopActivity offeredUpdate() throws Exception {
        return Harness.waitForStart(Harness.startMain(), UpdatePopActivity.class);
    }

    @Test
    public void downloadsTheOfferedFileAndInstallsOnlyThePlatformsOwnPackage() throws Exception {
        UpdatePopActivity update = offeredUpdate();
        assertEquals("中南金服2.3.0版本发布啦！", ((TextView) update.findViewById(R.id.tv_updatepop_title)).getText().toString());
        assertEquals(View.VISIBLE, update.findViewById(R.id.btn_updatepop_cancle).getVisibility());

        // Storage permission is granted before the click, so the download starts instead of a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        update.findViewById(R.id.btn_updatepop_ok).performClick();
        assertEquals(View.VISIBLE, update.findViewById(R.id.lay_updatepop_bar).getVisibility());
        // The file arrives whole before the screen hears of it.
        byte[] offered = Files.readAllBytes(new File(StubServer.FILES, "znjf_2.3.0.apk").toPath());
        File saved = new File(FileConfig.getInstance().getDownloadExDir(), "znjf_2.3.0.apk");
        long end = System.currentTimeMillis() + 15000;
        // Polls the file size with a 15 second cap before comparing bytes, so a short file fails
        // the comparison rather than hanging the test.
        while (saved.length() < offered.length && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertArrayEquals(offered, Files.readAllBytes(saved.toPath()));

        // The stand-in's file is no package signed like the app, so it is deleted, not installed.
        Harness.waitUntil(() -> "下载失败".equals(Harness.lastToast()));
        assertFalse(saved.exists());
        assertEquals(View.VISIBLE, update.findViewById(R.id.lay_updatepop_btn).getVisibility());
        // Drains every activity the pop-up started; none may be an ACTION_VIEW, the intent that
        // would open the file for installing.
        for (Intent started; (started = shadowOf(update).getNextStartedActivity()) != null; ) {
            assertFalse(Intent.ACTION_VIEW.equals(started.getAction()));
        }
    }

    @Test
    public void aForcedUpdateCannotBeCancelled() throws Exception {
        // Set before Main starts, so the offer the pop-up receives is already marked forced.
        server.state().version.forceUpdate = true;
        UpdatePopActivity update = offeredUpdate();
        assertEquals(View.GONE, update.findViewById(R.id.btn_updatepop_cancle).getVisibility());
        assertEquals(View.VISIBLE, update.findViewById(R.id.btn_updatepop_ok).getVisibility());
    }

    @Test
    public void aCancelledDownloadStopsReading() throws Exception {
        File dir = Files.createTempDirectory("download").toFile();
        CountDownLatch cancelled = new CountDownLatch(1);
        // Port 0 lets the system pick a free port, which getLocalPort reads back for the URL.
        try (ServerSocket listener = new ServerSocket(0)) {
            // Sends the first part of a large file, and the rest only once the task is cancelled.
            new Thread(() -> {
                try (Socket socket = listener.accept()) {
                    BufferedReader request = new BufferedReader(new InputStreamReader(socket.getInputStream(), "US-ASCII"));
                    while (!request.readLine().isEmpty()) {
                        // Reads the request, so that closing the socket does not reset it.
                    }
                    OutputStream out = socket.getOutputStream();
                    // The header promises 4000000 bytes, but only 100000 go out first; the other
                    // 3900000 wait on the latch, so a full file could only appear if reading went
                    // on after the cancel.
                    out.write("HTTP/1.0 200 OK\r\nContent-Length: 4000000\r\n\r\n".getBytes("US-ASCII"));
                    out.write(new byte[100000]);
                    out.flush();
                    cancelled.await();
                    out.write(new byte[3900000]);
                } catch (Exception ignored) {
                    // The task has closed the connection.
                }
            }).start();
            DownloadTask task = new DownloadTask(RuntimeEnvironment.getApplication(),
                    "http://127.0.0.1:" + listener.getLocalPort() + "/big.apk", dir.getPath(), null);
            task.execute();
            File saved = new File(dir, "big.apk");
            // The task is cancelled only once some bytes are on disk, so it is mid-read.
            Harness.waitUntil(() -> saved.length() > 0);
            task.cancel(true);
            // Releasing the latch after the cancel lets the server send the rest; a task that kept
            // reading would then reach 4000000 bytes and fail the check below.
            cancelled.countDown();
            Harness.waitUntil(() -> task.getStatus() == AsyncTask.Status.FINISHED);
            assertTrue(saved.length() + " bytes", saved.length() < 4000000);
        }
    }
}
