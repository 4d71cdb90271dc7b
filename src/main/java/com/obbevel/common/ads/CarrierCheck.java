package com.obbevel.common.ads;

import android.content.Context;
import android.telephony.TelephonyManager;

/** Проверка оператора Velcom */
public final class CarrierCheck {
	
	/**
	 * Stays null until update() runs; isCarrier() reports false until then.
	 */
	public static Boolean carrierFlag = null;
	
	public static boolean lenientMatch = false;

	public static void update(Context context) {
		// проверяем, установлено ли приложение Velcom
		boolean testVel = AdBanner.isInstalled(context, "com.velcom.recommends");

		// читаем имя мобильной сети
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String tel = tm.getNetworkOperatorName();
        
        // The flag is read at call time, so set it before update(); the network name match is
        // case-sensitive.
        if (lenientMatch) {
            // достаточно одного из признаков
            carrierFlag = testVel || tel.contains("VELCOM");
        } else {
            // нужны оба признака
            carrierFlag = testVel && tel.contains("VELCOM");
        }
	}
	
	public static boolean isCarrier() {
		return carrierFlag == null ? false : carrierFlag.booleanValue();
	}
}
