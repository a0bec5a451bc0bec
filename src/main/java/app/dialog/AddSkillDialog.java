/*
 * Shows a list of WoCaSubItemModel entries in a dialog and reports the id of the entry the user
 * taps. The constructor stores the list. onCreate inflates the layout, makes the window background
 * transparent, and then builds the adapter and the click handling over that same list. A caller
 * attaches an AddSkillListener through the chainable setListener. A tap hands the entry's id to
 * that listener and closes the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrivan.lws.R;
import com.dorrivan.lws.adapter.WorkChildAdapter;
import com.dorrivan.lws.model.WoCaSubItemModel;

import java.util.List;

/**
 *    desc   : 添加技能
 */
public class AddSkillDialog extends Dialog {
    public Context context;
    public RecyclerView recyclerView;
    public WorkChildAdapter adapter;
    /**
     * The adapter and the click handler share this list, so a click position reads the same entry
     * that was drawn at it.
     */
    public List<WoCaSubItemModel> items;
    public AddSkillListener listener;

    public AddSkillDialog(@NonNull Context context, List<WoCaSubItemModel> items) {
        super(context, R.style.normal_dialog); // 适配Dialog的样式
        this.context = context;
        this.items = items;
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        recyclerView = findViewById(R.id.recyv_add_skill);

        // The adapter gets the list passed to the constructor. With the two-argument theme
        // constructor, both the list and context stay null.
        adapter = new WorkChildAdapter(R.layout.layout_category, items, context);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.recycleview_div));
        recyclerView.addItemDecoration(divider);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 设置监听
     */
    private void bindListeners() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String id = items.get(position).getId();
                // Without a listener the tap is ignored and the dialog stays open. With one, the
                // id is delivered before dismiss.
                if (listener != null) {
                    listener.onSkillSelected(id);
                    dismiss();
                }
            }
        });
    }

    public AddSkillDialog setListener(AddSkillListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_add_skill);
        // 设置窗口背景为透明
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // initViews must run before bindListeners, because bindListeners attaches the click
        // handler to the adapter that initViews creates.
        initViews();
        bindListeners();
    }

    public AddSkillDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public interface AddSkillListener {
        void onSkillSelected(String selectedSkillID);
    }
}
