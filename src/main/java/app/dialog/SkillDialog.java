/*
 * Shows a full-width bottom dialog that lists WoCaSubItemModel entries and reports the id of the
 * one the user taps. onCreate inflates the layout, positions the window, and then builds the list
 * and the three click handlers in initViews. Tapping an entry hands its id to the
 * SkillPickListener set through setListener and closes the dialog. The cancel and confirm buttons
 * only close the dialog and notify no one.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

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
 *    desc   : 技能
 */
public class SkillDialog extends Dialog {
    public Context context;
    public TextView cancelButton;
    public TextView confirmButton;
    public RecyclerView recyclerView;
    public WorkChildAdapter adapter;
    /**
     * The adapter and the click handler share this list, so a click position reads the entry that
     * was drawn at it.
     */
    public List<WoCaSubItemModel> items;
    public SkillPickListener listener;

    public SkillDialog(@NonNull Context context, List<WoCaSubItemModel> items) {
        super(context, R.style.normal_dialog); // 适配Dialog的样式
        this.context = context;
        this.items = items;
    }

    /**
     * Window属于Dialog对象 大部分的调节 都是通过其中的WindowManager.LayoutParams来进行设置
     */
    private void applyWindowLayout() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        //设置显示位置
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.getDecorView().setPadding(0, 0, 0, 0);
        //设置弹窗的所有属性
        window.setAttributes(layoutParams);
        //点击弹窗之外的部分是否消失
        setCanceledOnTouchOutside(false);
    }

    private void initViews() {
        cancelButton = findViewById(R.id.tv_cancel);
        confirmButton = findViewById(R.id.tv_sure);
        recyclerView = findViewById(R.id.recyv_skill);

        adapter = new WorkChildAdapter(R.layout.layout_category_child, items, context);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.recycleview_div));
        recyclerView.addItemDecoration(divider);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String id = items.get(position).getId();
                // Without a listener, a tap does nothing and the dialog stays open.
                if (listener != null) {
                    listener.onSkillSelected(id);
                    dismiss();
                }
            }
        });

        cancelButton.setOnClickListener(v -> {
            dismiss();
        });
        // Confirm behaves the same as cancel and sends no selection.
        confirmButton.setOnClickListener(v -> {
            dismiss();
        });
    }

    public SkillDialog setListener(SkillPickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_skill);
        // The window is configured after the content view is set. initViews needs that content
        // view to find the list and the buttons.
        applyWindowLayout();
        initViews();
    }

    public interface SkillPickListener {
        void onSkillSelected(String skillId);
    }
}
