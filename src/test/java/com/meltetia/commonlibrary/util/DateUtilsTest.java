package com.meltetia.commonlibrary.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The resume's date display: the graduation date in full, work experience by month.
 */
@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {

    @Test
    public void graduationDateIsShownInChinese() {
        assertEquals("2020年06月01日", DateUtils.DateStringTformatString("2020-06-01T00:00:00"));
        assertEquals("2020年06月01日", DateUtils.DateStringTformatString("2020-06-01 00:00:00"));
    }

    @Test
    public void workExperienceIsShownByMonth() {
        assertEquals("2018.03", DateUtils.DateStringT2formatString("2018-03-15 00:00:00"));
        // WorksBean gives "" for a missing date; text that is no date is shown as it came.
        assertEquals("", DateUtils.DateStringT2formatString(""));
        assertEquals("至今", DateUtils.DateStringT2formatString("至今"));
    }
}
