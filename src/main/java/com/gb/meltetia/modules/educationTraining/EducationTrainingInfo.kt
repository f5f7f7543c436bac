/*
 * Holds one training item returned by the list request; the list fragment's click handler reads
 * its Id, Title and RecommendContent.
 */
package com.gb.meltetia.modules.educationTraining

data class EducationTrainingInfo(
    val Address: String,
    val CallCount: Int,
    val CreateDate: String,
    val EnrolCount: Int,
    val Id: String,
    val IsRecommend: Boolean,
    val ListCoverImage: String,
    val Number: String,
    val Price: String,
    val RecommendContent: String,
    val Sort: Int,
    val Status: Int,
    val StatusDesc: String,
    val Title: String,
    val Type: Int,
    val TypeDesc: String
)
