/*
 * Checks sign-up input and returns BINGO when it passes, or else the message of the first rule
 * that failed. The combined checks test phone, then password, then code, and stop at the first
 * failure.
 */
package com.ellafen.ddlibrary.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InputValidator {

	public static final String BINGO = "BINGO";

	public static final String ERROR1 = "请输入正确手机号";
	public static final String ERROR2 = "密码长度不够";
	public static final String ERROR3 = "密码不能包含空格";
	public static final String ERROR4 = "请输入正确验证码";
	public static final String ERROR5 = "邮箱格式不正确";
	// 验证手机号和密码
	public static String checkMobileNumAndPwd(String mobileNum, String pwd) {
		String result = checkMobileNum(mobileNum);
		if (BINGO.equals(result)) {
			result = checkPassword(pwd);
			if (BINGO.equals(result)) {
				result = BINGO;
			}
		}
		return result;
	}

	public static String checkMobileNumAndPwdAndCode(String mobileNum, String pwd, String codeNum) {
		String result = checkMobileNum(mobileNum);
		if (BINGO.equals(result)) {
			result = checkPassword(pwd);
			if (BINGO.equals(result)) {
				result = checkCodeNumber(codeNum);
				if (BINGO.equals(result))
					result = BINGO;
			}

		}
		return result;
	}

	public static String checkMobileNum(String mobileNum) {
		// Exactly 11 digits beginning 13, 14, 15, 17 or 18: "13000000000" passes, while
		// "16000000000" and any 10-digit number fail.
		Pattern p = Pattern.compile("^(13|14|15|17|18)\\d{9}$");
		Matcher m = p.matcher(mobileNum);
		if (m.matches()) {
			return BINGO;
		} else {
			return ERROR1;
		}
	}

	public static String checkPassword(String pwd) {

		// Length is checked before spaces, so "ab c" gives ERROR2 and "abc 123" gives ERROR3.
		if (pwd.length() < 6) {
			return ERROR2;
		}

		if (pwd.contains(" ")) {
			return ERROR3;
		}
		return BINGO;
	}

	public static String checkCodeNumber(String code) {
		// Exactly six digits; a null code throws from matcher, as a null number or null password
		// does in the checks above.
		String regex = "^\\d{6}$";
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(code);
		if (m.matches()) {
			return BINGO;
		} else {
			return ERROR4;
		}
	}


	public static String checkEmailAddress(String emailAddress) {
		// TODO 邮箱规则暂定
		return BINGO;
	}
}
