/*
 * Shows why a liveness check failed, using a code and a message from the "result" bundle of the
 * launching intent. onCreate maps known codes to fixed reason strings and falls back to the
 * message for any other code. The return button goes back to MainActivity. The retry button
 * reopens LivenessActivity with isRedo set to true. The view fields are cleared in onStop and
 * onDestroy.
 */
package com.torsatra.liveness;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class FailActivity extends Activity {
	public final String TAG = FailActivity.class.getSimpleName();

	public ImageView returnButton;

	public ImageView againButton;

	public TextView reasonText = null;

	public ImageView returnIcon;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById lookup, or the lookups return null.
		setContentView(R.layout.htjc_activity_fail);

		againButton = (ImageView) findViewById(R.id.btn_again);
		returnButton = (ImageView) findViewById(R.id.btn_return);
		againButton.setOnClickListener(againButtonClickListener);
		returnButton.setOnClickListener(returnButtonClickListener);
		reasonText = (TextView) findViewById(R.id.rezion_tv);
		returnIcon = (ImageView) findViewById(R.id.iv_return);
		returnIcon.setVisibility(View.INVISIBLE);

		Intent intent = getIntent();
		// The intent must carry a "result" bundle; if it does not, extras is null and the next
		// line throws.
		Bundle extras = intent.getBundleExtra("result");
		String code = extras.getString("code");
		String message = extras.getString("msg");

		TextView resultText = (TextView) findViewById(R.id.tv_result);
		ImageView againBtn = (ImageView) findViewById(R.id.btn_again);
		TextView reasonLabel = (TextView) findViewById(R.id.tv_reason);
		// This check is separate from the chain below. Code "1016" with msg "x" changes the
		// heading and label, hides retry, and still reaches the final else, so the reason shows
		// "x".
		if ("1016".equals(code)) {
			resultText.setText("相机、存储授权");
			againBtn.setVisibility(View.GONE);
			reasonLabel.setText("结果");
		}

		// Each comparison calls equals on the literal, so a null code matches nothing and falls
		// through to the message. Codes 1010 and 1011 share one text.
		if ("-1012".equals(code))  //默认提示
			reasonText.setText(R.string.htjc_fail_remind_default);
		else if ("1002".equals(code)) // 失败原因1002，  //NO_FACE
			reasonText.setText(R.string.htjc_fail_remind_noface);
		else if ("1003".equals(code)) // 失败原因1003，   //MORE_THAN_ONE_FACE
			reasonText.setText(R.string.htjc_fail_remind_moreface);
		else if ("1004".equals(code)) // 失败原因1004，    //IS_NOT_LIVE
			reasonText.setText(R.string.htjc_fail_remind_notlive);
		else if ("1005".equals(code)) // 失败原因1005， //BAD_MOVEMENTTYPE
			reasonText.setText(R.string.htjc_fail_remind_badmovementtype);
		else if ("1006".equals(code)) // 失败原因1006，   //TIME_OUT
			reasonText.setText(R.string.htjc_fail_remind_timeout);
		else if ("1007".equals(code)) // 失败原因1007，   //PGP_FAIL
			reasonText.setText(R.string.htjc_fail_remind_pgp_fail);
		else if ("1008".equals(code)) // 失败原因1008，   //NOT_3D
			reasonText.setText(R.string.htjc_fail_remind_3d);
		else if ("1009".equals(code)) // 失败原因1009，    //BAD_COLOR
			reasonText.setText(R.string.htjc_fail_remind_badcolor);
		else if ("1010".equals(code)) // 失败原因1010
			reasonText.setText(R.string.htjc_fail_remind_abnormality_com);
		else if ("1011".equals(code)) // 失败原因1011
			reasonText.setText(R.string.htjc_fail_remind_abnormality_com);
		else if ("14".equals(code)) // 检测超时catch
			reasonText.setText(R.string.htjc_guide_time_out);
		else { // 错误提示
			// With an unknown code and no message, the reason keeps the text from the layout.
			if (message != null)
				reasonText.setText(message);
		}
	}
	
	private void resetViews(){
		// After onStop these fields are null, so any later code must not use them without finding
		// the views again.
		returnButton = null;
		againButton = null;
		reasonText = null;
		returnIcon = null;
	}
	
	// 返回
	private View.OnClickListener returnButtonClickListener=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent=new Intent(FailActivity.this, MainActivity.class);
			// If MainActivity is already in the task, CLEAR_TOP removes the activities above it.
			// SINGLE_TOP hands the intent to that instance instead of creating a new one.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			finish();
		}
	};
	
	// 重试
	private View.OnClickListener againButtonClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent=new Intent(FailActivity.this, LivenessActivity.class);
			// Without finish here, this screen stays unless LivenessActivity is already in the
			// task. In that case CLEAR_TOP removes it along with everything else above
			// LivenessActivity.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("isRedo", true);
			startActivity(intent);
		}
	};
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onStop() {
		super.onStop();
		resetViews();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		resetViews();
	}
}
