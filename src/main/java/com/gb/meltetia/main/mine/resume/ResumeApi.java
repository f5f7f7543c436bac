/*
 * Endpoint paths for adding and updating education entries, kept as constants.
 */
package com.gb.meltetia.main.mine.resume;

public interface ResumeApi {

    String ADD_EDUCATION = "api/v_2_7/ResumeEducation/Add";
    String UPDATE_EDUCATION = "api/v_2_7/ResumeEducation/Update";
}
