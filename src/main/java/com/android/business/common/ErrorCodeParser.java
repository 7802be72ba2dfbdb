/*
 * Turns error codes and exceptions into user-facing text from string resources, using one static
 * Context that init sets. The single-int overload maps a fixed set of codes to specific resources
 * and passes any other code to ErrorString. The exception overload and the two-argument overload
 * go to ErrorString directly.
 */
package com.android.business.common;

import android.content.Context;

import com.android.business.dataadaptermodule.R;
import com.android.business.exception.BusinessException;

public class ErrorCodeParser {

	/**
	 * Shared by all overloads. It is null until init is called.
	 */
	private static Context context;

	/**
	 * <p>
	 * 功能描述 初始化 errorcode
	 *
	 * @param context Context
	 */
	public static void init(Context context) {
		ErrorCodeParser.context = context;
	}

	/**
	 * <p>
	 * 功能描述 获取错误码对应的文本
	 *
	 * @param errorCode 错误码
	 * @return 错误码对应的文本
	 */
	public static String getErrorDesc(int errorCode, int expandCode) {
		// The text is looked up by errorCode alone.
		return ErrorString.getInstance().getString(context, errorCode);
	}

	/**
	 * <p>
	 * 功能描述 获取错误码对应的文本
	 *
	 * @param e Exception
	 * @return 错误码对应的文本
	 */
	public static String getErrorDesc(Exception e) {
		// A null exception and any exception other than BusinessException both get the generic
		// unknown-error text.
		if (e == null) {
			return context.getString(R.string.err_unknown);
		}
		if (e instanceof BusinessException) {
			BusinessException ex = (BusinessException) e;
			String exStr = ex.errorDescription;
			// Yields the ErrorString text, then ":", then errorDescription. A null description
			// yields the ErrorString text alone.
			if (exStr == null) {
				return getErrorDesc(ex.errorCode, ex.expandCode);
			}
			return getErrorDesc(ex.errorCode, ex.expandCode) + ":" + exStr;
		} 
		else {
			return context.getString(R.string.err_unknown);
		}
	}

	/**
	 * <p>
	 * 功能描述 获取错误码对应的文本
	 *
	 * @param errorCode 错误码
	 * @return 错误码对应的文本
	 */
	public static String getErrorDesc(int errorCode) {

		// Before init this overload returns "" rather than text.
		if (context == null) {
			return "";
		}

		String errorDesc = "";
		switch (errorCode) {
		// Codes 1 and 15 map to the same connection-failure text.
		case 1:
			errorDesc = context.getString(R.string.connection_server_failed);
			break;
		case 2:
			errorDesc = context.getString(R.string.bad_request);
			break;
		case 10:
			errorDesc = context.getString(R.string.null_point);
			break;
		case 13:
			errorDesc = context.getString(R.string.time_out);
			break;
		case 15:
			errorDesc = context.getString(R.string.connection_server_failed);
			break;
		case 24:
			errorDesc = context.getString(R.string.data_is_empty);
			break;
		// Codes 2003, 2011 and 2022 all share the username/password message.
		case 2003:
		case 2011:
		case 2022:
			errorDesc = context.getString(R.string.username_password_error);
			break;
		case 2019:
			errorDesc = context.getString(R.string.user_already_login);
			break;
		case 2020:
			errorDesc = context.getString(R.string.user_is_not_in_validate_time);
			break;
		case 2023:
			errorDesc = context.getString(R.string.user_overtime);
			break;
		case 2024:
			errorDesc = context.getString(R.string.mac_error);
			break;
		case 2025:
			errorDesc = context.getString(R.string.ip_error);
			break;
		case 2026:
			errorDesc = context.getString(R.string.license_limit);
			break;
		case 2027:
			errorDesc = context.getString(R.string.license_expired);
			break;
		case 2028:
			errorDesc = context.getString(R.string.user_password_expire);
			break;
		case 3000:
			errorDesc = context.getString(R.string.common_query_failed);
			break;
		case 3501:
			errorDesc = context.getString(R.string.ptz_locked);
			break;
        case 2008:
            errorDesc = context.getString(R.string.user_locked);
            break;
        case 2009:
            errorDesc = context.getString(R.string.user_freezing);
            break;
		case 1000002:
			errorDesc = context.getString(R.string.confirm_alarm_error);
			break;
		case 2217:
			errorDesc = context.getString(R.string.person_has_been_deleted);
			break;
		case 11001:
			errorDesc = context.getString(R.string.person_group_not_empty);
			break;
		case 2216:
			errorDesc = context.getString(R.string.person_id_exist);
			break;
		case 2218:
			errorDesc = context.getString(R.string.face_repository_not_enable);
			break;
        default:
        	// Any code not listed, for example 4, is resolved by ErrorString.
        	errorDesc = ErrorString.getInstance().getString(ErrorCodeParser.context, errorCode);
			break;
		}

		return errorDesc;
	}

}
