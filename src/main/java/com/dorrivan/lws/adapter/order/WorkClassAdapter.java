/*
 * Binds each top-level WoCaItemModel category as a titled section. Each section holds a
 * three-column grid of its child skills, built by a new WorkClassItemAdapter on every bind.
 * Tapping a child normally opens SendOrderActivity with that skill's fields in a Bundle. When the
 * fragment's addSkill flag is set, the tap goes instead to the OnSkillActionListener or to one of
 * two CustomAutoDialogs. Each bound title TextView is stored by adapter position, so
 * highlightTitle and clearTitleHighlight can recolor a section title from outside. setSkillIds and
 * setOnSkillActionListener must be called before add-skill taps, because both values are used
 * there without a null check.
 */
package com.dorrivan.lws.adapter.order;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.dialog.CustomAutoDialog;
import app.presenter.DataLoader;
import app.util.AppUtils;
import app.util.ClickThrottle;
import app.util.CommonUtils;
import app.util.UserManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivan.lws.R;
import com.dorrivan.lws.activity.order.SendOrderActivity;
import com.dorrivan.lws.base.BaseActivity;
import com.dorrivan.lws.fragment.SendOrderFragmentNew;
import com.dorrivan.lws.model.WoCaItemModel;
import com.dorrivan.lws.widget.ChildRecyclerView;

import java.util.HashMap;
import java.util.List;

public class WorkClassAdapter extends BaseQuickAdapter<WoCaItemModel, BaseViewHolder> {

    public DataLoader loader;
    public BaseActivity activity;
    public SendOrderFragmentNew fragment;
    /**
     * At most one accept dialog is kept. Showing a new one dismisses the old one first.
     */
    public CustomAutoDialog acceptDialog;
    /**
     * The same one-at-a-time rule applies to the add-skill dialog.
     */
    public CustomAutoDialog addSkillDialog;
    /**
     * Its entries are compared against child skill names, not ids, in the add-skill branch. The
     * same list is passed to every nested adapter.
     */
    public List<String> skillIds;
    /**
     * Keyed by adapter position. Rebinding a position replaces its holder, so an entry always
     * points at the title view most recently bound there.
     */
    public HashMap<Integer, SkillTitleHolder> titleHolders;
    public OnSkillActionListener listener;

    public WorkClassAdapter(int layoutResId, @Nullable List<WoCaItemModel> data, SendOrderFragmentNew fragment) {
        super(layoutResId, data);
        this.fragment = fragment;
        // The fragment must already be attached to a BaseActivity when the adapter is built.
        // Otherwise getActivity returns null and every later use of activity fails.
        this.activity = (BaseActivity) fragment.getActivity();
        this.titleHolders = new HashMap<>();
    }

    @Override
    public void convert(final BaseViewHolder helper, final WoCaItemModel item) {

        // The id must not be null. Only a category whose id equals the literal 0x001 shows iv_hot.
        // Every other category hides it, which recycled rows need.
        if (item.getId().equals("0x001")) {
            helper.getView(R.id.iv_hot).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_hot).setVisibility(View.GONE);
        }

        // The same position key is used by highlightTitle and clearTitleHighlight. It includes any
        // header rows the base adapter counts.
        final int position = helper.getAdapterPosition();
        SkillTitleHolder skillTitleHolder = new SkillTitleHolder();
        skillTitleHolder.setTitleView(helper.<TextView>getView(R.id.tv_title));
        this.titleHolders.put(position, skillTitleHolder);

        // Resets the row on every bind to full width and content height.
        helper.getConvertView().setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        helper.setText(R.id.tv_title, item.getName());

        ChildRecyclerView rcy_category_skill = helper.getView(R.id.rcy_category_skill);
        // Clears child views left over from the previous category before the new adapter is
        // attached.
        rcy_category_skill.removeAllViews();

        // Builds a fresh nested adapter from this category's child list on every bind, so no cell
        // state is carried over between categories.
        WorkClassItemAdapter workSkillAdapter = new WorkClassItemAdapter(R.layout.layout_category_item2, item.getChild(), fragment);
        rcy_category_skill.setLayoutManager(new GridLayoutManager(activity, 3, LinearLayoutManager.VERTICAL, false));
        workSkillAdapter.setSkillIds(skillIds);
        // When the category has no children, layout_empty is inflated into the grid instead of
        // cells.
        workSkillAdapter.setEmptyView(R.layout.layout_empty, rcy_category_skill);
        rcy_category_skill.setAdapter(workSkillAdapter);

        // This listener's position parameter shadows the outer one. It is the cell index inside
        // item.getChild(), not the section's position.
        workSkillAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A user who is not logged in is sent to login, and the tap is dropped.
                if (!CommonUtils.isTokenPresent(activity)) {
                    UserManager.getInstance().openLogin(activity);
                    return;
                }

                // Rapid repeated taps are ignored, so a double tap cannot open two dialogs or two
                // screens.
                if (ClickThrottle.isRepeatedCall()) {
                    return;
                }

                // In the add-skill mode a tap on a selected cell unselects it; another asks to add
                // the skill, or tells that the user has it.
                WoCaItemModel skill = item.getChild().get(position);
                if (fragment.addSkill) {
                    // Only a tag that is exactly Boolean.TRUE counts as selected. A null or any
                    // other tag falls through to the name check. Here listener is called without a
                    // null check.
                    if (Boolean.TRUE.equals(view.getTag())) {
                        listener.onSkillClick(view, skill, skill.getId());
                    } else if (skillIds.contains(skill.getName())) {
                        showAcceptDialog(skill);
                    } else {
                        showAddSkillDialog(view, skill);
                    }
                    return;
                }

