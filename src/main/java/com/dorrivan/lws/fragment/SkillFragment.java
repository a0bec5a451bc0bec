package com.dorrivan.lws.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrivan.lws.R;
import com.dorrivan.lws.activity.MainActivity;
import com.dorrivan.lws.adapter.WorkCategoryItemAdapter;
import com.dorrivan.lws.base.BaseFragment;
import com.dorrivan.lws.model.WoCaItemModel;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the home skill grid: up to 10 skills in two rows of five. A tap reports the skill's
 * index in the whole skill list (page * 10 + position), its id and its name; a long press asks the
 * home page for the category's sub-skills, to add one of them as the user's skill.
 */
public class SkillFragment extends BaseFragment {

    public static final int PAGE_SIZE = 10;

    public int page;
    public List<WoCaItemModel> skills = new ArrayList<>();
    public HomeFragment.SkillPageListener skillPageListener;

    public SkillFragment() {
    }

    public SkillFragment(int page, List<WoCaItemModel> skills) {
        this.page = page;
        this.skills = skills;
    }

    public void setSkillPageListener(HomeFragment.SkillPageListener skillPageListener) {
        this.skillPageListener = skillPageListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_skill, container, false);
        RecyclerView grid = view.findViewById(R.id.rcy_skill);
        grid.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        WorkCategoryItemAdapter adapter = new WorkCategoryItemAdapter(R.layout.layout_category_item2, skills, getActivity());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (skillPageListener != null) {
                    WoCaItemModel skill = skills.get(position);
                    skillPageListener.onSkillSelected(page * PAGE_SIZE + position, skill.getId(), skill.getName());
                }
            }
        });
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                ((MainActivity) getActivity()).homeFragment.presenter.loadWoCaSubItems(skills.get(position).getId());
                return true;
            }
        });
        grid.setAdapter(adapter);
        return view;
    }
}
