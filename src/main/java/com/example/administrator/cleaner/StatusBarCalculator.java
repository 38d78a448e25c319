/*
 * Estimates battery draw by adding up one figure per component: screen, Wi-Fi, radio, GPS,
 * Bluetooth, decoders and CPU. Each figure is read from the values map or from PowerUtil, chosen
 * by the modes in config and by live device state. A missing key adds 0 to the total. estimateTime
 * divides the remaining battery capacity by totalPower to give hours and minutes. config and
 * values are public fields and are read on every call.
 */
package com.example.administrator.cleaner;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import java.util.HashMap;

/**
 * 功耗计算工具类
 */
public class StatusBarCalculator {
	/** 结果为空时的默认值 */
	public static String emptyValue;

	/**
	 * Used for every PowerUtil and BatteryLevel lookup.
	 */
	private Context context;
	public PowerConfig config;
	/**
	 * Power figures keyed by component name, such as "screen.on"; some readings come from
	 * PowerUtil.getPowerValue instead of this map.
	 */
	public HashMap<String, Double> values;

	public StatusBarCalculator(Context context, HashMap<String, Double> values, PowerConfig config) {
		this.context = context;
		this.config = config;
		this.values = values;
	}

	/**
	 * 屏幕耗电量计算
	 */
	public double screenPower() {
		// Only screen modes 0 and 2 draw power. The figure interpolates linearly from screen.on to
		// screen.full by brightness out of 255. For example, on = 100, full = 300 and brightness
		// 128 give 100 + 200 * 128 / 255 ≈ 200.4. offset is a double, so the division does not
		// truncate.
		if (config.screenMode != 0 && config.screenMode != 2) {
			return 0.0D;
		} else {
			double power = 0.0D;
			int brightness = PowerUtil.getScreenBrightness(context);
			double screen_on = (values.get("screen.on") == null) ? 0
					: values.get("screen.on").doubleValue();
			double screen_full = (values.get("screen.full") == null) ? 0
					: values.get("screen.full").doubleValue();
			double offset = screen_full - screen_on;
			power = screen_on + offset * brightness / 255;
			return power;
		}
	}

	/**
	 * WIFI耗电量计算
	 */
	public double wifiPower() {
		double power = 0.0D;
		// Only Wi-Fi modes 0 and 2 count. State 3 uses wifi.active, state 1 uses wifi.on and only
		// in mode 0, and every other state gives 0.
		if (config.wifiMode == 0 || config.wifiMode == 2) {
			int wifiStatus = PowerUtil.getWifiState(context);
			switch (wifiStatus) {
				case 3:
					if (values.containsKey("wifi.active")) {
						power = values.get("wifi.active").doubleValue();
					}
					break;
				case 1:
					if (config.wifiMode == 0) {
						if (values.containsKey("wifi.on")) {
							power = values.get("wifi.on").doubleValue();
						}
					}
					break;
				default:
					power = 0;
			}
		}
		return power;
	}

	/**
	 * 手机信号功耗计算
	 */
	public double radioPower(int signalStrengthLevel) {
		double power = 0.0D;
		// Mode 1 uses radio.scanning alone, and modes other than 0 to 3 give 0.
		switch (config.radioMode) {
			case 1:
				if (values.containsKey("radio.scanning")) {
					power = values.get("radio.scanning").doubleValue();
				}
				break;
			case 0:
			case 2:
			case 3:
				// A level of 0 or below uses bucket 2 of radio.on with nothing else added.
				if (signalStrengthLevel <= 0) {
					power = PowerUtil.getPowerValue(context, "radio.on", 2);
					break;
				}

				// The bucket comes from the level: below 50 → 0, 50–59 → 1, 60–69 → 2, 70–79 stays
				// 3, 80–89 → 4, 90 and above → 0. For example, 65 picks bucket 2 and then adds
				// radio.active.
				int status = 3;
				if (Math.abs(signalStrengthLevel) >= 50) {
					if (Math.abs(signalStrengthLevel) < 60) {
						status = 1;
					} else if (Math.abs(signalStrengthLevel) < 70) {
						status = 2;
					} else if (Math.abs(signalStrengthLevel) >= 80) {
						if (Math.abs(signalStrengthLevel) < 90) {
							status = 4;
						} else {
							status = 0;
						}
					}
				} else {
					status = 0;
				}
				power = PowerUtil.getPowerValue(context, "radio.on", status);
				double radio_active = values.get("radio.active") == null ? 0
						: values.get("radio.active")
						.doubleValue();
				power += radio_active;
				break;
		}
		return power;
	}

