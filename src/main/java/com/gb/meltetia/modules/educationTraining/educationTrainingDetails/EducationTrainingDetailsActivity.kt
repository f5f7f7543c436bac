/*
 * Hosts a web page in an X5WebActivity and puts a share icon on the title bar. start packs the
 * url, title, desc and img extras into the launch intent. init reads title, img and desc back into
 * fields. Tapping the right icon calls share.
 */
package com.gb.meltetia.modules.educationTraining.educationTrainingDetails

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.gb.meltetia.R
import com.gb.meltetia.web.X5WebActivity
import com.meltetia.commonlibrary.view.TitleBar

class EducationTrainingDetailsActivity : X5WebActivity() {

    private var mTitle: String? = null
    private var mDesc: String? = null
    private var mImageUrl: String? = null

    companion object {

        /**
         * The extra keys here must match the ones init reads; "url" is put in too but is not read
         * in this class.
         */
        fun start(
                context: Context,
                url: String,
                title: String,
                desc: String,
                img: String
        ) {
            val intent = Intent(context, EducationTrainingDetailsActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", title)
            intent.putExtra("desc", desc)
            intent.putExtra("img", img)
            context.startActivity(intent)
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        // getStringExtra yields null when an extra is absent, which is why these fields are
        // nullable.
        mTitle = intent.getStringExtra("title")
        mImageUrl = intent.getStringExtra("img")
        mDesc = intent.getStringExtra("desc")
        titleBar.setRightIcon(R.drawable.icon_share)
        titleBar.showRightIcon(true)
        titleBar.setOnIvRightClickListener(object :TitleBar.OnIvRightClickListener{

            override fun onTitleBarIvRightClickListener() {
                share()
            }
        })
    }

    private fun share() {
    }


}
