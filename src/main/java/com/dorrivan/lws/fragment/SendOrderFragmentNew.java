/*
 * Fragment that shows work categories in two linked columns, searches them by name, and either
 * opens order creation for a tapped result or collects skills to add to the user's profile.
 * onActivityCreated runs initViews, bindListeners and bindSearchView in that order, because the
 * listeners attach to adapters that initViews creates. Categories come from a static
 * soft-reference cache or from the presenter; showWorkCategories fills the shared categoryItems
 * and requests hot items, and showWoCaItems inserts a hot entry at index 0. The left and right
 * lists share categoryItems, so the same index names the same category in both, and scrolling
 * keeps their selections in step. Selected skills live in workIds, selectedItems and choiceViews,
 * and the presenter reports add-skill results back through onSkillAction.
 */
package com.dorrivan.lws.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrivan.lws.R;
import com.dorrivan.lws.activity.order.SendOrderActivity;
import com.dorrivan.lws.activity.skill.SkillManageActivity;
import com.dorrivan.lws.adapter.ChoiceAdapter;
import com.dorrivan.lws.adapter.SearchResultAdapter;
import com.dorrivan.lws.adapter.WorkCategoryAdapter;
import com.dorrivan.lws.adapter.order.WorkClassAdapter;
import com.dorrivan.lws.base.BaseActivity;
import com.dorrivan.lws.base.BaseFragment;
import app.dialog.CustomAutoDialog;
import com.dorrivan.lws.model.SkillBean;
import com.dorrivan.lws.model.SkillItemModel;
import com.dorrivan.lws.model.WoCaItemModel;
import com.dorrivan.lws.model.WoCaSubItemModel;
import com.dorrivan.lws.model.WorkCategoryModel;
import app.net.ApiResult;
import com.dorrivan.lws.presenter.SendOrderPresenter;
import app.util.Logger;
import app.util.UserManager;
import app.util.CommonUtils;
import app.util.AppUtils;
import com.dorrivan.lws.utils.SearchHistoryUtils;
import app.util.EventTracker;
import app.util.ToastUtil;
import app.ui.contract.SkillView;
import com.dorrivan.lws.widget.SearchView;
import com.dorrivan.lws.widget.TopLayoutManager;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SendOrderFragmentNew extends BaseFragment<SendOrderPresenter> implements SkillView {

    /**
     * Left column, backed by categoryAdapter; the right column below is backed by classAdapter,
     * and both read the same categoryItems list.
     */
    @BindView(R.id.rcy_category_one)
    RecyclerView rcyCategoryParent;
    @BindView(R.id.rcy_category_two)
    RecyclerView rcyCategoryChild;

    @BindView(R.id.tv_title2)
    TextView tvCenterTitle;
    @BindView(R.id.tv_right2)
    TextView tvRightTitle;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.rcy_search)
    RecyclerView rcySearch;
    @BindView(R.id.rcy_choice)
    RecyclerView rcyChoice;
    @BindView(R.id.tv_search_one)
    TextView tvSearchOne;
    @BindView(R.id.tv_search_two)
    TextView tvSearchTwo;
    @BindView(R.id.tv_search_three)
    TextView tvSearchThree;
    @BindView(R.id.lin_search)
    LinearLayout linSearch;
    @BindView(R.id.rl_search_history)
    View rlSearchHistory;
    @BindView(R.id.lin_back)
    LinearLayout linBack;
    @BindView(R.id.et_search)
    SearchView etSearch;
    @BindView(R.id.lin_bottom)
    LinearLayout linBottom;

    /**
     * Together with categoryId, holds the category requested through updateCategory; both are
     * passed to categoryAdapter.setSelected, and selectCurrentCategory matches on both id and
     * name.
     */
    private String categoryName;
    /** The add-skill mode: 添加 is shown and a grid tap selects a skill to add. */
    public boolean addSkill;

    private WorkClassAdapter classAdapter;
    private WorkCategoryAdapter categoryAdapter;
    private ChoiceAdapter choiceAdapter;
    private SearchResultAdapter searchResultAdapter;

    /**
     * Single list behind categoryAdapter, classAdapter and the search filter; once the adapters
     * exist it is only changed in place (clear, addAll, add at 0) so every adapter keeps seeing
     * the current rows.
     */
    private List<WoCaItemModel> categoryItems;
    /**
     * Filtered groups shown by searchResultAdapter, rebuilt on every text change in
     * editTextDetailChange.
     */
    private List<WoCaItemModel> searchItems;
    /**
     * Kept in step with workIds and choiceViews by the skill listeners: an add puts the item in
     * all three, a removal takes it out of all three.
     */
    private List<WoCaItemModel> selectedItems;
    /**
     * showSkills clears and refills this same list object, which is the one handed to
     * classAdapter.setSkillIds.
     */
    private List<String> skillNames;
    private List<WorkCategoryModel> workCategories;
    /**
     * When non-empty, selectCurrentCategory prepends a hot entry whose children are this list.
     */
    private List<WoCaItemModel> hotItems;
    /**
     * Ids of the selected skills; this list is what presenter.addSkill receives inside a
     * SkillBean.
     */
    private List<String> workIds;
    /**
     * Newest term first, without duplicates; reloaded from SearchHistoryUtils each time the search
     * field gains focus.
     */
    private List<String> searchHistory;
    /**
     * Maps a skill id to the right-column view currently marked as selected, so a tap on a chip in
     * rcyChoice can replay the click on that view.
     */
    private HashMap<String, View> choiceViews;

    /**
     * Written by left-column taps, updateCategory and the one-shot select listener; read when the
     * right list stops scrolling to decide which title to highlight.
     */
    private int selectedPosition; // 保存当前选中的位置
    /**
     * A left tap sets it true and a drag on the right list sets it false; while false, onScrolled
     * moves the left selection to follow the right list.
     */
    private boolean scrollSyncEnabled = true; // 标识是否允许滚动同步
    private TopLayoutManager childLayoutManager; //右列表布局管理器


    /**
     * Static, so the last loaded hot items and categories outlive this fragment instance; if the
     * garbage collector clears a reference, get() returns null and initViews asks the presenter
     * again.
     */
    private static SoftReference<List<WoCaItemModel>> cachedHotItems;
    private static SoftReference<List<WorkCategoryModel>> cachedWorkCategories;

    private String categoryId;

    /**
     * Created once and reused; its listener reads workIds when tapped, so selections made after
     * creation are still sent.
     */
    private CustomAutoDialog addSkillDialog;

    /**
     * Rebuilt on every showManageSkillDialog call.
     */
    private CustomAutoDialog manageSkillDialog;

    /**
     * Before initViews has run, categoryAdapter is null and only the fields are stored; initViews
     * later passes them to categoryAdapter.setSelected. Afterwards it marks the new selection,
     * finds its row through selectCurrentCategory and scrolls the right list there.
     */
    public void updateCategory(int position, String id, String text) {
        categoryId = id;
        categoryName = text;
        if (categoryAdapter != null) {
            categoryAdapter.setSelected(0, id, text);
            categoryAdapter.notifyItemChanged(categoryAdapter.getSelectedPosition());
            selectedPosition = selectCurrentCategory();
            rcyCategoryChild.smoothScrollToPosition(selectedPosition);
        }
    }

    /**
     * 显示技能管理对话框
     */
    private void showManageSkillDialog(String strMessage) {
        // Dismisses any earlier instance so that only one of these dialogs is on screen.
        if (manageSkillDialog != null) {
            manageSkillDialog.dismiss();
            manageSkillDialog = null;
        }
        manageSkillDialog = new CustomAutoDialog(getActivity());
        manageSkillDialog.setCanceledOnTouchOutside(true);
        manageSkillDialog.show();
        manageSkillDialog
                .setSureText("立即接单") //确认按钮
                .setSureTextColor(0xFFFF0000)
                .setSureTextSize(16)
                .setTitleText("温馨提示")
                .setTitleTextSize(18)
                .setCancelText("技能管理")
                .setCancelColor(0xFF0000FF)
                .setCancelTextSize(16)
                .setDescText(strMessage);
        // The sure button opens the receive-order flow; the cancel button opens
        // SkillManageActivity with "delete" set to true.
        manageSkillDialog.setListener(new CustomAutoDialog.OnCustomAutoListener() {

                    @Override
                    public void onSure() {
                        //立即接单
                        AppUtils.startReceiveOrder(getActivity());
                    }

                    @Override
                    public void onCancel() {
                        //技能管理
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("delete", true);
                        ((BaseActivity) getActivity()).navigateToWithBundle(SkillManageActivity.class, bundle);
                    }
                });
    }

    /**
     * 显示添加技能的对话框
     */
    private void showAddSkillDialog() {
        // With no skill selected, a 1000 ms toast is shown instead of the dialog.
        if (workIds == null || workIds.size() == 0) {
            ToastUtil.showToast(getActivity(), "请选择要添加的技能", 1000);
            return;
        }
        if (addSkillDialog == null) {
            addSkillDialog = new CustomAutoDialog(getActivity());
            addSkillDialog.setCanceledOnTouchOutside(false);
            addSkillDialog.show();
            addSkillDialog
                    .setSureText("确定") //确认按钮
                    .setCancelText("取消")
                    .setDescText("确定添加选中技能？");
            addSkillDialog.setListener(new CustomAutoDialog.OnCustomAutoListener() {
                @Override
                public void onSure() {
                    SkillBean skillBean = new SkillBean();
                    skillBean.setWorkId(workIds);
                    // Action 0 routes the result to the SkillManageActivity branch of
                    // onSkillAction.
                    presenter.addSkill(skillBean, 0);
                }

                @Override
                public void onCancel() {

                }
            });
        } else {
            addSkillDialog.show();
        }
    }

    private void initViews() {
        tvCenterTitle.setText("一键发布找师傅");
        tvRightTitle.setVisibility(addSkill ? View.VISIBLE : View.GONE);
        tvTips.setText("| 您需要师傅做什么？");
        linBack.setVisibility(View.VISIBLE);
        // The presenter has to exist before any presenter call below and before
        // searchResultAdapter.setCallback(presenter) receives it.
        setPresenter(new SendOrderPresenter(this));
        workCategories = new ArrayList<>();
        hotItems = new ArrayList<>();
        categoryItems = new ArrayList<>();
        searchItems = new ArrayList<>();
        workIds = new ArrayList<>();
        selectedItems = new ArrayList<>();
        skillNames = new ArrayList<>();
        searchHistory = new ArrayList<>();
        choiceViews = new HashMap<>();

        // A cached but empty list is treated like a cache miss, and the presenter is asked for
        // categories.
        List<WorkCategoryModel> cachedCategories = cachedWorkCategories != null ? cachedWorkCategories.get() : null;
        if (cachedCategories != null) {
            workCategories = cachedCategories;
            if (workCategories.size() > 0) {
                // 有缓存数据
                categoryItems.clear();
                // Flattens each model's children into rows; for example, two models with 3 and 4
                // children give 7 rows in categoryItems.
                for (WorkCategoryModel categoryModel : workCategories) {
                    List<WoCaItemModel> items = categoryModel.getChild();
                    categoryItems.addAll(items);
                }
            } else {
                presenter.getWorkCategories();
            }
        } else {
            presenter.getWorkCategories();
        }

        categoryAdapter = new WorkCategoryAdapter(R.layout.layout_category, categoryItems, getActivity());
        // categoryId and categoryName stay null here unless updateCategory was called before
        // initViews.
        categoryAdapter.setSelected(0, categoryId, categoryName);
        // One-shot listener: the first time the adapter reports its selection, the right list
        // scrolls to that row and the listener removes itself so later selections do not trigger
        // it again.
        categoryAdapter.setOnCategorySelectListener(new WorkCategoryAdapter.OnCategorySelectListener() {
            @Override
            public void onCategorySelected(int position) {
                selectedPosition = position;
                rcyCategoryChild.smoothScrollToPosition(position);
                categoryAdapter.setOnCategorySelectListener(null);//用完后，取消监听
            }
        });
        rcyCategoryParent.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The same divider is later added to the search list as well.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.recycleview_div));
        rcyCategoryParent.addItemDecoration(dividerItemDecoration);
        rcyCategoryParent.setAdapter(categoryAdapter);

        // Runs only when a hot-item cache reference exists and categories were filled from the
        // cache; a cached non-empty hot list is inserted through selectCurrentCategory, otherwise
        // getHotCategories refills it and showWoCaItems does the insertion.
        if (cachedHotItems != null) {
            if (categoryItems.size() > 0) {
                List<WoCaItemModel> cachedHot = cachedHotItems.get();
                if (cachedHot != null) {
                    hotItems = cachedHot;
                }
                if (hotItems.size() > 0) {
                    selectCurrentCategory();
                } else {
                    presenter.getHotCategories();//请求热门数据
                }
            }
        }

        // Shares categoryItems with the left column and receives this fragment.
        classAdapter = new WorkClassAdapter(R.layout.layout_classification, categoryItems, this);
        classAdapter.setSkillIds(skillNames);
        childLayoutManager = new TopLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rcyCategoryChild.setLayoutManager(childLayoutManager);
        rcyCategoryChild.setAdapter(classAdapter);

        searchResultAdapter = new SearchResultAdapter(R.layout.layout_search, searchItems, getActivity());
        // Taps on search results also reach the presenter, passed here as the callback.
        searchResultAdapter.setCallback(presenter);
        rcySearch.setLayoutManager(new TopLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rcySearch.addItemDecoration(dividerItemDecoration);
        rcySearch.setAdapter(searchResultAdapter);

        choiceAdapter = new ChoiceAdapter(R.layout.layout_choice, selectedItems);
        // Three chips per row, laid out with reverseLayout set to true.
        rcyChoice.setLayoutManager(new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, true));
        rcyChoice.setAdapter(choiceAdapter);

        //请求自己的技能
        presenter.getMySkills();

    }

    private void bindListeners() {
        //左列表点击事件
        categoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Both columns share indices, so the tapped left row scrolls the right list to the
                // same category; setting scrollSyncEnabled true stops onScrolled from moving the
                // left selection during this scroll.
                selectParentCategory(position);
                scrollSyncEnabled = true;
                rcyCategoryChild.smoothScrollToPosition(position);
                selectedPosition = position;
                WoCaItemModel itemModel = categoryItems.get(position);
                // Records the tapped category name through EventTracker.
                EventTracker.trackWorkType(getActivity(), itemModel.getName());
            }
        });

        // 监听右侧列表滑动事件
        rcyCategoryChild.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The states are RecyclerView's idle (0), dragging (1) and settling (2).
                switch (newState) {
                    case 0: //停止滑动
                        Logger.logDebug("TEEMO", "滑动停止");
                        // After a tap-driven scroll, the highlight goes to the tapped row in
                        // selectedPosition, not to the first visible row chosen in onScrolled.
                        if (scrollSyncEnabled) {
                            if (selectedPosition >= 0 && selectedPosition != lastChildPosition) {
                                // 取消上次选中的位置
                                if (lastChildPosition >= 0) {
                                    classAdapter.clearTitleHighlight(lastChildPosition);
                                }
                                // 标记当前选中的位置
                                classAdapter.highlightTitle(selectedPosition);
                                lastChildPosition = selectedPosition;
                            }
                        }
                        break;
                    case 1: //用户正在拖拉
                        Logger.logDebug("TEEMO", "正在拖拽");
                        // Handing control to onScrolled makes the left column follow the user's
                        // drag.
                        scrollSyncEnabled = false;
                        break;
                    case 2: //惯性滑动
                        Logger.logDebug("TEEMO", "惯性滑动中");
                        break;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 获取第一个完全可见项的位置
                int firstVisibleItemPosition = childLayoutManager.findFirstCompletelyVisibleItemPosition();
                scrollPosition = firstVisibleItemPosition;
                Logger.logDebug("TEEMO", "onScrollChange=" + scrollPosition);
                if (scrollPosition >= 0 && scrollPosition != lastChildPosition) {
                    // 取消上次选中的位置
                    if (lastChildPosition >= 0) {
                        classAdapter.clearTitleHighlight(lastChildPosition);
                    }
                    // 标记当前选中的位置
                    classAdapter.highlightTitle(scrollPosition);
                    lastChildPosition = scrollPosition;
                    if (!scrollSyncEnabled) { //不是手动点击
                        rcyCategoryParent.smoothScrollToPosition(scrollPosition);
                        selectParentCategory(scrollPosition);
                    }
                }
            }
        });

        searchResultAdapter.setChildClickListener(new SearchResultAdapter.ChildClickListener() {
            @Override
            public void onChildClick(BaseQuickAdapter adapter, View view, WoCaItemModel subItemModel) {
                // Without a token the login screen opens and nothing else happens.
                if (!CommonUtils.isTokenPresent(getActivity())) {
                    UserManager.getInstance().openLogin(getActivity());
                    return;
                }
                String skillName = subItemModel.getName();
                String id = subItemModel.getId();
                String unit = subItemModel.getUnit();
                String remindUser = subItemModel.getRemindUser();
                double startPrice = subItemModel.getStartPrice();
                int typeMatch = subItemModel.getTypeMatch();
                // These keys are read by SendOrderActivity.
                Bundle bundle = new Bundle();
                bundle.putString("type_id", id);
                bundle.putString("skill_name", skillName);

                bundle.putInt("typeMatch", typeMatch);
                bundle.putDouble("start_price", startPrice);
                bundle.putString("unit", unit);
                bundle.putString("remindUser", remindUser);
                ((BaseActivity) getActivity()).navigateToWithBundle(SendOrderActivity.class, bundle);
                // A new term goes in front and the whole list is saved; a repeated term leaves the
                // order unchanged.
                if (!searchHistory.contains(subItemModel.getName())) {
                    searchHistory.add(0, subItemModel.getName());
                    SearchHistoryUtils.saveHistory(getActivity(), searchHistory);
                }
                // Clearing the text also hides the results through editTextDetailChange.
                etSearch.clearText();
            }
        });
        classAdapter.setOnSkillActionListener(new WorkClassAdapter.OnSkillActionListener() {
            @Override
            public void onSkillClick(View view, WoCaItemModel itemModel, String id) {
                // Deselect: the view goes back to the plain background with tag false, and the id
                // leaves all three selection collections.
                view.setBackgroundResource(R.drawable.shape_publish_white2);
                view.setTag(false);
                workIds.remove(id);
                selectedItems.remove(itemModel);
                // Passing the same selectedItems list refreshes the chips.
                choiceAdapter.setNewData(selectedItems);
                choiceViews.remove(id);
                if (selectedItems.size() == 0) {
                    linBottom.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAddSkill(View view, WoCaItemModel itemModel, String id) {
                // Select: highlighted background and tag true; the view is stored under its id so
                // a chip tap can later undo it.
                view.setBackgroundResource(R.drawable.shape_bg_color5);
                view.setTag(true);
                workIds.add(id);
                selectedItems.add(itemModel);
                choiceAdapter.setNewData(selectedItems);
                choiceViews.put(id, view);
                if (selectedItems.size() > 0) {
                    linBottom.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAcceptSkill(View view, WoCaItemModel itemModel, String id) {
                view.setBackgroundResource(R.drawable.shape_bg_color5);
                view.setTag(true);
                workIds.add(id);
                selectedItems.add(itemModel);
                choiceAdapter.setNewData(selectedItems);
                choiceViews.put(id, view);
                if (selectedItems.size() > 0) {
                    linBottom.setVisibility(View.VISIBLE);
                }
                SkillBean skillBean = new SkillBean();
                skillBean.setWorkId(workIds);
                presenter.addSkill(skillBean, 1);
            }
        });

        choiceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String id = selectedItems.get(position).getId();
                // This clicks the matching view in the right list, so deselection runs through
                // onSkillClick and both lists stay in step. It relies on choiceViews holding every
                // id in selectedItems.
                choiceViews.get(id).performClick();
            }
        });

    }


    private void bindSearchView() {
        // Requesting and then clearing focus leaves the field unfocused; the history panel below
        // appears only on a later focus gain.
        etSearch.requestFocusFromTouch();
        etSearch.clearFocus();
        //搜索框右侧清除操作接口
        etSearch.setDrawableRightClick(new SearchView.OnDrawableRightClickListener() {
            @Override
            public void onDrawableRightClick() {
                etSearch.clearText();
            }
        });
        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                               @Override
                               public void onFocusChange(View v, boolean hasFocus) {
                                   if (hasFocus) {
                                       // Replaces the searchHistory field, so later history saves
                                       // and the iv_delete clear work on this freshly loaded list.
                                       searchHistory = SearchHistoryUtils.getHistory(getActivity());
                                       if (searchHistory != null && searchHistory.size() > 0) {
                                           rlSearchHistory.setVisibility(View.VISIBLE);
                                           // Fills the three slots in order; with two saved terms
                                           // the third slot is blanked.
                                           for (int i = 0; i < 3; i++) {
                                               String term = i < searchHistory.size() ? searchHistory.get(i) : "";
                                               if (i == 0) {
                                                   tvSearchOne.setText(term);
                                               } else if (i == 1) {
                                                   tvSearchTwo.setText(term);
                                               } else if (i == 2) {
                                                   tvSearchThree.setText(term);
                                               }
                                           }
                                       }
                                   } else {
                                       rlSearchHistory.setVisibility(View.GONE);
                                   }
                               }
                           });


    }

    private int scrollPosition;
    /**
     * -1 means no title in the right list is highlighted yet.
     */
    private int lastChildPosition = -1;

    private void selectParentCategory(int position) {
        // Repeated selection of the already-selected row does nothing; otherwise both the old and
        // the new row are redrawn.
        if (position != categoryAdapter.getSelectedPosition() || position >= categoryItems.size()) {
            categoryId = categoryItems.get(position).getId();
            String text = categoryItems.get(position).getName();
            int oldPosition = categoryAdapter.getSelectedPosition();
            categoryAdapter.setSelected(position, categoryId, text);
            // -1 means no row was selected before, so there is no old row to redraw.
            if (oldPosition != -1) {
                categoryAdapter.notifyItemChanged(oldPosition);
            }
            categoryAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Finds the category whose id and name both match the adapter's selection and returns its
     * index, counted after the hot entry is inserted at 0, or 0 when none matches or the match is
     * at index 0. Every call made while hotItems is non-empty inserts one more entry at 0.
     */
    private int selectCurrentCategory() {
        int position = 0;
        int currentPosition = -1;
        for (int index = 0; index < categoryItems.size(); index++) {
            WoCaItemModel itemModel = categoryItems.get(index);
            // The currentPosition check keeps only the first match, so later rows with the same id
            // and name are ignored.
            if (currentPosition == -1 && itemModel.getId().equals(categoryAdapter.getSelectedId())
                    && itemModel.getName().equals(categoryAdapter.getSelectedName())) {
                categoryAdapter.notifyItemChanged(index);
                // The hot entry inserted below moves the match down one row.
                rcyCategoryParent.scrollToPosition(hotItems.size() > 0 ? index + 1 : index);
                currentPosition = index;
            }
        }
        if (hotItems.size() > 0) {
            WoCaItemModel woCaItemModel = new WoCaItemModel();
            woCaItemModel.setName("热门");
            woCaItemModel.setId("0x001");
            woCaItemModel.setChild(hotItems);
            categoryItems.add(0, woCaItemModel);
            // Example: a match at index 2 with hot items present returns 3; with no match, -1
            // becomes 0, and 0 is returned.
            currentPosition++;
        }
        if (currentPosition > 0) {
            position = currentPosition;
        }
        return position;
    }

    /**
     * Acts only when the id is already selected: the selection moves from the stored view to the
     * given one, which gets the highlighted background and tag true, and the map then points at
     * the new view.
     */
    public void replaceChoiceView(WoCaItemModel itemModel, View view) {
        if (choiceViews.get(itemModel.getId()) != null) {
            view.setBackgroundResource(R.drawable.shape_bg_color5);
            choiceViews.get(itemModel.getId()).setTag(false);
            view.setTag(true);
            choiceViews.put(itemModel.getId(), view);
        }
    }

    @OnClick({R.id.iv_delete, R.id.lin_back, R.id.tv_right2, R.id.tv_search_one, R.id.tv_search_three, R.id.tv_search_two})
    public void onClickView(View view) {
        switch (view.getId()) {
            // While search results are showing, back clears the search and hides the keyboard
            // instead of closing the activity; setText("") also hides the results through
            // editTextDetailChange.
            case R.id.lin_back:
                if (getLinSearch() != null && getLinSearch().getVisibility() == View.VISIBLE) {
                    etSearch.clearFocus();
                    etSearch.setText("");
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                } else {
                    getActivity().finish();
                }
                break;
            case R.id.tv_right2:
                // tv_right2 is visible only when addSkill is true, as set in initViews.
                showAddSkillDialog();
                break;
            case R.id.iv_delete:
                // Clears the history in memory and in storage.
                rlSearchHistory.setVisibility(View.GONE);
                searchHistory.clear();
                SearchHistoryUtils.saveHistory(getActivity(), searchHistory);
                break;
            case R.id.tv_search_one:
                // Fills the field and puts the cursor at the end; the text change runs the search.
                etSearch.setText(tvSearchOne.getText().toString());
                etSearch.setSelection(tvSearchOne.getText().toString().length());
                break;
            case R.id.tv_search_two:
                etSearch.setText(tvSearchTwo.getText().toString());
                etSearch.setSelection(tvSearchTwo.getText().toString().length());
                break;
            case R.id.tv_search_three:
                etSearch.setText(tvSearchThree.getText().toString());
                etSearch.setSelection(tvSearchThree.getText().toString().length());
                break;
        }
    }


    @OnTextChanged(value = R.id.et_search,
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void editTextDetailChange(Editable editable) {
        //动态搜索
        if (editable.length() > 0) {
            // Example: a category with children "AB", "B" and "A" and the query "A" yields one
            // group holding "AB" and "A", which keeps the category's id, image and name;
            // categories with no hit are dropped. The hot entry's children are searched too, so a
            // skill can show up under both it and its own category.
            String charSeq = etSearch.getText().toString().trim();
            if (categoryItems != null && categoryItems.size() > 0) {
                searchItems.clear();
                for (WoCaItemModel itemModel : categoryItems) {
                    List<WoCaItemModel> subItemModels = itemModel.getChild();
                    List<WoCaItemModel> searchSubModels = new ArrayList<>();
                    for (WoCaItemModel subItemModel : subItemModels) {
                        String name = subItemModel.getName();
                        if (name.contains(charSeq)) {
                            searchSubModels.add(subItemModel);
                        }
                    }
                    if (searchSubModels.size() > 0) {
                        WoCaItemModel woCaItemModel = new WoCaItemModel();
                        woCaItemModel.setChild(searchSubModels);
                        woCaItemModel.setId(itemModel.getId());
                        woCaItemModel.setImage(itemModel.getImage());
                        woCaItemModel.setName(itemModel.getName());
                        searchItems.add(woCaItemModel);
                    }
                }
                if (searchItems.size() > 0) {
                    linSearch.setVisibility(View.VISIBLE);
                } else {
                    linSearch.setVisibility(View.GONE);
                }
                // Refreshes even when nothing matched, so old results do not stay in the adapter.
                searchResultAdapter.notifyDataSetChanged();
            }

        } else {
            linSearch.setVisibility(View.GONE);
        }
    }

    @Override
    public void onVisibilityChanged(boolean isVisibleToUser_) {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_publish, container, false);
        // Only binds views here; data and listeners are set up in onActivityCreated, once the
        // activity exists.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void showWorkCategories(ApiResult<List<WorkCategoryModel>> apiModel) {
        // Appends to workCategories, and returns before caching when the combined list is empty.
        // The adapters are not refreshed here; showWoCaItems refreshes both columns after the hot
        // items arrive.
        if (apiModel.getData() != null) {
            List<WorkCategoryModel> categoryModels = apiModel.getData();
            workCategories.addAll(categoryModels);
            if (workCategories.size() == 0) {
                return;
            }
            // Clears the old soft reference before replacing it with one to the current list.
            if (cachedWorkCategories != null) {
                cachedWorkCategories.clear();
            }
            cachedWorkCategories = new SoftReference<>(workCategories);

            categoryItems.clear();
            if (workCategories.size() > 0) {
                categoryItems.clear();
                for (WorkCategoryModel categoryModel : workCategories) {
                    List<WoCaItemModel> items = categoryModel.getChild();
                    categoryItems.addAll(items);
                }
            }
            // Hot items are always requested after a non-empty category load, so the hot entry
            // ends up at index 0.
            presenter.getHotCategories();//请求热门数据
        }
    }


    public LinearLayout getLinSearch() {
        return linSearch;
    }

    public SearchView getSearchView() {
        return etSearch;
    }


    @Override
    public void showWoCaItems(ApiResult<List<WoCaItemModel>> apiModel) {
        if (apiModel.getData() != null) {
            hotItems.clear();
            hotItems.addAll(apiModel.getData());
            if (cachedHotItems != null) {
                cachedHotItems.clear();
            }
            cachedHotItems = new SoftReference<>(hotItems);
            selectCurrentCategory();
            categoryAdapter.notifyDataSetChanged();
            classAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showWoCaSubItems(ApiResult<List<WoCaSubItemModel>> apiModel) {

    }


    @Override
    public void showSkills(ApiResult<List<SkillItemModel>> apiModel) {
        List<SkillItemModel> itemModels = apiModel.getData();
        skillNames.clear();
        if (itemModels != null && itemModels.size() > 0) {
            for (SkillItemModel model : itemModels) {
                List<SkillItemModel> childModels = model.getChild();
                for (SkillItemModel child : childModels) {
                    skillNames.add(child.getName());
                }
            }
        }
    }

    @Override
    public void onSkillAction(ApiResult apiModel, int action) {
        // Action 0 comes from the add-skill dialog and action 1 from onAcceptSkill. Both paths
        // close the hosting activity afterwards.
        if (action == 0) {
            Bundle bundle = new Bundle();
            // Tells SkillManageActivity that the add succeeded.
            bundle.putBoolean("success", true);
            ((BaseActivity) getActivity()).navigateToWithBundle(SkillManageActivity.class, bundle);
        } else {
            AppUtils.startReceiveOrder(getActivity());
        }
        getActivity().finish();
    }

    @Override
    public void showSkillMessage(String message) {
        // The message argument is not shown; the dialog always gets this fixed text.
        showManageSkillDialog("您已添加三类技能，如果添加新技能，可导致其它类技能关闭");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Runs the three setup steps in the order the overview requires.
        super.onActivityCreated(savedInstanceState);
        initViews();
        bindListeners();
        bindSearchView();
    }

}