	/**
	 * GPS功耗计算
	 */
	public double gpsPower() {
		double power = 0.0D;
		// Mode 0 always counts gps.on. Mode 2 counts it only while GPS is enabled or when
		// config.id is 3, and other modes give 0.
		switch (config.gpsMode) {
			case 2:
				if (values.containsKey("gps.on")) {
					if (PowerUtil.isGpsEnabled(context)) {
						power = values.get("gps.on").doubleValue();
					} else if (config.id == 3) {
						power = values.get("gps.on").doubleValue();
					}
				}
				break;
			case 0:
				if (values.containsKey("gps.on")) {
					power = values.get("gps.on").doubleValue();
				}
				break;
		}
		return power;
	}

	/**
	 * 蓝牙功耗计算
	 */
	@SuppressLint("MissingPermission")
	public double bluetoothPower(int status) {
		double bluePower = 0.0D;
		// 12 and 10 are the values of BluetoothAdapter.STATE_ON and STATE_OFF, and 2 is
		// STATE_CONNECTED. A status of 0 or below reads the default adapter's state instead, and
		// any other positive status gives 0.
		if (config.bluetoothMode == 0 || config.bluetoothMode == 2) {
			switch (status) {
				case 12:
					if (values.containsKey("bluetooth.on")) {
						bluePower = values.get("bluetooth.on").doubleValue();
					}
					break;
				case 10:
					if (config.bluetoothMode == 0 && values.containsKey("bluetooth.on")) {
						bluePower = values.get("bluetooth.on").doubleValue();
					}
					break;
				case 2:
					if (values.containsKey("bluetooth.active")) {
						bluePower = values.get("bluetooth.active").doubleValue();
					}
					break;
				default:
					if (status <= 0) {
						int state = BluetoothAdapter.getDefaultAdapter().getState();
						switch (state) {
							case BluetoothAdapter.STATE_ON:
								if (values.containsKey("bluetooth.on")) {
									bluePower = values.get("bluetooth.on").doubleValue();
								}
								break;
							case BluetoothAdapter.STATE_OFF:
								if (config.bluetoothMode == 0 && values.containsKey("bluetooth.on")) {
									bluePower = values.get("bluetooth.on").doubleValue();
								}
								break;
						}
					}
			}
		}
		return bluePower;
	}

	/**
	 * 解码器和视频功耗计算
	 */
	public double dspPower() {
		double dsp_power = 0.0D;
		// Chosen by config.id, not by a mode: id 4 adds dsp.audio, id 5 adds dsp.video, and all
		// other ids add nothing.
		switch (config.id) {
			case 4:
				if (values.containsKey("dsp.audio")) {
					dsp_power = values.get("dsp.audio").doubleValue();
				}
				break;
			case 5:
				if (values.containsKey("dsp.video")) {
					dsp_power = values.get("dsp.video").doubleValue();
				}
				break;
		}
		return dsp_power;
	}

	/**
	 * CPU功耗计算
	 */
	public double cpuPower(boolean isActive) {
		double power = 0.0D;
		switch (config.cpuMode) {
			case 0:
				if (values.containsKey("cpu.idle")) {
					power = values.get("cpu.idle").doubleValue();
				}
				break;
			case 1:
				double awake = 0;
				if (values.containsKey("cpu.awake")) {
					awake = values.get("cpu.awake").doubleValue();
				}
				// A missing or zero cpu.awake falls back to the frequency estimate.
				if (awake == 0.0D) {
					power = cpuFrequency(isActive);
				} else {
					power = awake;
				}
				break;
			case 2:
			case 3:
				power = cpuFrequency(isActive);
				break;
		}
		return power;
	}

