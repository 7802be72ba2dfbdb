/*
 * Holds the integer identifier of one array resource as a constant.
 */
package com.talberel.agreement;

public final class R$array {
		public static final int CrashType = 0x7f030000;

		private R$array() {}
	}
