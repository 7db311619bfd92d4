/*
 * Mutable static settings that other classes read to choose which adapters to start: ad
 * identifiers, MM payment credentials, and two payment switches that turn on when non-empty.
 */
package com.fenrobex.sdk;

/*
 * 用户配置信息
 */
public class GMConfig {
	//DbAdapter 信息
	public static String PUBLISHER_ID = "";
	public static String InlinePPID = "";
	public static String InterstitialPPID = "";
	public static String SplashPPID = "";
	public static String gm_AdType = "";

	//MMIapAdapter 支付信息
	public static String MMAPPID = "$$MMAPPID$$";
	public static String MMAPPKEY = "$$MMAPPKEY$$";

	//UnIapAdapter 支付开关
	public static String UNIAPPAY = "";

	//EgIapAdapter 支付开关
	public static String EGIAPPAY = "";
}
