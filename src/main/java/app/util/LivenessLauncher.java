/*
 * Opens the liveness activity for a result, passing the action list, the action count and a JSON
 * bizData string holding requestOrderNo, all in one Bundle under the "liveness" extra. The calling
 * activity's onActivityResult must check for REQUEST_CODE_LIVENESS. If building the JSON throws,
 * bizData is left out of the bundle.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.torsatra.liveness.LivenessMainActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活体检测启动器
 */
public class LivenessLauncher {

    public static final int REQUEST_CODE_LIVENESS = 16;

    public static void startLiveness(Activity activity, String actions, String actionsNum, String requestOrderNo) {
        Intent intent = new Intent(activity, LivenessMainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("actions", actions);
        bundle.putString("actionsNum", actionsNum);
        try {
            JSONObject bizData = new JSONObject();
            bizData.put("requestOrderNo", requestOrderNo);
            bundle.putString("bizData", bizData.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        intent.putExtra("liveness", bundle);
        activity.startActivityForResult(intent, REQUEST_CODE_LIVENESS);
    }
}
