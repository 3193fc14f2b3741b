package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Replacement for Qiniu's UploadManager: stores the file under the key (the file name when there is
 * none) in the folder qiniu of java.io.tmpdir and answers on the main looper with JSON whose "image"
 * is the stored key.
 */
public class UploadManager {

    private static final File STORE = new File(System.getProperty("java.io.tmpdir"), "qiniu");

    /**
     * The upload token is not checked; options (the callers pass null) are ignored.
     */
    public void put(File file, String key, String token, final UpCompletionHandler handler, Object options) {
        final String storedKey = key != null ? key : file.getName();
        ResponseInfo info;
        JSONObject response = null;
        try {
            File target = new File(STORE, storedKey);
            target.getParentFile().mkdirs();
            try (InputStream in = new FileInputStream(file); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            response = new JSONObject().put("image", storedKey);
            info = new ResponseInfo(200, null);
        } catch (IOException | JSONException e) {
            info = new ResponseInfo(-1, e.toString());
        }
        final ResponseInfo answer = info;
        final JSONObject json = response;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                handler.complete(storedKey, answer, json);
            }
        });
    }
}
