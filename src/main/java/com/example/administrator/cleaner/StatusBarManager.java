/*
 * Builds per-slot estimate beans for a status bar from a power profile read by reflection, the
 * current signal strength and the Bluetooth state. The constructor loads the profile, fills the
 * actions once and then registers a phone-signal listener and a Bluetooth receiver; each of those
 * updates its own field and rebuilds the actions only after the other field has left -1.
 * refreshActions replaces every bean, so a bean taken from a getter keeps the values it had when
 * taken.
 */
package com.example.administrator.cleaner;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.util.SparseArray;

import com.example.administrator.cleaner.base.mk.bean.StatusBarActionBean;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;

/**
 * 根据需要更新和管理状态栏上各项的值
 */
public class StatusBarManager {

    /**
     * refreshActions fills slots 1 to 7; slots 6 and 7 exist only when simReady was true at the
     * last refresh.
     */
    public SparseArray<StatusBarActionBean> actions = new SparseArray<StatusBarActionBean>();

    /**
     * -1 until the first signal reading; it and bluetoothState are passed to every estimate.
     */
    int signalStrength = -1;
    /**
     * -1 until BluetoothReceiver stores a state.
     */
    int bluetoothState = -1;
    /**
     * Starts true and is cleared in registerReceivers when the SIM is absent or its state unknown.
     */
    private boolean simReady = true;

    private TelephonyManager telephony;

    /**
     * Power values by profile key; the cpu.speeds key is split into one entry per index.
     */
    private HashMap<String, Double> powerProfile;
    private Context context;


    public StatusBarManager() {
        // Context comes from CoreManager, so it must hold one before this runs.
        context = CoreManager.getInstance().getContext();
        // Loaded first because every estimate built by refreshActions reads this map.
        loadPowerProfile();
        // simReady is still true here, so this first refresh also fills slots 6 and 7.
        refreshActions();
        registerReceivers();
    }

