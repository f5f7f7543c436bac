package com.gb.meltetia.modules.staffServing;

/**
 * Archive type codes passed as the model argument of getExcelMode.
 */
public interface StaffServingType {
    /**
     *员工服务类型 薪酬档案
     */
    String SALARY = "01";
    /**
     *员工服务类型 考勤档案
     */
    String ATTENDANCE = "02";
    /**
     *员工服务类型 水电费档案
     */
    String UTILITY_FEE = "03";
}
