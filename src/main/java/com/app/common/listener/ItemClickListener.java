package com.app.common.listener;

/**
 * A tap on an item of a list, with the list's data.
 */
public interface ItemClickListener<T> {

    void onItemClick(int position, T data);
}
