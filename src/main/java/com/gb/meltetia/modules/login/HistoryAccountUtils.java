/*
 * Keeps a history of login accounts in one SharedPreferences key as a single string that is split
 * on commas, oldest entry first. saveAccount reads that string; sortData removes the account and
 * any empty entries from it, then appends the account at the end, and saveAccount writes the
 * result back. remove deletes matching entries and stores the rest in the same oldest-first order.
 * getLocalSearchHistory reverses the split list so the newest account comes first.
 */
package com.gb.meltetia.modules.login;

import android.content.Context;
import android.content.SharedPreferences;

import com.gb.meltetia.modules.search.history.ListUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class HistoryAccountUtils {

    private static final String FILE_NAME_SEARCH_RFQ = "account";
    private static final String KEY_NAME = "account";

    /**
     * 保存登录账户
     *
     * @param context
     * @param account
     */
    public static void saveAccount(Context context, String account) {

        String currentHistory = getCurrentHistory(context);

        // sortData clears the whole preferences file as a side effect, so after this write the
        // rebuilt string is the only value left in it.
        String data = "" + sortData(context, currentHistory, account);

        // Mode 0 is Context.MODE_PRIVATE, so this is the same file that getCurrentHistory reads.
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME_SEARCH_RFQ, 0);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString(KEY_NAME, data);
        edit.apply();
    }

    /**
     * 删除一个
     *
     * @param context 上下文
     * @param result  账号
     */
    public static void remove(Context context, String result) {
        List<String> currentHistory = getLocalSearchHistory(context);
        if (currentHistory == null) {
            return;
        }
        // The list is copied because getLocalSearchHistory returns a fixed-size Arrays.asList
        // view, which does not allow remove.
        List<String> strings = new ArrayList<>(currentHistory);
        // Back to the stored order, oldest first.
        Collections.reverse(strings);
        for (int i = 0; i < strings.size(); i++) {
            if (strings.get(i).equals(result)) {
                strings.remove(i);
            }
        }
        // Writing the oldest-first order back keeps the stored format that getLocalSearchHistory
        // expects to reverse.
        String data = ListUtils.ListToStringWithComma(strings);
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME_SEARCH_RFQ, 0);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString(KEY_NAME, data);
        edit.apply();
    }

    /**
     * 获取登录账号
     *
     * @param context
     * @return
     */
    public static String getCurrentHistory(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME_SEARCH_RFQ, Context.MODE_PRIVATE);
        // Returns an empty string rather than null when nothing is stored; getLocalSearchHistory
        // treats that as no history.
        return sharedPreferences.getString(KEY_NAME, "");
    }

    /**
     * 清空登录账号
     *
     * @param context
     */
    public static void clearHistory(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME_SEARCH_RFQ, 0);
        SharedPreferences.Editor edit = sp.edit();
        // clear removes every key in this file, not only KEY_NAME.
        edit.clear();
        edit.apply();
    }

    /**
     * Rebuilds the history string: splits it on commas, drops entries equal to the new account and
     * empty entries, then appends the account last so it is the newest. For example, stored "a,b"
     * with search "a" gives [b, a].
     */
    private static String sortData(Context context, String currentHistory, String search) {
        clearHistory(context);
        List<String> strings = Arrays.asList(currentHistory.split(","));
        List<String> objects = new ArrayList<>(strings);
        for (int i = 0; i < objects.size(); i++) {
            if (search.equals(objects.get(i)) || objects.get(i).isEmpty()) {
                objects.remove(i);
            }
        }
        // An empty account is not appended, so saving "" only removes empty entries.
        if (!search.isEmpty()) {
            objects.add(search);
        }
        return ListUtils.ListToStringWithComma(objects);
    }

    /**
     * 获取本地登录账号记录（最新的在前）
     *
     * @param context
     * @return
     */
    public static List<String> getLocalSearchHistory(Context context) {
        String currentHistory = getCurrentHistory(context);
        // Empty storage gives null rather than an empty list, so callers must null-check, as
        // remove does.
        if (currentHistory.isEmpty()) {
            return null;
        }
        // Arrays.asList is backed by the split array, so reversing it in place puts the newest
        // account first; the returned list stays fixed-size. For example, "a,b,c" becomes [c, b,
        // a].
        List<String> strings = Arrays.asList(currentHistory.split(","));
        Collections.reverse(strings);
        return strings;
    }
}
