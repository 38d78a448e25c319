/*
 * Checks that the battery time estimates follow their inputs: StatusBarCalculator's remaining time
 * follows a BatteryEvent level posted on the default EventBus, and StatusBarManager's radio slot
 * follows the GSM signal strength. Both tests compare two estimates for inequality rather than for
 * fixed values.
 */
package com.example.administrator.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import android.telephony.SignalStrength;

import com.example.administrator.cleaner.base.mk.bean.StatusBarActionBean;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class BatteryEstimateTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void remainingTimeFollowsTheBatteryLevel() {
        StatusBarCalculator calculator = new StatusBarCalculator(app, new HashMap<String, Double>(),
                new PowerConfig(1, 1, 2, 1, 1, 4, 1));
        // Posted on the default EventBus before estimating, so the estimate below is taken at
        // level 80; the second estimate is taken at level 20.
        EventBus.getDefault().post(new BatteryEvent(80, 0));
        String[] full = calculator.estimateTime(-1, -1);
        EventBus.getDefault().post(new BatteryEvent(20, 0));
        String[] low = calculator.estimateTime(-1, -1);
        assertEquals(2, full.length);
        assertNotEquals(full[0] + ":" + full[1], low[0] + ":" + low[1]);
    }

    /**
     * Feeds a stub signal whose GSM strength is gsmAsu into the manager's listener, recomputes the
     * slots, and returns slot 7 as hours:minutes.
     */
    private static String radioEstimate(StatusBarManager manager, int gsmAsu) {
        manager.signalListener.onSignalStrengthsChanged(new SignalStrength() {
            @Override
            public int getGsmSignalStrength() {
                return gsmAsu;
            }
        });
        manager.refreshActions();
        StatusBarActionBean radio = manager.actions.get(7);
        return radio.firstValue + ":" + radio.secondValue;
    }

    @Test
    public void radioEstimateFollowsTheGsmSignal() {
        EventBus.getDefault().post(new BatteryEvent(80, 0));
        StatusBarManager manager = new StatusBarManager();
        // 31 is the top of the GSM ASU range and 2 is near the bottom, so the two estimates must
        // differ.
        assertNotEquals(radioEstimate(manager, 31), radioEstimate(manager, 2));
    }
}
