/*
 * A started service that downloads one file per start command on a background thread, then opens
 * the system package installer on it. The URL and the FileProvider authority come from intent
 * extras. The file is named after the URL's last path segment and stored in the app's files
 * directory. Each command stops the service with its own start id, so a finished download doesn't
 * end the service while a newer command is still running.
 */
package com.dy.download;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.support.v4.content.FileProvider;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载广告推荐的安装包，完成后通过 FileProvider 打开安装界面。
 * 启动参数：download_url 下载地址，fileprovider FileProvider 的 authority。
 */
public class DownLoadService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, final int startId) {
        final String url = intent.getStringExtra("download_url");
        final String authority = intent.getStringExtra("fileprovider");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Any failure, whether an HTTP error or an I/O error, is logged and the
                    // install is skipped.
                    install(download(url), authority);
                } catch (Exception e) {
                    Log.e("DownLoadService", "download failed: " + url, e);
                }
                // Runs after both success and failure.
                stopSelf(startId);
            }
        }).start();
        // Not restarted after the process is killed, so an interrupted download is lost.
        return START_NOT_STICKY;
    }

    private File download(String url) throws Exception {
        // A file with the same name is overwritten.
        File file = new File(getFilesDir(), Uri.parse(url).getLastPathSegment());
        // A blocking call on the worker thread, using a new client each time.
        Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
        try {
            // A non-2xx status throws before the file is written.
            if (!response.isSuccessful())
                throw new IllegalStateException("HTTP " + response.code());
            InputStream in = response.body().byteStream();
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            out.close();
        } finally {
            // Closes the response, including when the status check or the copy throws.
            response.close();
        }
        return file;
    }

    private void install(File file, String authority) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The URI resolves only if the authority's FileProvider paths cover the files directory.
        intent.setDataAndType(FileProvider.getUriForFile(this, authority, file),
                "application/vnd.android.package-archive");
        // NEW_TASK is required to start an activity from a service; the read grant lets the
        // installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }
}
