/*
 * Caches a RegionData as one JSON string under the key region in the preferences file region, and
 * reads it back.
 */
package com.gb.meltetia.modules.regionServices;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;

@Deprecated
public class RegionDataUtil {

    public static void saveData(RegionData data) {
        // A null argument is ignored, which leaves any earlier saved value in place.
        if (data != null) {
            try {
                SPUtils.getInstance("region").put("region", new Gson().toJson(data));
            } catch (Exception e) {
                LogUtils.d(e.getMessage());
            }
        }
    }

    public static RegionData getRegionData() {
        try {
            String data = SPUtils.getInstance("region").getString("region");
            // A missing value, an empty one, or JSON that fails to parse all yield null, so
            // callers need a null check.
            if (StringUtils.isEmpty(data)) {
                return null;
            }
            RegionData regionData = new Gson().fromJson(data, RegionData.class);
            return regionData;
        } catch (Exception e) {
            return null;
        }
    }
}
