/*
 * Stores each user's search history as one comma-separated string in the "history"
 * SharedPreferences file, under the key "history" plus the user name. saveHistory reads the
 * current string, moves the new keyword to the end through sortData and writes the string back.
 * getLocalSearchHistory splits the string and reverses it so the newest keyword comes first.
 * clearHistory empties the whole file rather than one user's key.
 */
package com.gb.meltetia.modules.search.history;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SearchUtils {
    private static final String FILE_NAME_SEARCH_RFQ = "history";
    private static final String KEY_NAME = "history";

    /**
     * 保存数据
     */
    public static void saveHistory(Context context, String historyStatus, String userName) {
        // The old history is read first and passed to sortData.
        String oldString = getCurrentHistory(context, userName);
        String allSearchHistory = "" + sortData(context, oldString, historyStatus);
        SharedPreferences.Editor editor = context.getSharedPreferences(KEY_NAME, Context.MODE_PRIVATE).edit();//获取编辑器

        // A null userName gives the key "historynull", shared by every call that passes null.
        editor.putString(KEY_NAME + userName, allSearchHistory);
        editor.apply();//提交修改
    }

    public static String getCurrentHistory(Context context, String userName) {
        SharedPreferences preferences = context.getSharedPreferences(KEY_NAME, Context.MODE_PRIVATE);
        return preferences.getString(KEY_NAME + userName, "");
    }

    public static void clearHistory(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(KEY_NAME, Context.MODE_PRIVATE).edit();//获取编辑器
        editor.clear();
        editor.apply();
    }

    /**
     * Moves the keyword to the end. For example, "a,b," plus "a" gives [a, b], then [b], then [b,
     * a], which is stored as "b,a,". Empty items are dropped.
     */
    private static String sortData(Context context, String oldString, String newString) {
        // split drops trailing empty strings, and removeAll removes any other empty ones, for
        // example ",a,,b," gives [a, b].
        List<String> list = new ArrayList<>(Arrays.asList(oldString.split(",")));
        list.removeAll(Collections.singleton(""));

        for (int i = 0; i < list.size(); i++) {
            if (newString.equals(list.get(i))) {
                list.remove(i);
            }
        }
        list.add(newString);
        // The result always ends with a comma, and a keyword that contains a comma is read back
        // later as separate items.
        return ListUtils.ListToStringWithComma(list);
    }

    public static List<String> getLocalSearchHistory(Context context, String userName) {
        String localHistory = getCurrentHistory(context, userName);
        // Returns null, not an empty list, when nothing is stored.
        if (localHistory.isEmpty()) {
            return null;
        }
        // Arrays.asList gives a fixed-size list backed by the array, and reverse works on it in
        // place. For example "b,a," becomes [b, a] and is returned as [a, b].
        List<String> data = Arrays.asList(localHistory.split(","));
        Collections.reverse(data);
        return data;
    }

}
