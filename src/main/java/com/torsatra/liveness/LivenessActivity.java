package com.torsatra.liveness;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the liveness SDK's check screen: there is no camera or face model, so the person
 * in front of the device answers for it. "通过" sends the result {code "0", passFace, msg} to
 * LivenessMainActivity, which returns it to the caller; passFace carries the request number from
 * bizData, which the server checks against the token it issued. "未通过" opens FailActivity with
 * {code "1004" (not live), msg}. A retry from FailActivity ("isRedo") reuses the last request.
 */
public class LivenessActivity extends Activity {

    private static Bundle lastRequest;

    public Bundle request;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle given = getIntent().getBundleExtra("liveness");
        if (given != null) {
            lastRequest = given;
        }
        request = getIntent().getBooleanExtra("isRedo", false) || given == null ? lastRequest : given;

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(0xFFFFFFFF);
        TextView tip = new TextView(this);
        tip.setTextSize(16);
        tip.setTextColor(0xFF333333);
        tip.setGravity(Gravity.CENTER);
        tip.setText("请完成动作：" + (request == null ? "" : request.getString("actions")));
        root.addView(tip);
        Button pass = new Button(this);
        pass.setText("通过");
        pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle result = new Bundle();
                result.putString("code", "0");
                result.putString("passFace", requestOrderNo());
                result.putString("msg", "检测通过");
                Intent intent = new Intent(LivenessActivity.this, LivenessMainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("result", result);
                startActivity(intent);
                finish();
            }
        });
        root.addView(pass);
        Button fail = new Button(this);
        fail.setText("未通过");
        fail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle result = new Bundle();
                result.putString("code", "1004");
                result.putString("msg", "未检测到活体");
                Intent intent = new Intent(LivenessActivity.this, FailActivity.class);
                intent.putExtra("result", result);
                startActivity(intent);
                finish();
            }
        });
        root.addView(fail);
        setContentView(root);
    }

    private String requestOrderNo() {
        if (request == null || request.getString("bizData") == null) {
            return "";
        }
        try {
            return new JSONObject(request.getString("bizData")).optString("requestOrderNo");
        } catch (JSONException e) {
            return "";
        }
    }
}
