/*
 * Receives a bare TypeItemModel and, alone among these views, does not extend BaseView.
 */
package app.ui.contract;

import com.dorrivan.lws.model.TypeItemModel;

public interface TypeItemView  {
    void showTypeItem(TypeItemModel model);
}
