/*
 * Flattens lists and maps into strings, and parses an "&"/"=" string back into a map. ListToString
 * and ListToStringWithComma recurse into nested lists and maps. MapToString calls ListToString for
 * list values, so mixed nesting is handled in one walk. SearchUtils uses ListToStringWithComma to
 * build its stored history string.
 */
package com.gb.meltetia.modules.search.history;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * @function 用于把list还原为String的工具类
 */
public class ListUtils {
    private static final String SEP1 = "#";
    /**
     * Added after every item by MapToString and ListToStringWithComma.
     */
    private static final String SEP2 = ",";

    /**
     * Writes only the values, never the keys, and skips entries whose key is null. The trailing
     * comma is dropped, e.g. {a=1, b=2} gives "1,2".
     */
    public static String MapToString(Map<?, ?> map) {
        StringBuilder sb = new StringBuilder();
        for (Iterator<?> iter = map.keySet().iterator(); iter.hasNext(); ) {
            Object key = iter.next();
            if (key == null)
                continue;
            Object value = map.get(key);
            if (value instanceof List<?>) {
                sb.append(ListToString((List<?>) value));
                sb.append(SEP2);
            } else if (value instanceof Map<?, ?>) {
                sb.append(MapToString((Map<?, ?>) value));
                sb.append(SEP2);
            } else {
                sb.append(String.valueOf(value));
                sb.append(SEP2);
            }
        }
        return sb.length() == 0 ? "" : sb.toString().substring(0, sb.length() - 1);
    }


    /**
     * Splits the string on "&" into entries and each entry on "=", so "a=1&b" gives {a=1, b=null}.
     * A later duplicate key overwrites an earlier one, and "a=1=2" keeps only "1". The tokenizer
     * skips delimiters at the start, so "=x" gives {x=null}. A null argument throws
     * NullPointerException.
     */
    public static Map<String, String> transStringToMap(String mapString) {
        Map<String, String> map = new HashMap<String, String>();
        java.util.StringTokenizer items;
        for (StringTokenizer entrys = new StringTokenizer(mapString, "&"); entrys
                .hasMoreTokens(); ) {
            items = new StringTokenizer(entrys.nextToken(), "=");
            if (items.hasMoreTokens())
                map.put(items.nextToken(), items.hasMoreTokens() ? items.nextToken() : null);
        }

        return map;
    }

    /**
     * Joins items with no separator, so ["a","b"] gives "ab". Null items are skipped, and a null
     * or empty list gives "".
     */
    public static String ListToString(List<?> list) {
        StringBuilder sb = new StringBuilder();
        if (list != null && list.size() > 0) {
            for (Object o : list) {
                if (o == null || o == "") {
                    continue;
                }
                if (o instanceof List<?>) {
                    sb.append(ListToString((List<?>) o));
                } else if (o instanceof Map<?, ?>) {
                    sb.append(MapToString((Map<?, ?>) o));
                } else {
                    sb.append(o);
                }
            }
        }
        return sb.toString();
    }

    /**
     * Walks the list like ListToString but puts a comma after every item, including the last, so
     * ["b","a"] gives "b,a,". A nested list is still joined without commas through ListToString.
     */
    public static String ListToStringWithComma(List<?> list) {
        StringBuilder sb = new StringBuilder();
        if (list != null && list.size() > 0) {
            for (Object o : list) {
                if (o == null || o == "") {
                    continue;
                }
                if (o instanceof List<?>) {
                    sb.append(ListToString((List<?>) o));
                    sb.append(SEP2);
                } else if (o instanceof Map<?, ?>) {
                    sb.append(MapToString((Map<?, ?>) o));
                    sb.append(SEP2);
                } else {
                    sb.append(o);
                    sb.append(SEP2);
                }
            }
        }
        return sb.toString();
    }

}
