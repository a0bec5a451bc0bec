/*
 * Builds the complaint form and sends it through ComplaintPresenter. Only when the intent carries
 * an order number does initViews create the presenter and ask for the reason tags, which
 * showComplaintTags turns into checkboxes carrying their keys as view tags. A picked picture
 * passes from onActivityResult to the presenter, and the policy that comes back in onOssPolicy
 * goes on to OrderPictures.upload. submit gathers the checked keys, the text and the uploaded
 * picture keys, and the exact success message closes the screen.
 */
package com.dorrivan.lws.activity.order;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.net.ApiResult;
import app.order.presenter.ComplaintPresenter;
import app.ui.contract.order.ComplaintView;

import com.dorrivan.lws.R;
import com.dorrivan.lws.base.BaseActivity;
import com.dorrivan.lws.model.OssPolicyModel;
import com.dorrivan.lws.model.order.OrderComplaintModel;
import com.dorrivan.lws.model.order.OrderComplaintTagModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Complaint about an order ("orderNo"): reason tags from the server, a text and up to three
 * pictures. "投诉成功" closes the screen.
 */
public class ComplaintActivity extends BaseActivity<ComplaintPresenter> implements ComplaintView {

    public LinearLayout linTags;
    public EditText etContent;
    public OrderPictures pictures;
    public String orderNo;
    /**
     * One box per server tag, in display order; each box's view tag holds the key sent with the
     * complaint.
     */
    public final List<CheckBox> tagBoxes = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_complaint;
    }

    @Override
    public void initViews() {
        ((TextView) findViewById(R.id.tv_title)).setText("投诉反馈");
        findViewById(R.id.lin_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        linTags = findViewById(R.id.lin_tags);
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
        // Without an order number the presenter is never set, so submit and picture results both
        // return early and the form does nothing.
        orderNo = getIntent().getStringExtra("orderNo");
        if (TextUtils.isEmpty(orderNo)) {
            showToast("订单打开失败");
            return;
        }
        setPresenter(new ComplaintPresenter(this));
        presenter.getComplaintTags();
    }

    private void submit() {
        if (presenter == null) {
            return;
        }
        List<String> tagKeys = new ArrayList<>();
        for (CheckBox box : tagBoxes) {
            if (box.isChecked()) {
                tagKeys.add((String) box.getTag());
            }
        }
        String content = etContent.getText().toString().trim();
        // Either a checked reason or some text is enough; the complaint is blocked only when both
        // are missing.
        if (tagKeys.isEmpty() && content.isEmpty()) {
            showToast("请选择投诉原因");
            return;
        }
        OrderComplaintModel model = new OrderComplaintModel();
        model.setOrderNo(orderNo);
        model.setTagKey(tagKeys);
        model.setContent(content);
        // keys gets a picture only once its upload has finished, so one still uploading at this
        // moment is not sent.
        model.setImage(pictures.keys);
        presenter.complain(model);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // pickedPath gives null for other requests, cancelled picks or empty results, so only a
        // real pick starts an upload.
        String path = pictures.pickedPath(requestCode, resultCode, data);
        if (path != null && presenter != null) {
            // Asks for a policy for OSS type 30 with the file's extension; onOssPolicy then
            // receives it along with this same local path.
            presenter.uploadImage(OrderPictures.OSS_TYPE, OrderPictures.extension(path), path);
        }
    }

    @Override
    public void showComplaintTags(ApiResult<List<OrderComplaintTagModel>> apiResult) {
        // Old boxes are cleared both on screen and in tagBoxes, so a repeated answer adds no
        // duplicates; a null list leaves the area empty.
        linTags.removeAllViews();
        tagBoxes.clear();
        if (apiResult.getData() == null) {
            return;
        }
        for (OrderComplaintTagModel tag : apiResult.getData()) {
            CheckBox box = new CheckBox(this);
            box.setText(tag.getInfo());
            box.setTag(tag.getKey());
            linTags.addView(box);
            tagBoxes.add(box);
        }
    }

    @Override
    public void onOssPolicy(ApiResult<OssPolicyModel> apiResult, String localPath) {
        // With no policy in the response nothing is uploaded, and this method shows no message.
        if (apiResult.getData() != null) {
            pictures.upload(apiResult.getData(), localPath);
        }
    }

    @Override
    public void showMessage(String message) {
        super.showMessage(message);
        // Success is recognised only by this exact text; any other message is shown and the screen
        // stays open.
        if ("投诉成功".equals(message)) {
            finish();
        }
    }
}
