/*
 * Holds the endpoint addresses the app's network code sends requests to, mostly built by appending
 * a path and a p query value to one host string. Every field is a compile-time constant, so the
 * compiler copies its value into the classes that read it, and those classes must be rebuilt after
 * any change here. The class keeps no state and has no methods.
 */
package com.ellafen.ddcallpolice02.net;

public class URLConstants {
	/**
	 * Base of almost every address below; it has no trailing slash because each suffix starts with
	 * one, and changing it moves every derived URL at once.
	 */
	public static final String DD_HOST = "https://www.alarmserver.example";
	/**
	 * Only an alias of the host, so every MEMBER_ address goes to the same server as the others.
	 */
	public static final String MEMBER_ = DD_HOST;

	/**
	 * Login and registration endpoints use the loginApp.do path, while call, position and upload
	 * endpoints use Alarm.do.
	 */
	public static final String PUBLIC_LOGIN = DD_HOST + "/loginApp.do?p=peopleLoginApp";

	public static final String UPDATE_MY_POSITION = DD_HOST + "/Alarm.do?p=peoplePostition";

	public static final String POLLING_OFFICER_POSITION = DD_HOST + "/Alarm.do?p=receiveIsWhere";

	/**
	 * These four are plain string values, not URLs, and carry no host prefix.
	 */
	public static final String TYPE_ONEKEY = "oneKeyAlarm";
	public static final String TYPE_TEXT = "textAlarm";
	public static final String TYPE_VOICE = "voiceAlarm";
	public static final String TYPE_PIC = "imgAlarm";

	public static final String ONE_KEY_CALL = DD_HOST + "/Alarm.do?p=callByOneKey";
	public static final String TEXT_CALL = DD_HOST + "/Alarm.do?p=callByText";
	public static final String VOICE_CALL = DD_HOST + "/Alarm.do?p=callByVoice";
	public static final String IMG_CALL = DD_HOST + "/Alarm.do?p=callByImg";

	public static final String PIC_UPLOAD = DD_HOST + "/Alarm.do?p=checImgkFile";
	public static final String VOICE_UPLOAD = DD_HOST + "/Alarm.do?p=checkFile";

	public static final String ONE_CALL_MAP = DD_HOST + "/Alarm.do?p=oneCallMap";

	/**
	 * Resolves to exactly the same string as ONE_CALL_MAP, so requests through either constant
	 * reach one endpoint.
	 */
	public static final String ONE_KEY_CALL_MAP = DD_HOST + "/Alarm.do?p=oneCallMap";

	public static final String CANCEL_CALL = DD_HOST + "/Alarm.do?p=cancleAlarm";

	public static final String MEMBER_CALL_POLICE = MEMBER_ + "/member.do?p=findMovingStatus";

	public static final String MEMBER_DELETE_CALL_POLICE = MEMBER_ + "/member.do?p=deleteCall";

	public static final String MEMBER_GET_ALL_CALL_POLICE = MEMBER_ + "/member.do?p=findCall";

	public static final String MEMBER_GET_CALL_POLICE_DETAIL = MEMBER_ + "/member.do?p=findDetailedCall";

	public static final String MEMBER_FEEDBACK = MEMBER_ + "/member.do?p=saveMessage";

	public static final String MEMBER_FEEDBACK_HELP = MEMBER_ + "/member.do?p=orderNotice";

	/**
	 * Written out in full instead of derived from DD_HOST, with plain http and an explicit port
	 * 40031, so changing DD_HOST does not move this page.
	 */
	public static final String MEMBER_HELP = "http://www.alarmserver.example:40031/DiDiFile/userfile/phone/help.html";

	public static final String MEMBER_LOOK_NOTICE = MEMBER_ + "/mobileCircular.do?p=findCircular";

	public static final String MEMBER_LOOK_ALL_NOTICE = MEMBER_ + "/mobileCircular.do?p=findMemberCircular";

