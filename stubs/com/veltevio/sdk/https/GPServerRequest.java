// Stand-in for the sign-in/billing layer (com.veltevio.sdk) that loads the bridge; plain, not rebuilt.
// This class stands in for the layer's server: it answers in-process, on the main looper.
package com.veltevio.sdk.https;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.veltevio.sdk.https.base.IProtoRequestListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class GPServerRequest {

    /** Updates published on the stand-in server, by app id: the update_res object. */
    private static final Map<String, JSONObject> sUpdates = new HashMap<String, JSONObject>();

    /**
     * Puts an update for the app id on the stand-in server (replacing an earlier one); a null
     * newVersion takes it down. control is shown by UpdateDialog (UpdateDialog.CONTROL_FORCED
     * forces the update).
     */
    public static void publishUpdate(String appId, String newVersion, String url, String description, int control) {
        synchronized (sUpdates) {
            if (newVersion == null) {
                sUpdates.remove(appId);
                return;
            }
            try {
                JSONObject update = new JSONObject();
                update.put("control", control);
                update.put("new_version", newVersion);
                update.put("update_url", url == null ? "" : url);
                update.put("description", description == null ? "" : description);
                sUpdates.put(appId, update);
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
        }
    }

    /**
     * Version check. onSuccess(200, reply) with {"function_res":{"result":..}}: result 200 plus
     * update_res (a JSON string) when an update was published for appId with a version other
     * than the caller's; result 200 alone when the caller already has it; 404 when none was
     * published.
     */
    public static void checkUpdateRequest(Context context, String appId, String pid, String version,
                                          final IProtoRequestListener listener) {
        if (listener == null) {
            return;
        }
        JSONObject functionRes = new JSONObject();
        final JSONObject reply = new JSONObject();
        try {
            JSONObject update;
            synchronized (sUpdates) {
                update = sUpdates.get(appId);
            }
            if (update == null) {
                functionRes.put("result", 404);
            } else if (update.getString("new_version").equals(version)) {
                functionRes.put("result", 200);
            } else {
                functionRes.put("result", 200);
                functionRes.put("update_res", update.toString());
            }
            reply.put("function_res", functionRes);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(200, reply.toString());
            }
        });
    }
}
