/*
 * Downloads a package from the url extra on a worker thread into the app's files/download
 * directory, then hands it to the system installer on the main thread. Each start command gets its
 * own thread. Install is posted only after download returns, and the stop request is posted
 * whether the download succeeded or threw. An IOException is logged and nothing is installed.
 */
package com.renvoto.clubapplet.network;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 后台下载新版本安装包, 下载完成后交给系统安装器
 */
public class DownloadService extends Service {
    /**
     * FileProvider.getUriForFile needs a provider registered under exactly this authority whose
     * paths cover files/download.
     */
    public static final String AUTHORITY = "com.renvoto.clubapplet.fileprovider";
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final String url = intent.getStringExtra("url");
        new Thread(() -> {
            try {
                final File apk = download(url);
                handler.post(() -> install(apk));
            } catch (IOException e) {
                Log.e("DownloadService", "下载失败 " + url, e);
            } finally {
                // stopSelf with this start id stops the service only if no later start has
                // arrived, so overlapping downloads keep it running until the last one ends.
                handler.post(() -> stopSelf(startId));
            }
        }).start();
        return START_NOT_STICKY;
    }

    private File download(String url) throws IOException {
        File dir = new File(getFilesDir(), "download");
        dir.mkdirs();
        // The file is named after the URL's last path segment: a URL ending in /apk/club.apk gives
        // files/download/club.apk. An existing file of that name is overwritten.
        File apk = new File(dir, Uri.parse(url).getLastPathSegment());
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(apk)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
        }
        return apk;
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, AUTHORITY, apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