	public static final String MEMBER_DELETE_NOTICE = MEMBER_ + "/mobileCircular.do?p=delMemberCircular";

	/**
	 * Identical to MEMBER_FEEDBACK_HELP, so both constants name one endpoint.
	 */
	public static final String MEMBER_FEEDBACK_HELP_DETAIL = MEMBER_ + "/member.do?p=orderNotice";

	public static final String MEMBER_GET_PERSIONAL_INFO = MEMBER_ + "/member.do?p=appEyeView";

	/**
	 * Unlike its neighbours this path carries no p query value, so a caller adding query
	 * parameters must begin with a question mark rather than an ampersand.
	 */
	public static final String MEMBER_GET_LIST_TOP = MEMBER_ + "/topPicture/getPictureList.do";

	public static final String MEMBER_EDIT_INFO = MEMBER_ + "/member.do?p=editInformation";

	public static final String MEMBER_EDIT_HEAD_IMG = MEMBER_ + "/member.do?p=editFile";

	public static final String MEMBER_EDIT_PASSWORD = MEMBER_ + "/member.do?p=editPassword";

	public static final String MEMBER_GET_VERSION = MEMBER_ + "/member.do?p=edition";

	public static final String MEMBER_LOOK_ORDER = MEMBER_ + "/member.do?p=queryUserOrder";

	public static final String MEMBER_GET_COLLESTS = MEMBER_ + "/member.do?p=findNews";

	public static final String MEMBER_COLLECT_NEWS = MEMBER_ + "/member.do?p=collectNews";

	public static final String MEMBER_ALL_NEWS = MEMBER_ + "/member.do?p=findAllNews2";

	public static final String MEMBER_ALL_NOTICES = MEMBER_ + "/member.do?p=findAllNews3";

	public static final String MEMBER_NEWS_DETAIL = MEMBER_ + "/member.do?p=openNews";

	public static final String MEMBER_CANCLE_COLLECT = MEMBER_ + "/member.do?p=cancelNews";

	public static final String MEMBER_EDIT_ADDRESS = MEMBER_ + "/member.do?p=editAddress";

	public static final String MEMBER_FIND_MAX_YZTIME = MEMBER_ + "/member.do?p=findMaxYZTime";

	public static final String MEMBER_FIND_MAX_PEOPLE = MEMBER_ + "/member.do?p=findMaxPeople";

	public static final String MEMBER_POLICE_LOCATION = MEMBER_ + "/member.do?p=memberDistancer";

	public static final String MEMBER_SAVE_USER_ORDER = MEMBER_ + "/member.do?p=saveUserOrder";

	public static final String MEMBER_ORDER_ADDRESS = MEMBER_ + "/member.do?p=findPolice";

	/**
	 * This order action goes to mobileCircular.do, not member.do like the other order endpoints.
	 */
	public static final String MEMBER_CANCEL_ORDER = MEMBER_ + "/mobileCircular.do?p=cancelOrder";

	public static final String MEMBER_FIND_USER_ORDERTIMES = MEMBER_ + "/member.do?p=findUsrOrderTimes";

	/************************ 注册/重设密码/完善个人信息 *************************/

	public static final String GET_CODE = DD_HOST + "/loginApp.do?p=regsiterByPhone";//获取验证码

	public static final String REGISTER = DD_HOST + "/loginApp.do?p=register";//注册

	public static final String FORGET_PASSWORD = DD_HOST + "/loginApp.do?p=forgotPasswordToNew";//忘记密码

	public static final String PERFECT_PERSONAL_INFO = DD_HOST + "/loginApp.do?p=singLogin";//完善个人信息

	/**
	 * Sits under loginApp.do with the registration endpoints, not under member.do like
	 * MEMBER_EDIT_ADDRESS.
	 */
	public static final String UPDATE_ADDRESS = DD_HOST + "/loginApp.do?p=findCityArea";
}
