package com.norterix.orderscramble.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.norterix.orderscramble.AppTest;
import com.norterix.orderscramble.mvp.model.entity.GeneralCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends AppTest {
    @Test
    public void passwordLoginOpensMainAndCachesTheCourier() throws Exception {
        Activity next = loginWithPassword("13800000001", "123456");
        assertTrue(next instanceof MainActivity);
        assertEquals("1001", GeneralCache.getDiliverymanID());
    }
}
