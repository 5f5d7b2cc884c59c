package com.obraren.sceneadsdk.adcore.web.appOffer.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * 透明页面，替网页 JS 接口申请运行时权限，结果交回给申请时的回调。
 * 权限都已有时不打开页面，直接回调。
 */
public class PermissionRequestActivity extends Activity {

    private static final String KEY_PERMISSIONS = "permissions";
    private static final String KEY_CALLBACK_ID = "callback_id";
    private static final int REQUEST_CODE = 1001;

    /**
     * Callbacks cannot travel in an Intent, so they are kept here by id and only the id goes to
     * the activity.
     */
    private static final SparseArray<PermissionCallback> sCallbacks = new SparseArray<>();
    private static int sNextCallbackId;

    /**
     * -1 means no id was passed. Ids start at 0, so deliver finds nothing to call.
     */
    private int callbackId = -1;

    /**
     * 权限申请结果
     */
    public interface PermissionCallback {
        /**
         * @param granted  全部权限已授予
         * @param neverAsk 有被拒绝且勾了“不再询问”的权限
         */
        void onResult(boolean granted, boolean neverAsk);
    }

    public static void requestPermission(Context context, String[] permissions, PermissionCallback callback) {
        // When everything is already granted, the callback runs at once on the caller's thread and
        // no activity starts.
        if (hasPermissions(context, permissions)) {
            if (callback != null) {
                callback.onResult(true, false);
            }
            return;
        }
        int id;
        // Id allocation and registration share one lock, since requests may come from several
        // threads.
        synchronized (sCallbacks) {
            id = sNextCallbackId++;
            sCallbacks.put(id, callback);
        }
        Intent intent = new Intent(context, PermissionRequestActivity.class);
        intent.putExtra(KEY_PERMISSIONS, permissions);
        intent.putExtra(KEY_CALLBACK_ID, id);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = getIntent().getStringArrayExtra(KEY_PERMISSIONS);
        callbackId = getIntent().getIntExtra(KEY_CALLBACK_ID, -1);
        // A missing or empty permission list counts as granted.
        if (permissions == null || permissions.length == 0) {
            deliver(true, false);
            return;
        }
        ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE) {
            return;
        }
        // An empty grantResults, as when the request is interrupted, counts as not granted.
        boolean granted = grantResults.length > 0;
        boolean neverAsk = false;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                // After a denial, a false rationale flag is taken as "never ask again".
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                    neverAsk = true;
                }
            }
        }
        deliver(granted, neverAsk);
    }

    /**
     * The callback is removed as it is delivered, so it runs at most once per id. The activity
     * finishes on every path.
     */
    private void deliver(boolean granted, boolean neverAsk) {
        PermissionCallback callback;
        synchronized (sCallbacks) {
            callback = sCallbacks.get(callbackId);
            sCallbacks.remove(callbackId);
        }
        if (callback != null) {
            callback.onResult(granted, neverAsk);
        }
        finish();
    }
}
