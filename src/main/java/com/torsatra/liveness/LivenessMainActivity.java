package com.torsatra.liveness;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the liveness (face check) SDK's entry screen; the SDK, its camera and its face
 * model are not part of this build. It holds the caller's request (the "liveness" bundle:
 * actions, actionsNum, bizData) and answers it: "开始检测" opens the check (LivenessActivity);
 * when a check comes back with a "result" bundle (code, passFace, msg) it returns that bundle to
 * the caller and closes. Brought back without a result (FailActivity's "return"), it stays, to
 * start again or to be left.
 */
public class LivenessMainActivity extends Activity {

    public Bundle request;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        request = getIntent().getBundleExtra("liveness");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(0xFFFFFFFF);
        TextView tip = new TextView(this);
        tip.setTextSize(16);
        tip.setTextColor(0xFF333333);
        tip.setGravity(Gravity.CENTER);
        tip.setText("活体检测\n请按提示完成动作：" + (request == null ? "" : request.getString("actions")));
        root.addView(tip);
        Button start = new Button(this);
        start.setText("开始检测");
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LivenessMainActivity.this, LivenessActivity.class);
                intent.putExtra("liveness", request);
                startActivity(intent);
            }
        });
        root.addView(start);
        setContentView(root);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle result = intent.getBundleExtra("result");
        if (result != null) {
            Intent data = new Intent();
            data.putExtra("result", result);
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
