/*
 * Drives the emergency-alarm screen: each alarm kind (one-key, map-located one-key, text, voice,
 * image) checks the account, builds a JSON body from the current user, the location and the
 * session token, posts it, and reacts through the View callbacks. A successful alarm stores the
 * returned id in alarmId, switches the view to the waiting state and starts a loop on the supplied
 * Handler that polls call status every three seconds and hands results to dealCase.
 * requestCancelCall sends that stored id back. Voice and image evidence take two steps: upload the
 * file first, then send the alarm with the server path it returns. A second Handler loop, tied to
 * resume and pause, redraws the user's own map marker from the account's latest position.
 */
package com.ellafen.ddcallpolice02.presenter;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.ellafen.ddcallpolice02.R;
import com.ellafen.ddcallpolice02.bean.Account;
import com.ellafen.ddcallpolice02.bean.CallMapPoliceResult;
import com.ellafen.ddcallpolice02.bean.CallPoliceResult;
import com.ellafen.ddcallpolice02.bean.CallStatusResult;
import com.ellafen.ddcallpolice02.bean.PollingOfficerPositionResult;
import com.ellafen.ddcallpolice02.bean.UploadResult;
import com.ellafen.ddcallpolice02.bean.User;
import com.ellafen.ddcallpolice02.support.AccountContext;
import com.ellafen.ddcallpolice02.support.DDApplication;
import com.ellafen.ddlibrary.interactor.BasePresenter;
import com.ellafen.ddlibrary.net.AsHttpClient;
import com.ellafen.ddlibrary.presenter.IView;
import com.ellafen.ddlibrary.utils.LogUtil;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for the View below; both polling loops share mHandler, and the account and user fields
 * are reloaded on every checkAccount call rather than at construction.
 */
public class CallPolicePresenter extends BasePresenter<CallPolicePresenter.View> {
	/**
	 * Delay between polls in milliseconds, 3 * 1000 = 3000, shared by the marker loop and the
	 * call-status loop.
	 */
	private static final int REFRESH_INTERVAL = 3 * 1000;
	private Handler mHandler;
	private Account account;
	private User user;
	/**
	 * Written only by a successful alarm response; requestCancelCall sends whatever value it last
	 * held, which is null if no alarm has succeeded in this presenter.
	 */
	private String alarmId;

	/**
	 * The caller supplies the Handler, so both loops' runnables run on that Handler's thread.
	 */
	public CallPolicePresenter(Handler mHandler, View view, Activity mActivity) {
		super(view, mActivity);
		this.mHandler = mHandler;
	}

	/**
	 * Callbacks the presenter drives; isReady, showLoading and hideLoading come from IView.
	 */
	public interface View extends IView {

		void backToLogin();

		void updateOfficerInfo(double distance, double time);

		void dealCase(CallStatusResult result);

		void showWatingUI();

		void showNormalUI();

		void renderMapViewMarker(LatLng point);

		void call110(String message);

		void hideCallPanel();
	}

	/**
	 * Each call posts one more self-rescheduling chain, so two calls without stopRefresh give two
	 * refreshes per interval; removeCallbacks in stopRefresh drops every pending post of
	 * refreshTask and so ends all chains.
	 */
	public void startRefresh() {
		mHandler.postDelayed(refreshTask, REFRESH_INTERVAL);
	}

	public void stopRefresh() {
		mHandler.removeCallbacks(refreshTask);
	}

	/**
	 * Started by the successful alarm responses below; nothing in this presenter stops it, so the
	 * owner must call stopCallRefresh.
	 */
	public void startCallRefresh() {
		mHandler.postDelayed(callStatusTask, REFRESH_INTERVAL);
	}

	public void stopCallRefresh() {
		mHandler.removeCallbacks(callStatusTask);
	}

	/**
	 * Reschedules itself on every tick, so the loop keeps running while the view is not ready and
	 * just skips the request on those ticks.
	 */
	private Runnable callStatusTask = new Runnable() {
		@Override
		public void run() {
			if (view.isReady()) {
				updateCallStatus();
			}
			mHandler.postDelayed(this, REFRESH_INTERVAL);
		}
	};

