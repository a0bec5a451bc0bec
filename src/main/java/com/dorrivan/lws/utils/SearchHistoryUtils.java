/*
 * Reads and writes one list of strings as JSON text under a single preference key through SpUtils,
 * parsing with Gson on read.
 */
package com.dorrivan.lws.utils;

import android.content.Context;

import app.util.SpUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The skill search terms, newest first, kept as JSON under "search_history".
 */
public class SearchHistoryUtils {

    public static List<String> getHistory(Context context) {
        List<String> history = new Gson().fromJson(SpUtils.getString(context, "search_history"),
                new TypeToken<List<String>>() {
                }.getType());
        // A null from Gson becomes a new empty list, so callers never get null.
        return history != null ? history : new ArrayList<>();
    }

    public static void saveHistory(Context context, List<String> history) {
        // The list is written as given; its order and length are left to the caller.
        SpUtils.putString(context, "search_history", new Gson().toJson(history));
    }
}
