package com.gb.meltetia.modules.staffServing.salary;

/**
 * Salary period codes matched against SalaryEntity type ids: 1 monthly, 2 weekly.
 */
public interface SalaryType {
    int MONTH = 1;
    int WEEK = 2;
}
