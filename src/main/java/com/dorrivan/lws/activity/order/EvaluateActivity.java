/*
 * Fills the rating form for one order and sends it through OrderDetailPresenter. When the intent
 * carries an order number, initViews creates the presenter and loads the order, and showOrderInfo
 * puts its worker name, work type and avatar on screen. Picked pictures go from onActivityResult
 * to a policy request and then to OrderPictures.upload. submit sends the whole-star score, the
 * trimmed text and the uploaded picture keys, and the exact success message closes the screen.
 */
package com.dorrivan.lws.activity.order;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.net.ApiResult;
import app.order.presenter.OrderDetailPresenter;
import app.ui.contract.order.OrderDetailView;

import com.bumptech.glide.Glide;
import com.dorrivan.lws.R;
import com.dorrivan.lws.base.BaseActivity;
import com.dorrivan.lws.model.OssPolicyModel;
import com.dorrivan.lws.model.order.OrderEvaluateModel;
import com.dorrivan.lws.model.order.OrderInfoModel;
import com.dorrivan.lws.model.order.OrderNoModel;

/**
 * Rating of the worker of a finished order ("orderNo"): one to five stars, a text and up to
 * three pictures. "评价成功" closes the screen.
 */
public class EvaluateActivity extends BaseActivity<OrderDetailPresenter> implements OrderDetailView {

    public TextView tvWorkerName;
    public TextView tvWorkType;
    public ImageView ivHead;
    public RatingBar ratingBar;
    public EditText etContent;
    public OrderPictures pictures;
    public String orderNo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_evaluate;
    }

    @Override
    public void initViews() {
        ((TextView) findViewById(R.id.tv_title)).setText("评价");
        findViewById(R.id.lin_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvWorkerName = findViewById(R.id.tv_worker_name);
        tvWorkType = findViewById(R.id.tv_work_type);
        ivHead = findViewById(R.id.iv_head);
        ratingBar = findViewById(R.id.rating_bar);
        etContent = findViewById(R.id.et_content);
        pictures = new OrderPictures(this, (LinearLayout) findViewById(R.id.lin_pics));
        findViewById(R.id.iv_add_pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pictures.pick();
            }
        });
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        // A missing order number leaves the presenter null: the toast shows, nothing loads, and
        // submit and picked pictures are ignored.
        orderNo = getIntent().getStringExtra("orderNo");
        if (TextUtils.isEmpty(orderNo)) {
            showToast("订单打开失败");
            return;
        }
        setPresenter(new OrderDetailPresenter(this));
        OrderNoModel model = new OrderNoModel();
        model.setOrderNo(orderNo);
        presenter.getOrderInfo(model);
    }

    private void submit() {
        if (presenter == null) {
            return;
        }
        // The rating is truncated to whole stars, so 3.5 becomes 3; on a half-star bar, 0.5
        // becomes 0 and is refused below.
        int score = (int) ratingBar.getRating();
        // A score of zero, the bar's starting state, blocks the submission, while the text may
        // stay empty.
        if (score < 1) {
            showToast("请选择评分");
            return;
        }
        OrderEvaluateModel model = new OrderEvaluateModel();
        model.setOrderNo(orderNo);
        model.setScore(score);
        model.setContent(etContent.getText().toString().trim());
        // Only pictures whose upload has already finished are in keys at this point.
        model.setImage(pictures.keys);
        presenter.evaluate(model);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // null for other requests, cancelled picks or empty results, so nothing is uploaded then.
        String path = pictures.pickedPath(requestCode, resultCode, data);
        if (path != null && presenter != null) {
            // Asks for a policy for OSS type 30 with the file's extension; onOssPolicy receives it
            // with this same path.
            presenter.uploadImage(OrderPictures.OSS_TYPE, OrderPictures.extension(path), path);
        }
    }

    @Override
    public void showOrderInfo(ApiResult<OrderInfoModel> apiResult) {
        OrderInfoModel info = apiResult.getData();
        // A response without data leaves the worker header blank.
        if (info == null) {
            return;
        }
        tvWorkerName.setText(info.getWorkerName());
        tvWorkType.setText(info.getWorkType());
        // Glide loads the avatar address into the head view, with the request tied to this
        // activity.
        Glide.with(this).load(info.getWorkerAvatar()).into(ivHead);
    }

    @Override
    public void onOssPolicy(ApiResult<OssPolicyModel> apiResult, String localPath) {
        // With no policy in the response the picture is dropped, and no message is shown here.
        if (apiResult.getData() != null) {
            pictures.upload(apiResult.getData(), localPath);
        }
    }

    @Override
    public void showMessage(String message) {
        super.showMessage(message);
        // Only this exact text closes the screen; other messages are just shown.
        if ("评价成功".equals(message)) {
            finish();
        }
    }
}
