/*
 * Shared string keys that name screens and components. All are compile-time constants except
 * CALL_ID, which is a plain val holding "callId".
 */
package com.meltetia.commonlibrary.component

class CompocomponentName {
    companion object {
        const val MAIN: String = "main"
        const val LOGIN: String = "login"
        const val RESUME: String = "resume"
        const val JOB_DETAILS = "job_details"
        const val MY_WALLET_ACTIVITY = "my_wallet_activity"
        const val WORK_POINT_ACTIVITY: String = "work_point"
        const val MY_FRIEND_HOST: String = "friend_host_activity"
        const val MAIN_COMPINENT: String = "mainComponent"
        const val RESUME_COMPINENT: String = "resumeComponent"
        val CALL_ID = "callId"
    }
}
