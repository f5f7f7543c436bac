/*
 * Builds the salary label for job rows from a lower bound, an upper bound and a pay-period type,
 * returning an empty string if formatting throws.
 */
package com.gb.meltetia.modules.job;

import com.blankj.utilcode.util.StringUtils;
import com.meltetia.commonlibrary.util.PriceUtils;

public class SalaryUtils {

    /**
     * 获取展示的薪水
     *
     * @param salaryFrom
     * @param salaryTo
     * @param salaryType
     */
    public static String getSalary(String salaryFrom, String salaryTo, String salaryType) {
        String salary = "";
        try {
            // A missing type falls back to 月薪.
            if (StringUtils.isEmpty(salaryType)) {
                salaryType = "月薪";
            }

            boolean hasTag = salaryType.contains("薪");
            // The character 薪 is stripped to form the unit, so the default 月薪 gives the suffix
            // 元/月.
            String salaryTag = "元" + "/" + (hasTag ? salaryType.replace("薪", "") : salaryType);
            // With no lower bound only the upper bound is shown; otherwise both are joined with ~.
            // For example main's call getSalary("100", "100", null) yields formatted 100, then ~,
            // then formatted 100, then 元/月.
            if (StringUtils.isEmpty(salaryFrom)) {
                salary = PriceUtils.formatPriceWithoutDecimal(String.valueOf(salaryTo) ) + salaryTag;
            } else {
                salary = PriceUtils.formatPriceWithoutDecimal(salaryFrom) + "~"
                        + PriceUtils.formatPriceWithoutDecimal(salaryTo)
                        +salaryTag;
            }
        } catch (Exception e) {
            // Unparseable values yield an empty salary text
        }

        return salary;
    }

    public static void main(String args[]){

        System.out.println(getSalary("100", "100", null));
    }
}