    // 加载通过反射Java类提供的电源配置文件
    @SuppressWarnings("unchecked")
    private void loadPowerProfile() {
        powerProfile = new HashMap<String, Double>();
        // Any exception reaching this level, for example from the reflective lookup, ends loading
        // and leaves the map with whatever was added before, possibly nothing.
        try {
            Class powerProfileClass = Class.forName("com.android.internal.os.PowerProfile");
            Constructor constructor = powerProfileClass.getConstructor(new Class[]{Context.class});
            Object instance = constructor.newInstance(context);
            Field[] fields = Class.forName("com.android.internal.os.PowerProfile").getDeclaredFields();
            for (Field field : fields) {
                // Matches fields whose modifiers are exactly public, static and final (25); any
                // extra modifier makes the sum differ.
                if (field.getModifiers() == Modifier.STATIC + Modifier.FINAL + Modifier.PUBLIC) {
                    String name = field.getName();
                    // Only constants whose names start with POWER are read.
                    if (name.startsWith("POWER") && instance != null) {
                        try {
                            // For a static field the argument to get is ignored; a value that is
                            // not a String throws ClassCastException, which only the outer catch
                            // stops.
                            String key = (String) field.get(name);

                            if ("cpu.speeds".equals(key)) {
                                int size = 1;
                                try {
                                    // If reading the count throws, size stays 1 and only
                                    // cpu.speeds0 is stored.
                                    size = PowerUtil.getCpuSpeedCount(context);
                                } catch (Exception e) {
                                }
                                for (int i = 0; i < size; i++) {
                                    // Example: with three speeds the keys are cpu.speeds0,
                                    // cpu.speeds1 and cpu.speeds2.
                                    powerProfile.put(key + i, PowerUtil.getPowerValue(context, key, i));
                                }
                            } else {
                                // Each other key is stored once, with its value from PowerUtil.
                                powerProfile.put(key, PowerUtil.getPowerValue(context, key));
                            }
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        } catch (NoSuchMethodError e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Registered only when the SIM is neither absent nor unknown, so without such a SIM this
     * listener never sets signalStrength.
     */
    PhoneStateListener signalListener = new PhoneStateListener() {
        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);
            // The GSM reading is in ASU (0 to 31, 99 unknown); radioPower takes the signal as the
            // size of its dBm value (2 * ASU - 113), and 0 when unknown.
            int asu = signalStrength.getGsmSignalStrength();
            // Example: ASU 20 gives 113 - 40 = 73, and ASU 99 gives 0.
            StatusBarManager.this.signalStrength = asu == 99 ? 0 : 113 - 2 * asu;

            // Rebuilding waits until a Bluetooth state is known, matching BluetoothReceiver, which
            // waits for a signal reading.
            if (bluetoothState != -1) {
                ThreadUtil.executeTask(new Runnable() {
                    @Override
                    public void run() {
                        refreshActions();
                    }
                });
            }
        }
    };

    /**
     * Built in a field initializer, which runs before the constructor body, so it exists when
     * registerReceivers registers it.
     */
    BroadcastReceiver bluetoothReceiver = new BluetoothReceiver(this);

    // 当相关条件被更改时注册广播事件
    private void registerReceivers() {
        telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int sim = telephony.getSimState();
        // An absent or unknown SIM state both disables the signal listener and drops slots 6 and 7
        // from later refreshes.
        if (sim == TelephonyManager.SIM_STATE_ABSENT || sim == TelephonyManager.SIM_STATE_UNKNOWN) {
            simReady = false;
        }

        // 信号状态，如果有
        if (simReady) {
            telephony.listen(signalListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
        }

        // 蓝牙状态
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
        context.registerReceiver(bluetoothReceiver, filter);
    }

    public void refreshActions() {
        // Rebuilt from scratch each call, so slots 6 and 7 drop out once simReady turns false.
        actions.clear();
        StatusBarActionBean action;
        action = new StatusBarActionBean();
        action.id = 10;
        fillActionValues(action);
        // Slot numbers differ from the ids; for example slot 1 holds id 10 and slot 3 holds id 14.
        actions.put(1, action);
        action = new StatusBarActionBean();
        action.id = 18;
        fillActionValues(action);
        actions.put(2, action);
        action = new StatusBarActionBean();
        action.id = 12;
        fillActionValues(action);
        actions.put(5, action);
        action = new StatusBarActionBean();
        action.id = 13;
        fillActionValues(action);
        actions.put(4, action);
        action = new StatusBarActionBean();
        action.id = 14;
        fillActionValues(action);
        actions.put(3, action);
        // Uses simReady as it is now, so the result depends on whether registerReceivers has
        // already run.
        if (simReady) {
            action = new StatusBarActionBean();
            action.id = 16;
            fillActionValues(action);
            actions.put(6, action);
            action = new StatusBarActionBean();
            action.id = 17;
            fillActionValues(action);
            actions.put(7, action);
        }
    }

    /**
     * Slot 1, built with id 10.
     */
    public StatusBarActionBean getWifiAction() {
        return actions.get(1);
    }

    /**
     * Slot 2, built with id 18.
     */
    public StatusBarActionBean getSignalAction() {
        return actions.get(2);
    }

    /**
     * Slot 3, built with id 14.
     */
    public StatusBarActionBean getDataAction() {
        return actions.get(3);
    }

    // 计算状态栏类型的值
    private void fillActionValues(StatusBarActionBean action) {
        // Stays null for an id without a case, and the bean then keeps its values.
        StatusBarCalculator calculator = null;
        switch (action.id) {
            case 10:
                calculator = new StatusBarCalculator(
                        context,
                        powerProfile,
                        new PowerConfig(
                                1,
                                1,    // screen
                                2,    // cpu
                                1,    // bluetooth
                                1,    // gps
                                4,    // radio
                                1)
                );
                break;
            case 11:
                calculator = new StatusBarCalculator(
                        context,
                        powerProfile,
                        new PowerConfig(
                                2,
                                2,    // screen
                                2,    // cpu
                                0,    // bluetooth
                                1,    // gps
                                4,    // radio
                                1)
                );
                break;
            case 12:
                calculator = new StatusBarCalculator(
                        context,
                        powerProfile,
                        new PowerConfig(
                                3,
                                0,    // screen
                                2,    // cpu
                                1,    // bluetooth
                                0,    // gps
                                4,    // radio
                                1)
                );
                break;
            case 13:
                calculator = new StatusBarCalculator(
                        context,
                        powerProfile,
                        new PowerConfig(
                                4,
                                1,    // screen
                                2,    // cpu
                                1,    // bluetooth
                                1,    // gps
                                4,    // radio
                                1)
                );
                break;
            case 14:
                calculator = new StatusBarCalculator(
                        context,
                        powerProfile,
                        new PowerConfig(
                                5,
                                0,    // screen
                                2,    // cpu
                                1,    // bluetooth
                                1,    // gps
                                4,    // radio
                                1)
                );
                break;
            case 16:
                calculator = new StatusBarCalculator(
                        context,
                        powerProfile,
                        new PowerConfig(
                                7,
                                1,    // screen
                                2,    // cpu
                                1,    // bluetooth
                                1,    // gps
                                0,    // radio
                                1)
                );
                break;
            case 17:
                calculator = new StatusBarCalculator(
                        context,
                        powerProfile,
                        new PowerConfig(
                                8,
                                0,    // screen
                                2,    // cpu
                                1,    // bluetooth
                                1,    // gps
                                2,    // radio
                                1)
                );
                break;
            case 18:
                calculator = new StatusBarCalculator(
                        context,
                        powerProfile,
                        new PowerConfig(
                                9,
                                0,    // screen
                                2,    // cpu
                                1,    // bluetooth
                                1,    // gps
                                4,    // radio
                                3)
                );
                break;
            default:
                break;
        }
        if (calculator != null) {
            // Both trackers are passed as they are, including -1 while either is still unknown.
            String[] values = calculator.estimateTime(signalStrength, bluetoothState);
            // A one-element result leaves the bean's values untouched; otherwise the first two
            // entries are parsed as integers, and a non-numeric entry throws
            // NumberFormatException.
            if (values.length != 1) {
                action.firstValue = Integer.valueOf(values[0]);
                action.secondValue = Integer.valueOf(values[1]);
            }
        }
    }
}
