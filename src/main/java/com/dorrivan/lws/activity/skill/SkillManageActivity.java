/*
 * Lists the user's skills as groups with child skills, lets each child be switched on or off, and
 * offers a delete mode for removing checked skills. SkillManagePresenter loads the list on every
 * resume and returns it through showSkills. A switch toggle records its position in shared fields,
 * sends updateSkillStatus, and gets back either onSkillSaved or onSkillSwitchFailed. Delete mode
 * is shown both by the adapter mode (0 normal, 1 delete) and by the right-hand label text.
 * Confirming a delete calls deleteSkills, and onSkillRefresh then clears the selection and
 * reloads. The "success" and "delete" extras, from launch or onNewIntent, can open a success
 * dialog or switch into delete mode.
 */
package com.dorrivan.lws.activity.skill;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrivan.lws.R;
import com.dorrivan.lws.adapter.RecyclerAdapter;
import com.dorrivan.lws.adapter.SecondaryListAdapter;
import app.dialog.CustomAutoDialog;
import app.listener.OnSkillChangeListener;
import app.net.ApiResult;
import app.presenter.SkillManagePresenter;
import app.ui.contract.SkillSelectView;
import app.util.AppUtils;
import app.util.ClickThrottle;
import app.util.StatusBarUtils;
import app.util.ToastUtil;
import com.dorrivan.lws.base.BaseActivity;
import com.dorrivan.lws.model.DelSkillBean;
import com.dorrivan.lws.model.SkillItemModel;
import com.dorrivan.lws.model.SkillOnOffBean;

import java.util.ArrayList;
import java.util.List;

public class SkillManageActivity extends BaseActivity<SkillManagePresenter> implements SkillSelectView, CompoundButton.OnCheckedChangeListener, OnSkillChangeListener {

    @BindView(R.id.rcy_skill)
    public RecyclerView rcySkills;
    @BindView(R.id.tv_add_skill)
    public TextView tvSkill;
    @BindView(R.id.lin_back)
    public LinearLayout linBack;
    @BindView(R.id.tv_right)
    public TextView tvRight;
    @BindView(R.id.tv_title)
    public TextView tvCenterTitle;
    @BindView(R.id.lay_empty)
    public View linEmpty;

