/*
 * Defines string codes for the training categories, one per constant, each a plain String like the
 * type that newInstance takes.
 */
package com.gb.meltetia.modules.educationTraining

object EducationType {

    /**
     * 全部
     */
    const val ALL = "all"
    /**
     * 出国/开阔视野
     */
    const val STUDY_ABROAD = "abroad"
    /**
     * 技能培训
     */
    const val SKILLS_TRAINING = "skill"
    /**
     * 情商培训
     */
    const val EMOTIONAL_TRAINING = "training"
    /**
     * 学历提升/考证
     */
    const val EDUCATION_IMPROVEMENT = "education"


}
