/*
 * Signs in, sets one investment's time to now, opens the profile tab and checks the usable,
 * frozen, pending and total balances against the server state. Moving the time to now makes the
 * pending figure independent of the day the test runs.
 */
package com.jalmebex.mobile.ard.client.view.page.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import backend.State;

import com.jalmebex.mobile.ard.Harness;
import com.jalmebex.mobile.ard.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {

    private State state;

    @Before
    public void setUp() throws Exception {
        state = Harness.server().state();
        Harness.newProcess();
    }

    @Test
    public void showsTheBalancesOfTheStandIn() throws Exception {
        Harness.signIn("13800000071");
        // The 10,000.00 investment at 12% over 12 months was made just now: all of it is still to come.
        state.investments.stream().filter(i -> i.id.equals("i71")).findFirst().get().time = System.currentTimeMillis();
        View page = Harness.openProfile(Harness.startMain()).getView();
        assertEquals("20,000.00", text(page, R.id.tv_use_val));
        assertEquals("500.00", text(page, R.id.tv_frozen_val));
        // Pending is the 10,000.00 principal plus 1,200.00 interest (12% for 12 months); the total
        // 31,700.00 is 20,000.00 usable plus 500.00 frozen plus 11,200.00 pending.
        assertEquals("11,200.00", text(page, R.id.tv_pending_val));
        assertEquals("31,700.00", text(page, R.id.tv_val_all));
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_open).getVisibility());
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
