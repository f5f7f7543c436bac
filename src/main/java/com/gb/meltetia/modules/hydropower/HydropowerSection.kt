/*
 * Wraps either a month header carrying a title string or a content row holding one HydropowerInfo.
 */
package com.gb.meltetia.modules.hydropower

import com.chad.library.adapter.base.entity.SectionEntity

class HydropowerSection : SectionEntity<HydropowerInfo> {

    constructor(isHeader: Boolean, header: String) : super(isHeader, header) {}
    constructor(info: HydropowerInfo) : super(info) {}
}