    public RecyclerAdapter adapter;
    public CustomAutoDialog deleteDialog, successDialog;
    /**
     * groupPosition, childPosition, checked and lastCheckedView describe only the most recent
     * toggle. The status callbacks read them, so a second toggle before the first reply overwrites
     * what the first reply will use.
     */
    public int groupPosition;
    public int childPosition;
    public boolean checked;
    public boolean success;
    public CompoundButton lastCheckedView;
    public boolean delete;
    public List<SecondaryListAdapter.DataTree<SkillItemModel, SkillItemModel>> skillGroups = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_skill_manage;
    }

    private void handleIntent(Intent intent) {
        // When the intent has no extras, success and delete keep their earlier values. When extras
        // exist but a key is missing, getBoolean yields false.
        if (intent.getExtras() != null) {
            success = intent.getExtras().getBoolean("success");
            delete = intent.getExtras().getBoolean("delete");
        }
        // success takes precedence: if both flags are true, only the dialog is shown.
        if (success) {
            showSuccessDialog();
        } else if (delete) {
            // The label text stands in for the mode, so the switch happens only from the normal
            // ("编辑", edit) state. An intent that arrives already in delete mode just refreshes the
            // list.
            if (tvRight.getText().toString().contains("编辑")) {
                tvRight.setText("取消");
                tvSkill.setText("确认删除");
                tvSkill.setTextColor(getResources().getColor(R.color.white));
                tvSkill.setBackgroundResource(R.drawable.shape_publish);
                adapter.setMode(1);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initViews() {
        StatusBarUtils.setStatusBar(this, true, true, Color.WHITE);

        linBack.setVisibility(View.VISIBLE);
        tvCenterTitle.setText("技能管理");
        tvRight.setText("编辑");
        tvRight.setTextColor(getResources().getColor(R.color.textColorGrey));

        rcySkills.setLayoutManager(new LinearLayoutManager(this));
        rcySkills.setHasFixedSize(true);
        adapter = new RecyclerAdapter(this);
        adapter.setCheckedChangeListener(this);
        adapter.setListener(this);
        rcySkills.setAdapter(adapter);

        setPresenter(new SkillManagePresenter(this));
        // This call must come after the adapter is created, because the delete branch of
        // handleIntent uses it.
        handleIntent(getIntent());
    }

    private void showSuccessDialog() {
        // The dialog and its listener are built once and then reused by later success intents.
        if (successDialog == null) {
            successDialog = new CustomAutoDialog(this);
            successDialog.setCanceledOnTouchOutside(true);
            successDialog.show();
            successDialog.setSureText("立即接单").setSureTextColor(Color.RED).setSureTextSize(16)
                    .setCancelText("继续添加").setCancelColor(Color.BLUE).setCancelTextSize(16)
                    .setDescText("你已添加了新的技能");
            successDialog.setListener(new CustomAutoDialog.OnCustomAutoListener() {
                @Override
                public void onSure() {
                    // "Take orders now" starts the order-receiving flow. "Keep adding" reopens the
                    // category screen in add-skill mode. Both close this screen.
                    AppUtils.startReceiveOrder(SkillManageActivity.this);
                    finish();
                }

                @Override
                public void onCancel() {
                    openAddSkill();
                    finish();
                }
            });
        } else {
            successDialog.show();
        }
    }

    /**
     * Opens the category screen in its add-skill mode.
     */
    private void openAddSkill() {
        // Only add_skill is set, so AddSkillActivityNew gets null type_id and name and position 0.
        Bundle bundle = new Bundle();
        bundle.putBoolean("add_skill", true);
        navigateToWithBundle(AddSkillActivityNew.class, bundle);
    }

    private void showDeleteDialog() {
        List<Integer> selectedIds = adapter.getCheckedIds();
        // With nothing checked, a toast is shown and no dialog or request follows.
        if (selectedIds == null || selectedIds.size() == 0) {
            ToastUtil.showMessage(this, "请选择要删除的技能", 1000);
            return;
        }
        if (deleteDialog == null) {
            deleteDialog = new CustomAutoDialog(this);
            deleteDialog.setCanceledOnTouchOutside(false);
            deleteDialog.show();
            deleteDialog.setSureText("确定");
            deleteDialog.setCancelText("取消");
            deleteDialog.setDescText("确定删除选中技能？");
            deleteDialog.setListener(new CustomAutoDialog.OnCustomAutoListener() {
                @Override
                public void onSure() {
                    DelSkillBean bean = new DelSkillBean();
                    // The checked ids are read again when the user confirms, not taken from the
                    // list checked when the dialog opened.
                    bean.setIds(adapter.getCheckedIds());
                    presenter.deleteSkills(bean);
                }

                @Override
                public void onCancel() {
                }
            });
        } else {
            deleteDialog.show();
        }
    }

    @Override
    public void showSkills(ApiResult<List<SkillItemModel>> skillResult) {
        List<SkillItemModel> datas = skillResult.getData();
        // An empty or null list swaps the list for the empty layout and returns without touching
        // skillGroups or the adapter.
        if (datas == null || datas.size() == 0) {
            rcySkills.setVisibility(View.GONE);
            linEmpty.setVisibility(View.VISIBLE);
            return;
        }
        skillGroups.clear();
        for (int i = 0; i < datas.size(); i++) {
            SkillItemModel skillItemModel = datas.get(i);
            // Each top-level model becomes its own group header, and its getChild() list supplies
            // the rows under it.
            skillGroups.add(new SecondaryListAdapter.DataTree<>(skillItemModel, skillItemModel.getChild()));
        }
        if (skillGroups.size() > 0) {
            rcySkills.setVisibility(View.VISIBLE);
            linEmpty.setVisibility(View.GONE);
            adapter.setData(skillGroups);
        }
    }

    @Override
    public void onSubItemClick(RecyclerAdapter.SubItemViewHolder vh, int groupPos, int childPos) {
        ToastUtil.showToast(this, skillGroups.get(groupPos).getSubItems().get(childPos).getName(), 1000);
    }

    @Override
    public void onSkillSaved(ApiResult skillResult) {
        // The server accepted the toggle, so the stored positions and state are written into the
        // adapter data.
        adapter.setItemStatus(skillGroups, groupPosition, childPosition, checked);
    }

    @Override
    public void onSkillSwitchFailed(String msg) {
        //开关失败时恢复原来的选中状态
        if (lastCheckedView != null) {
            // The listener is detached while the switch is restored, so setChecked does not call
            // onCheckedChanged again and send a second update. It is attached again right after.
            lastCheckedView.setOnCheckedChangeListener(null);
            lastCheckedView.setChecked(!checked);
            lastCheckedView.setOnCheckedChangeListener(this);
        }
        ToastUtil.showToast(this, msg, 1000);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        lastCheckedView = buttonView;
        // The adapter stores the positions under these resource-id tag keys. For example, toggling
        // the third child of the first group gives groupPosition 0 and childPosition 2.
        groupPosition = (int) buttonView.getTag(R.dimen.dp_10);
        childPosition = (int) buttonView.getTag(R.dimen.dp_12);

        checked = isChecked;
        // The plain tag holds the child's SkillItemModel. Without it, the positions are recorded
        // but no request is sent.
        Object child = buttonView.getTag();
        if (child == null) return;
        if (child instanceof SkillItemModel) {
            SkillItemModel childInfo = (SkillItemModel) child;
            SkillOnOffBean bean = new SkillOnOffBean();
            bean.setSkillId(childInfo.getId());
            // Status is 1 for on and 0 for off.
            bean.setStatus(checked ? 1 : 0);
            presenter.updateSkillStatus(bean);
        }
    }

    @Override
    public void showLoading() {

    }

    @OnClick({R.id.tv_add_skill, R.id.lin_back, R.id.tv_right})
    public void onClickView(View view) {
        // Clicks repeated in quick succession are dropped.
        if (ClickThrottle.isRepeatedCall()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_add_skill:
                // The bottom button's action follows its current label: "添加" (add) opens the
                // add-skill screen, and "删除" (delete) confirms deletion of the checked skills.
                String sTitle = tvSkill.getText().toString();
                if (sTitle.contains("添加")) {
                    openAddSkill();
                } else if (sTitle.contains("删除")) {
                    showDeleteDialog();
                }
                break;
            case R.id.tv_right:
                String title = tvRight.getText().toString();
                // The right-hand label toggles between "编辑" (edit, normal mode) and "取消" (cancel,
                // delete mode). Each branch sets the bottom button's text, colour and background
                // to match, and sets the adapter mode.
                if (title.contains("编辑")) {
                    tvRight.setText("取消");
                    tvSkill.setText("确认删除");
                    tvSkill.setTextColor(getResources().getColor(R.color.white));
                    tvSkill.setBackgroundResource(R.drawable.shape_publish);
                    adapter.setMode(1);
                } else if (title.contains("取消")) {
                    tvRight.setText("编辑");
                    tvSkill.setText("＋添加技能");
                    tvSkill.setTextColor(getResources().getColor(R.color.orange1));
                    tvSkill.setBackgroundResource(R.drawable.shape_orange1);
                    adapter.setMode(0);
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.lin_back:
                finish();
                break;
        }
    }

    @Override
    public void onSkillRefresh(ApiResult deleteSkillResult) {
        // The checked states are cleared before the reload so that ids of deleted skills are not
        // carried into the next selection.
        adapter.getCheckedStates().clear();
        presenter.getSkills();
        ToastUtil.showToast(this, "技能删除成功", 1000);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

            //删除模式下按返回键先退出删除模式
            if (adapter.getMode() == 1) {
                tvRight.setText("编辑");
                tvSkill.setText("＋添加技能");
                tvSkill.setTextColor(getResources().getColor(R.color.orange1));
                tvSkill.setBackgroundResource(R.drawable.shape_orange1);
                adapter.setMode(0);
                adapter.notifyDataSetChanged();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent sent to the running activity is handled like the launch intent, so it can
        // show the success dialog or enter delete mode.
        handleIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skills are reloaded every time the screen comes back to the foreground, for example
        // after returning from the add-skill screen.
        presenter.getSkills();
    }
}