	private Runnable refreshTask = new Runnable() {

		@Override
		public void run() {
			// Same pattern as callStatusTask: the view-ready check only skips the work, not the
			// rescheduling.
			if (view.isReady()) {
				// 更新地图坐标
				Account account = AccountContext.getAccount();
				// Returning here skips the postDelayed below, so a missing account ends this loop
				// until startRefresh is called again.
				if (account == null) {
					return;
				}
				LatLng point = account.getLocationLatLng();

				// Without a position yet the marker waits for the next round.
				if (point == null) {
					LogUtil.logp("当前定位为空!!!!!!!!!!!");
				} else {
					view.renderMapViewMarker(point);
				}
			}
			mHandler.postDelayed(this, REFRESH_INTERVAL);
		}
	};

	/**
	 * Only the marker loop follows the lifecycle; the call-status loop is left running across
	 * pause and resume.
	 */
	@Override
	public void resume() {
		startRefresh();
	}

	@Override
	public void pause() {
		stopRefresh();
	}

	/**
	 * Asks for the assigned officer's position by officer name; on a usable response the latitude
	 * and longitude strings are parsed into a LatLng stored on the account, and a parse failure
	 * leaves the stored position unchanged.
	 */
	private void updateOfficerPosition() {
		final Account account = AccountContext.getAccount();
		if (account != null) {
			// 更新当前警员坐标
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("tokenID", DDApplication.getTokenID());
				jsonObject.put("userName", account.getOfficerName());
			} catch (JSONException e) {
				e.printStackTrace();
				return;
			}

			AsHttpClient.httpPost("https://api.example/Alarm.do?p=receiveIsWhere", jsonObject.toString(),
					new AsHttpClient.OnResponseListener() {
						@Override
						public void onResponse(String responseValue) {
							if (!TextUtils.isEmpty(responseValue)) {
								Gson gson = new Gson();
								PollingOfficerPositionResult result = gson.fromJson(responseValue,
										PollingOfficerPositionResult.class);
								if (result != null && result.isSuccess() && result.getData() != null
										&& result.getData().getHasmember() != null) {
									LogUtil.logp("公众端更新警察位置成功!");

									if (account != null) {
										try {
											// 更新警员坐标
											double lat = Double.parseDouble(result.getData().getHasmember()
													.getLatitude());
											double lon = Double.parseDouble(result.getData().getHasmember()
													.getLongitude());

											LatLng point = new LatLng(lat, lon);
											account.setOfficerLatLng(point);

										} catch (Exception e) {
											e.printStackTrace();
										}

									}
								}
							}

						}
					});

		}
	}

	/**
	 * Sends only the token; the result reaches dealCase only when it succeeded and carries a
	 * policeCase, and malformed JSON is caught and dropped without any view change.
	 */
	private void updateCallStatus() {
		final Account account = AccountContext.getAccount();
		if (account != null) {
			// 查询当前报警状态
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("tokenID", DDApplication.getTokenID());
			} catch (JSONException e) {
				e.printStackTrace();
				return;
			}

			AsHttpClient.httpPost("https://api.example/member.do?p=findMovingStatus", jsonObject.toString(),
					new AsHttpClient.OnResponseListener() {
						@Override
						public void onResponse(String responseValue) {
							if (!TextUtils.isEmpty(responseValue)) {
								Gson gson = new Gson();
								CallStatusResult result;
								try {
									result = gson.fromJson(responseValue, CallStatusResult.class);
								} catch (JsonSyntaxException e) {
									e.printStackTrace();
									return;
								}
								if (result != null && result.isSuccess() && result.getData() != null
										&& result.getData().getPoliceCase() != null && account != null) {
									view.dealCase(result);
								}
							}
						}
					});

		}

	}

	/**
	 * Reloads both fields from AccountContext; when either is missing it shows a toast, sends the
	 * view to login and returns false. The alarm methods read the account and user fields, so they
	 * must call this first.
	 */
	private boolean checkAccount() {
		account = AccountContext.getAccount();
		user = AccountContext.getUser();
		if (account == null || user == null) {
			toastShort("账户已在异地登录");
			view.backToLogin();
			return false;
		}
		return true;
	}

	/**
	 * 一键报警
	 */
	public void oneKeyCallPolice() {
		if (!checkAccount()) {

			return;
		}
		LogUtil.logi("return");
		if (!isLoggedIn()) {
			return;
		}
		JSONObject jsonObject = new JSONObject();

		try {
			jsonObject.put("userName", user.getRealName());

			jsonObject.put("messageType", "oneKeyAlarm");
			jsonObject.put("addressID", user.getAreaID());
			jsonObject.put("addressName", account.getLocation());

			// Coordinates go as strings and only when a fix exists; without a fix the server gets
			// only the addressName text for location.
			if (account.getLocationLatLng() != null) {
				jsonObject.put("longitude", String.valueOf(account.getLocationLatLng().longitude));
				jsonObject.put("latitude", String.valueOf(account.getLocationLatLng().latitude));
			}
			jsonObject.put("tokenID", DDApplication.getTokenID());
		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}
		// Loading is shown before the post, and the callback hides it before any branch, so every
		// response clears it.
		view.showLoading();
		AsHttpClient.httpPost("https://api.example/Alarm.do?p=callByOneKey", jsonObject.toString(),
				new AsHttpClient.OnResponseListener() {
					@Override
					public void onResponse(String responseValue) {
						view.hideLoading();
						// An empty body counts as failure and calls call110 with an empty message.
						if (TextUtils.isEmpty(responseValue)) {
							view.call110("");
						} else {
							try {
								CallPoliceResult result = new Gson().fromJson(responseValue, CallPoliceResult.class);
								LogUtil.logi("一键报警返回：" + new Gson().toJson(result));
								if (result != null && result.isSuccess()) {
									// The id is stored before polling starts so that a cancel
									// issued while waiting can send it.
									alarmId = result.getData().getAlarmID();
									view.hideCallPanel();
									view.showWatingUI();
									startCallRefresh();
								} else {
									// A non-success result passes its server message; a null
									// result passes an empty string.
									view.call110(result == null ? "" : result.getMsg());
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				});
	}

	/** 一键报警地图定位 */
	public void oneKeyCallMapPolice() {

		if (!checkAccount()) {
			return;
		}
		LogUtil.logi("return");
		if (!isLoggedIn()) {
			return;
		}
		JSONObject jsonObject = new JSONObject();

		try {
			jsonObject.put("userName", user.getRealName());

			jsonObject.put("messageType", "oneKeyAlarm");
			jsonObject.put("addressID", user.getAreaID());
			jsonObject.put("addressName", account.getLocation());

			if (account.getLocationLatLng() != null) {
				jsonObject.put("longitude", String.valueOf(account.getLocationLatLng().longitude));
				jsonObject.put("latitude", String.valueOf(account.getLocationLatLng().latitude));
			}
			jsonObject.put("tokenID", DDApplication.getTokenID());
		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}
		// 地图定位请求
		AsHttpClient.httpPost("https://api.example/Alarm.do?p=oneCallMap", jsonObject.toString(),
				new AsHttpClient.OnResponseListener() {
					@Override
					public void onResponse(String responseValue) {
						view.hideLoading();
						try {
							CallMapPoliceResult result = new Gson().fromJson(responseValue, CallMapPoliceResult.class);
							// Only a failed map lookup gets a reaction here: a null result or
							// isMap false hides the panel and calls call110 with the error text,
							// while isMap true changes nothing in this callback.
							if (result == null || !result.getData().isMap()) {// 电话拨打110
								view.hideCallPanel();
								view.call110(result == null ? "" : result.getData().getError());
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				});
	}

	/**
	 * Checks the account but skips isLoggedIn; on success it returns the view to normal UI, and it
	 * does not stop the call-status loop.
	 */
	public void requestCancelCall() {

		if (!checkAccount()) {
			return;
		}

		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("alarmID", alarmId);
			Log.i("--->>>", "alarmID.cancel--->" + alarmId);
			jsonObject.put("tokenID", DDApplication.getTokenID());
		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}
		view.showLoading();
		AsHttpClient.httpPost("https://api.example/Alarm.do?p=cancleAlarm", jsonObject.toString(),
				new AsHttpClient.OnResponseListener() {
					@Override
					public void onResponse(String responseValue) {
						view.hideLoading();
						try {
							CallPoliceResult result = new Gson().fromJson(responseValue, CallPoliceResult.class);
							// Gson returns null for an empty body, so an empty response only hides
							// loading and leaves the UI as it was.
							if (result != null) {
								if (result.isSuccess()) {
									view.showNormalUI();
									view.hideCallPanel();
								} else {
									toastShort(result.getMsg());
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * 文字取证
	 */
	public void textCall(String text) {
		// Null or empty text is rejected with a centred toast, raised 100 pixels by the negative y
		// offset, before any account check runs.
		if (TextUtils.isEmpty(text)) {
			Toast toast = Toast.makeText(mActivity, "请作详细描述再提交", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, -100);
			toast.show();
			return;
		}
		if (!checkAccount()) {
			return;
		}
		if (!isLoggedIn()) {
			return;
		}
		JSONObject jsonObject = new JSONObject();
		try {

			// This local user shadows the field but is read from the same AccountContext source
			// that checkAccount just checked.
			User user = AccountContext.getUser();
			jsonObject.put("userName", user.getRealName());
			jsonObject.put("messageType", "textAlarm");
			jsonObject.put("addressID", user.getAreaID());
			jsonObject.put("addressName", account.getLocation());
			jsonObject.put("messageText", text);
			if (account.getLocationLatLng() != null) {
				jsonObject.put("longitude", String.valueOf(account.getLocationLatLng().longitude));
				jsonObject.put("latitude", String.valueOf(account.getLocationLatLng().latitude));
			}
			jsonObject.put("tokenID", DDApplication.getTokenID());

		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}
		view.showLoading();
		AsHttpClient.httpPost("https://api.example/Alarm.do?p=callByText", jsonObject.toString(),
				new AsHttpClient.OnResponseListener() {
					@Override
					public void onResponse(String responseValue) {
						view.hideLoading();
						if (TextUtils.isEmpty(responseValue)) {
							view.call110("");
						} else {
							try {
								CallPoliceResult result = new Gson().fromJson(responseValue, CallPoliceResult.class);
								// Unlike the one-key and voice paths, text success does not hide
								// the call panel.
								if (result != null && result.isSuccess()) {
									alarmId = result.getData().getAlarmID();
									view.showWatingUI();
									startCallRefresh();
								} else {
									view.call110(result == null ? "" : result.getMsg());
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

					}
				});
	}

	/**
	 * 上传录音文件
	 */

	public void uploadVoiceFile(final File[] files) {
		if (!checkAccount()) {
			return;
		}

		// new Handler() binds to the calling thread's Looper, so this must be called on a thread
		// that has one; the upload starts 500 ms after the call.
		Handler handler = new Handler();
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				AsHttpClient.postFile(mActivity, files, "https://api.example/Alarm.do?p=checkFile", new AsHttpClient.OnResponseListener() {
					@Override
					public void onResponse(String responseValue) {
						if (view.isReady()) {
							view.hideLoading();
						}
						try {
							UploadResult result = new Gson().fromJson(responseValue, UploadResult.class);
							if (result != null && result.isSuccess()) {
								// A successful upload always leads into voiceCall, with the
								// server's file path and the audio length taken from the upload
								// result.
								voiceCall(result.getData().getFilePath(), result.getData().getAudioLength());

							} else {
								view.call110(result == null ? "" : result.getMsg());
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				});
			}
		};
		handler.postDelayed(runnable, 500);
	}

	/**
	 * 录音取证
	 */
	public void voiceCall(String path, String length) {

		if (!checkAccount()) {
			return;
		}
		if (!isLoggedIn()) {
			return;
		}
		JSONObject jsonObject = new JSONObject();
		try {
			User user = AccountContext.getUser();
			jsonObject.put("userName", user.getRealName());
			jsonObject.put("messageType", "voiceAlarm");
			jsonObject.put("addressID", user.getAreaID());
			jsonObject.put("addressName", account.getLocation());
			// The voice file path goes under message, while text alarms use messageText for their
			// content.
			jsonObject.put("message", path);
			if (account.getLocationLatLng() != null) {
				jsonObject.put("longitude", String.valueOf(account.getLocationLatLng().longitude));
				jsonObject.put("latitude", String.valueOf(account.getLocationLatLng().latitude));
			}
			jsonObject.put("tokenID", DDApplication.getTokenID());
			// 音频长度
			jsonObject.put("audioLength", length);

		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}
		if (view.isReady()) {
			view.showLoading();
		}

		AsHttpClient.httpPost("https://api.example/Alarm.do?p=callByVoice", jsonObject.toString(),
				new AsHttpClient.OnResponseListener() {
					@Override
					public void onResponse(String responseValue) {
						if (view.isReady()) {
							view.hideLoading();
						}
						if (TextUtils.isEmpty(responseValue)) {
							view.call110("");
						} else {
							try {
								CallPoliceResult result = new Gson().fromJson(responseValue, CallPoliceResult.class);
								if (result != null && result.isSuccess()) {
									alarmId = result.getData().getAlarmID();
									view.hideCallPanel();
									view.showWatingUI();
									startCallRefresh();
								} else {
									view.call110(result == null ? "" : result.getMsg());
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				});
	}

	/**
	 * 上传图片
	 */
	public void uploadImg(final File[] imageFiles, final String imgDesc) {
		// No account check happens before the upload; the checks run in imgCall once the upload
		// succeeds.
		if (view.isReady()) {
			view.showLoading();
		}

		AsHttpClient.postFile(mActivity, imageFiles, "https://api.example/Alarm.do?p=checImgkFile", new AsHttpClient.OnResponseListener() {
			@Override
			public void onResponse(String responseValue) {
				if (view.isReady()) {
					view.hideLoading();
				}
				try {
					UploadResult result = new Gson().fromJson(responseValue, UploadResult.class);
					if (result != null && result.isSuccess()) {
						// The caption given to uploadImg becomes the messageText of the image
						// alarm.
						imgCall(result.getData().getFilePath(), imgDesc);

					} else {
						view.call110(result == null ? "" : result.getMsg());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
	}

	/**
	 * 图片取证
	 * 
	 * @param path
	 *            路径
	 * @param text
	 *            文字说明
	 */
	public void imgCall(String path, String text) {
		if (!checkAccount()) {
			return;
		}
		if (!isLoggedIn()) {
			return;
		}
		JSONObject jsonObject = new JSONObject();
		try {
			User user = AccountContext.getUser();
			jsonObject.put("userName", user.getRealName());
			jsonObject.put("messageType", "imgAlarm");
			jsonObject.put("addressID", user.getAreaID());
			jsonObject.put("addressName", account.getLocation());
			jsonObject.put("messageText", text);// 描述
			jsonObject.put("message", path);
			if (account.getLocationLatLng() != null) {
				jsonObject.put("longitude", String.valueOf(account.getLocationLatLng().longitude));
				jsonObject.put("latitude", String.valueOf(account.getLocationLatLng().latitude));
			}
			jsonObject.put("tokenID", DDApplication.getTokenID());
		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}
		if (view.isReady()) {
			view.showLoading();
		}
		AsHttpClient.httpPost("https://api.example/Alarm.do?p=callByImg", jsonObject.toString(),
				new AsHttpClient.OnResponseListener() {
					@Override
					public void onResponse(String responseValue) {
						if (view.isReady()) {
							view.hideLoading();
						}
						// The panel is hidden before the response is examined, so it closes on
						// failure as well as success.
						view.hideCallPanel();
						if (TextUtils.isEmpty(responseValue)) {
							view.call110("");
						} else {
							try {
								CallPoliceResult result = new Gson().fromJson(responseValue, CallPoliceResult.class);
								if (result != null && result.isSuccess()) {
									alarmId = result.getData().getAlarmID();
									view.showWatingUI();
									startCallRefresh();
								} else {
									view.call110(result == null ? "" : result.getMsg());
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

					}
				});
	}

	/**
	 * 判断当前是否已登录
	 */
	private boolean isLoggedIn() {
		// Checks only the account, not the user, and shows the string-resource toast when it is
		// missing.
		Account account = AccountContext.getAccount();
		if (account == null) {
			toastShort(R.string.unlogedin_tip);
			return false;
		}
		return true;
	}
}