	/**
	 * CPU频率计算
	 */
	private double cpuFrequency(boolean isActive) {
		// Entry 0 is the starting value. When active, it takes the smallest positive entry across
		// cores 0 to count-1. Otherwise it takes the entry whose cpu.speedsK value is closest to
		// the current CPU speed, with ties going to the higher core index. For example, speeds
		// 300, 600 and 1200 with a current speed of 700 give gaps 400, 100 and 500, so entry 1
		// wins. A missing speed key throws when unboxed, and the value found so far is kept.
		double power = PowerUtil.getPowerValue(context, "cpu.active", 0);
		try {
			if (isActive) {
				for (int j = 0; j < PowerUtil.getCpuCoreCount(context); j++) {
					double cpu_active = PowerUtil.getPowerValue(context, "cpu.active", j);
					if (cpu_active <= power && cpu_active > 0) {
						power = cpu_active;
					}
				}
			} else {
				double cpu_speed = PowerUtil.getCurrentCpuSpeed();
				if (values.containsKey("cpu.speeds" + 0)) {
					double delta = Math.abs(cpu_speed - values.get("cpu.speeds" + 0).doubleValue());
					for (int k = 0; k < PowerUtil.getCpuCoreCount(context); k++) {
						double diff = Math.abs(cpu_speed - values.get("cpu.speeds" + k).doubleValue());
						if (diff <= delta) {
							power = PowerUtil.getPowerValue(context, "cpu.active", k);
							delta = diff;
						}
					}
				}
			}
		} catch (Throwable exception) {
		}
		return power;
	}

	/**
	 * 剩余使用时间计算
	 */
	public String[] estimateTime(int signalStrengthLevel, int status) {
		// Capacity 1000 over a draw of 300 gives 3.33 hours, shown as 3 h 19 min. A result of 99
		// hours or more, or below 0, is replaced by remaining / capacity * 36; for example, 1500
		// of 3000 gives 18. A draw of 0 divides to infinity, which casts to Integer.MAX_VALUE, so
		// that fallback is used and the minutes are reset to 0. No remaining capacity or a
		// negative draw returns only emptyValue.
		double remaining = BatteryLevel.getRemainingCapacity(context);
		if (remaining > 0) {
			double power = totalPower(signalStrengthLevel, status);
			if (power < 0.0D)
				return new String[]{emptyValue};
			double awake_time = remaining / power;
			int awake_hour = (int) awake_time;
			int awake_minute = (int) ((awake_time - awake_hour) * 60D);
			if (awake_hour >= 99 || awake_hour < 0) {
				double capacity = PowerUtil.getBatteryCapacity(context);
				awake_hour = (int) (remaining / capacity * 36D);
			}
			if (awake_minute > 60 || awake_hour < 0)
				awake_minute = 0;
			return new String[]{awake_hour + "", awake_minute + ""};
		} else {
			return new String[]{emptyValue};
		}
	}

	/**
	 * 总功耗计算
	 */
	public double totalPower(int signalStrengthLevel, int status) {
		double totalPower;
		// config.id 1 uses the active-core CPU estimate, and every other id uses the estimate
		// matched to the current speed; the other six parts are the same in both sums.
		if (config.id == 1)
			totalPower = cpuPower(true) + screenPower() + radioPower(signalStrengthLevel)
					+ bluetoothPower(status) + gpsPower() + wifiPower() + dspPower();
		else
			totalPower = cpuPower(false) + screenPower() + radioPower(signalStrengthLevel)
					+ bluetoothPower(status) + gpsPower() + wifiPower() + dspPower();
		return totalPower;
	}

}
