/*
 * Loads one page of news for a token. execute validates and stores the arguments, then calls run,
 * which posts a JSON body with the page and tokenID and turns the reply into a callback call. run
 * reads the fields set by the last execute, so it depends on execute having run first. A reply
 * that fails to parse, or that parses but reports no success, becomes onConnectionError.
 */
package com.ellafen.ddcallpolice02.interactor;

import android.text.TextUtils;

import com.ellafen.ddlibrary.bean.NewsResult;
import com.ellafen.ddlibrary.interactor.IGetNewsList;
import com.ellafen.ddlibrary.net.AsHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class GetAllNewsInteractor extends BaseInteractor implements IGetNewsList<NewsResult> {

    private String tokenid;
    private int page;
    private Callback<NewsResult> callback;

    @Override
    public void execute(String tokenid, int page, Callback<NewsResult> callback) {
        // Validation runs before any field is assigned, so a rejected call throws
        // IllegalArgumentException and leaves the previous state untouched.
        validateArguments(tokenid, page, callback);
        this.tokenid = tokenid;
        this.page = page;
        this.callback = callback;
        run();
    }

    @Override
    public void run() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The page goes to the server as text; for example, page 2 is sent as "2".
            jsonObject.put("page", String.valueOf(page));
            jsonObject.put("tokenID", tokenid);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        AsHttpClient.httpPost("https://www.server.example/member.do?p=findAllNews2", jsonObject.toString(), new AsHttpClient.OnResponseListener() {

            @Override
            public void onResponse(String responseValue) {
                NewsResult result = resolveResponse(responseValue, NewsResult.class);
                // An unparseable reply and a parsed reply whose isSuccess is false both end in
                // onConnectionError, so the caller cannot tell them apart.
                if(result != null && result.isSuccess()){
                    callback.onAllNewsLoaded(result);
                } else{
                    callback.onConnectionError();
                }
            }
        });
    }

    private void validateArguments(String tokenid, int page, Callback<NewsResult> callback) {
        // TextUtils.isEmpty rejects both null and "".
        if (TextUtils.isEmpty(tokenid)) {
            throw new IllegalArgumentException("Tokenid parameter can't be null");
        }
        // Pages are 1-based, so 0 and negative values are rejected.
        if (page < 1) {
            throw new IllegalArgumentException("Page parameter can't be smaller than 1");
        }
        if (callback == null) {
            throw new IllegalArgumentException("Callback parameter can't be null");
        }
    };
}
