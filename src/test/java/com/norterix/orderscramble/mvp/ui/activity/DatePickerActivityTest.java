/*
 * Drives DatePickerActivity directly, passing start and end days as intent extras, on a fixed
 * screen size and density. One case checks a range across a year end: both month headers, the day
 * count, and the days returned as "yyyy-MM-dd 00:00:00" strings in data1 and data2. The other
 * checks that tapping a single day replaces the old range and its start and end labels.
 */
package com.norterix.orderscramble.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.norterix.orderscramble.AppTest;
import com.norterix.orderscramble.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;

/** The history's date range when its 30 days cross a new year (every January). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class DatePickerActivityTest extends AppTest {

    @Test
    public void aRangeAcrossNewYearShowsBothMonths() throws Exception {
        // What HistoricalOrdersActivity.calendarRange sends for the server's range 2026-12-20 .. 2027-01-18.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DatePickerActivity.class)
                .putExtra("initial_start_day", "2026-12-20").putExtra("initial_end_day", "2027-01-18");
        Activity picker = Robolectric.buildActivity(DatePickerActivity.class, intent).setup().get();
        List<String> shown = texts(picker.findViewById(R.id.day_picker));
        // Passing shown as the message prints every visible text when a month header is missing.
        assertTrue(shown.toString(), shown.contains("2026年12月") && shown.contains("2027年1月"));
        // Both ends count: 2026-12-20 to 12-31 is 12 days and 2027-01-01 to 01-18 is 18, giving
        // 30.
        assertEquals("共30天", ((TextView) picker.findViewById(R.id.daycounts)).getText().toString());
        click(picker.findViewById(R.id.confirm));
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Each picked day comes back with a midnight time appended.
        assertEquals("2026-12-20 00:00:00", shadowOf(picker).getResultIntent().getStringExtra("data1"));
        assertEquals("2027-01-18 00:00:00", shadowOf(picker).getResultIntent().getStringExtra("data2"));
    }

    @Test
    public void aNewRangeMarksOnlyItsOwnEnds() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DatePickerActivity.class)
                .putExtra("initial_start_day", "2026-12-01").putExtra("initial_end_day", "2026-12-30");
        Activity picker = Robolectric.buildActivity(DatePickerActivity.class, intent).setup().get();
        // dayCell comes from HistoricalOrdersActivityTest. Tapping 12-10 inside the full range
        // starts a new one-day range there.
        click(HistoricalOrdersActivityTest.dayCell(picker, "2026-12-10"));
        assertEquals("共1天", ((TextView) picker.findViewById(R.id.daycounts)).getText().toString());
        // A one-day range: the cells that marked the old ends are ordinary days again.
        List<String> shown = texts(picker.findViewById(R.id.day_picker));
        // One start label and no end label means the 12-01 and 12-30 cells lost their marks.
        assertEquals(1, Collections.frequency(shown, "开始日期"));
        assertEquals(0, Collections.frequency(shown, "结束日期"));
    }
}
