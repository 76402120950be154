/*
 * Sends rotated log files from an upload directory to a remote logging endpoint, one POST per
 * file. uploadWaitingLogs builds an HTTP client and a request builder, walks the matching files in
 * listing order, stops at the first failure, then drops both clients again. A file is deleted once
 * the server accepts it or answers with a 4xx code. Files that hit an I/O error or another status
 * stay on disk for the next run.
 */
package com.talvario.sdk.clog;

import static android.content.Context.MODE_PRIVATE;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.talvario.sdk.CLog;
import com.talvario.sdk.CoreEnv;
import com.talvario.sdk.PassThruRequester;
import com.talvario.sdk.TrustKitManager;
import com.talvario.sdk.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class CLogUploader {
    private static final String TAG = "CLogUploader";

    private final CoreEnv env;
    private final File logDir;
    private final String baseUrl;
    @Nullable
    private OkHttpClient httpClient;
    @Nullable
    private PassThruRequester.CmtRequestBuilder requestBuilder;

    public CLogUploader(CoreEnv env) {
        // Defaults to the app-private logs-upload directory and a base URL read from preferences.
        this(env, env.getContext().getDir("logs-upload", MODE_PRIVATE), readBaseUrl(env));
    }

    @VisibleForTesting
    public CLogUploader(CoreEnv env, File logDir, String baseUrl) {
        this.env = env;
        this.logDir = logDir;
        this.baseUrl = baseUrl;
    }

    /**
     * Falls back to a built-in default URL when the preference is absent.
     */
    private static String readBaseUrl(CoreEnv env) {
        String url = env.getSp().getString("remote_logging_base_url", "https://mobile-log.example");
        if (url == null) {
            throw new IllegalStateException("No value for remote_logging_base_url");
        }
        return url;
    }

    /**
     * Returns true only when matching files still remain after this pass, so a caller can tell
     * whether another run is needed; a missing API key or an empty directory both give false.
     */
    public boolean uploadWaitingLogs() {
        String apiKey = env.getConfiguration().getApiKey();
        if (apiKey == null) {
            CLog.e(TAG, "Cannot upload logs without API Key");
            return false;
        }

        FileUtils.dumpDirList(TAG, logDir, "log-upload");
        // listFiles returns null when the directory cannot be read, which is treated the same as
        // having no files.
        File[] filesToUpload = logDir.listFiles((dir, name) -> name.endsWith(CLogConstants.LOG_FILE_SUFFIX));
        if (filesToUpload == null || filesToUpload.length == 0) {
            CLog.i(TAG, "uploadWaitingLogs: no files to upload");
            return false;
        }

        int initialCount = filesToUpload.length;
        // Both clients must exist before uploadFile runs, which throws IllegalStateException
        // otherwise.
        initClients();

        int uploadCount = 0;
        for (File file : filesToUpload) {
            boolean success = uploadFile(file);
            if (success) {
                uploadCount++;
            } else {
                CLog.d(TAG, "Done shipping for now");
                // Stops at the first failure so a run without connectivity does not try every
                // file; e.g. with 5 files and the third failing, 2 are sent and 3 remain.
                break;
            }
        }

        CLog.i(TAG,"uploadWaitingLogs " + uploadCount + "/" + initialCount);
        // Drops both clients; the next run builds new ones through initClients.
        reset();

        File[] remainingFiles = logDir.listFiles((dir, name) -> name.endsWith(CLogConstants.LOG_FILE_SUFFIX));
        return remainingFiles != null && remainingFiles.length != 0;
    }

    public int getPendingFileCount() {
        try {
            File[] filesToUpload = logDir.listFiles((file, name) -> name.endsWith(CLogConstants.LOG_FILE_SUFFIX));
            return filesToUpload == null ? 0 : filesToUpload.length;
        } catch (Exception e) {
            CLog.e(TAG, "getPendingFileCount", e);
            // -1 tells a caller that listing threw, which is distinct from 0 pending files.
            return -1;
        }
    }

    @VisibleForTesting
    public void reset() {
        httpClient = null;
        requestBuilder = null;
    }

    @VisibleForTesting
    public void initClients() {
        httpClient = TrustKitManager.get()
                .addSslSocketFactory(new OkHttpClient().newBuilder())
                .build();
        requestBuilder = new PassThruRequester.CmtRequestBuilder(baseUrl, env.getConfiguration(), env.getSecretsProvider());
    }
    
    @VisibleForTesting
    public boolean uploadFile(File file) {
        Map<String, String> urlMap = new HashMap<>();
        urlMap.put("prefix", "clog");
        // The file name without its suffix is sent as the timestamp; rotated files are named from
        // the clock value at rotation time, so this recovers that value.
        urlMap.put("timestamp", file.getName().replace(CLogConstants.LOG_FILE_SUFFIX, ""));
        PassThruRequester.CmtRequestBuilder builder = requestBuilder;
        if (builder == null) throw new IllegalStateException("CmtRequestBuilder not initialized");
        if (httpClient == null) throw new IllegalStateException("OkHttpClient not initialized");

        Request.Builder requestBuilder = builder.getRequestBuilder("VTrack/log", urlMap, null);
        // The file bytes are posted unchanged, with a header naming bzip2 as the encoding.
        requestBuilder.addHeader("Content-Encoding", "bzip2");
        Request request = requestBuilder.post(RequestBody.create(file, PassThruRequester.TEXT_MEDIA_TYPE)).build();

        CLog.v(TAG,"attempting POST to " + request);
        Response response = null;
        try {
            response = httpClient.newCall(request).execute();
            if (response.isSuccessful()) {
                CLog.d(TAG, "Sent and now deleting " + file.getName());
                file.delete();
                return true;
            }
            else {
                int code = response.code();
                // A 4xx status means the server will not take this file, so it is deleted and
                // counted as a success, and the loop moves on; 5xx and other statuses keep the
                // file for a later run.
                if (400 <= code && code < 500) {
                    CLog.w(TAG, "Server rejected " + file.getName() + " code=" + code);
                    file.delete();
                    return true;
                } else {
                    CLog.i(TAG, "Failed sending " + file.getName() + " code=" + code);
                    return false;
                }
            }
        } catch (IOException e) {
            CLog.w(TAG, "Exception uploading " + file.getName() + " " + e);
            return false;
        } finally {
            // The response is closed on every path, including the early returns, to release the
            // connection.
            if (response != null) response.close();
        }
    }
}
