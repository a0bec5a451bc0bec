package app.listener;

import com.dorrivan.lws.adapter.RecyclerAdapter;

/**
 * A tap on a skill row of the skill list.
 */
public interface OnSkillChangeListener {

    void onSubItemClick(RecyclerAdapter.SubItemViewHolder holder, int groupPosition, int childPosition);
}