                // Normal mode: the tapped child's fields are copied into a Bundle under literal
                // keys. Renaming any key changes what the launched screen receives.
                String skill_name = item.getChild().get(position).getName();
                String skill_id = item.getChild().get(position).getId();
                String unit = item.getChild().get(position).getUnit();
                String remindUser = item.getChild().get(position).getRemindUser();
                int typeMatch = item.getChild().get(position).getTypeMatch();
                double startPrice = item.getChild().get(position).getStartPrice();

                Bundle bundle = new Bundle();
                bundle.putString("type_id", skill_id);
                bundle.putString("skill_name", skill_name);
                bundle.putInt("typeMatch", typeMatch);
                bundle.putDouble("start_price", startPrice);
                bundle.putString("unit", unit);
                bundle.putString("remindUser", remindUser);
                activity.navigateToWithBundle(SendOrderActivity.class, bundle);
            }
        });
    }

    public void setSkillIds(List<String> skillIds) {
        this.skillIds = skillIds;
    }

    /**
     * 显示已添加过的弹框
     */
    private void showAcceptDialog(WoCaItemModel item) {
        // The earlier dialog is dismissed before a new one is made, so repeated taps never stack
        // dialogs.
        if(acceptDialog!=null){
            acceptDialog.dismiss();
            acceptDialog = null;
        }
        String content = item.getSkillInfo();
        // Every {price} token becomes formatMoney(item.getStartPrice()). Empty or null info is
        // passed through unchanged.
        if(!TextUtils.isEmpty(content) && content.contains("{price}")){
            content = content.replace("{price}", CommonUtils.formatMoney(item.getStartPrice()));
        }
        // The dialog closes when the user touches outside it. Its texts and colors are set after
        // show() through the chained setters.
        acceptDialog = new CustomAutoDialog(activity);
        acceptDialog.setCanceledOnTouchOutside(true);
        acceptDialog.show();
        acceptDialog
                .setSureText("立即接单")
                .setSureTextColor(Color.RED)
                .setSureTextSize(16)
                .setTitleText("此技能已添加过")
                .setTitleTextSize(18)
                .setCancelText("继续添加")
                .setCancelColor(Color.BLUE)
                .setCancelTextSize(16)
                .setDescText(content);
        acceptDialog.setListener(new CustomAutoDialog.OnCustomAutoListener() {
            @Override
            public void onSure() {
                // Confirming opens the orders screen. The cancel handler below is empty.
                AppUtils.openOrders(activity);

            }

            @Override
            public void onCancel() {

            }
        });
    }

    /*
    * 显示要添加技能的弹框
    * */
    private void showAddSkillDialog(final View skillView, final WoCaItemModel item) {
        // Same dismiss-and-replace and {price} substitution as the accept dialog. No title text is
        // set here.
        if (addSkillDialog != null) {
            addSkillDialog.dismiss();
            addSkillDialog = null;
        }
        String content = item.getSkillInfo();
        if (!TextUtils.isEmpty(content) && content.contains("{price}")) {
            content = content.replace("{price}", CommonUtils.formatMoney(item.getStartPrice()));
        }
        addSkillDialog = new CustomAutoDialog(activity);
        addSkillDialog.setCanceledOnTouchOutside(true);
        addSkillDialog.show();
        addSkillDialog
                .setSureText("立即接单")
                .setSureTextColor(Color.RED)
                .setSureTextSize(16)
                .setCancelText("继续添加")
                .setCancelColor(Color.BLUE)
                .setCancelTextSize(16)
                .setDescText(content);
        addSkillDialog.setListener(new CustomAutoDialog.OnCustomAutoListener() {
            @Override
            public void onSure() {
                // Confirming reports onAcceptSkill and cancelling reports onAddSkill, each only
                // when a listener is set. Both pass the tapped cell view and the skill's id.
                if (listener != null) {
                    listener.onAcceptSkill(skillView, item, item.getId());
                }

            }

            @Override
            public void onCancel() {
                if (listener != null) {
                    listener.onAddSkill(skillView, item, item.getId());
                }
            }
        });
    }

    public void setOnSkillActionListener(OnSkillActionListener listener) {
        this.listener = listener;
    }

    /**
     * Colors the title red4. It does nothing when no row has been bound at that position.
     */
    public void highlightTitle(int position) {
        SkillTitleHolder titleHolder = this.titleHolders.get(position);
        if (titleHolder != null) {
            titleHolder.getTitleView().setTextColor(activity.getResources().getColor(R.color.red4));
        }
    }

    /**
     * Restores black on the title stored for that position. An unknown position is ignored.
     */
    public void clearTitleHighlight(int position) {
        SkillTitleHolder titleHolder = this.titleHolders.get(position);
        if (titleHolder != null) {
            titleHolder.getTitleView().setTextColor(activity.getResources().getColor(R.color.black));
        }
    }

    /**
     * Callbacks from add-skill mode: a tap on a selected cell, and the two buttons of the
     * add-skill dialog.
     */
    public interface OnSkillActionListener {
        void onSkillClick(View skillView, WoCaItemModel item, String skillId);

        void onAddSkill(View skillView, WoCaItemModel item, String skillId);

        void onAcceptSkill(View skillView, WoCaItemModel item, String skillId);
    }

    /**
     * Inner, non-static holder that wraps one section's title view so it can be recolored after
     * binding.
     */
    public class SkillTitleHolder {
        public TextView titleView;

        public TextView getTitleView() {
            return titleView;
        }

        public void setTitleView(TextView titleView) {
            this.titleView = titleView;
        }
    }
}
