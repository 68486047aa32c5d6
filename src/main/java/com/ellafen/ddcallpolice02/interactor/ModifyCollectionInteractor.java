/*
 * Collects or un-collects one news item. execute stores the token, the item ID, the desired state
 * and the callback, then calls run. run posts newsID and tokenID to one of two endpoints chosen by
 * ifCollect and passes the parsed BaseResult back. Like the collection-list interactor, it uses
 * the library base class and reports every parsed reply, successful or not, through
 * onCollectionModified.
 */
package com.ellafen.ddcallpolice02.interactor;

import com.ellafen.ddlibrary.domain.BaseResult;
import com.ellafen.ddlibrary.interactor.IModifyCollectStatus;
import com.ellafen.ddlibrary.net.AsHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyCollectionInteractor extends com.ellafen.ddlibrary.interactor.BaseInteractor
        implements IModifyCollectStatus {
    private String tokenid;
    private String newsId;
    private boolean ifCollect;
    private IModifyCollectStatus.Callback callback;

    @Override
    public void execute(String tokenid, String newsId, boolean ifCollect, IModifyCollectStatus.Callback callback) {
        this.tokenid = tokenid;
        this.newsId = newsId;
        this.ifCollect = ifCollect;
        this.callback = callback;
        run();
    }

    @Override
    public void run() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("newsID", newsId);
            jsonObject.put("tokenID", tokenid);
        } catch (JSONException e) {
            // A JSONException here does not return, unlike in the other interactors, so the
            // request is still sent with whatever fields were added before it.
            e.printStackTrace();
        }
        String url;
        // true selects the collect endpoint and false selects the cancel endpoint; the body is the
        // same for both.
        if (ifCollect) {
            url = "https://www.server.example/member.do?p=collectNews";
        }else {
            url = "https://www.server.example/member.do?p=cancelNews";
        }
        AsHttpClient.httpPost(url, jsonObject.toString(), new AsHttpClient.OnResponseListener() {
            @Override
            public void onResponse(String responseValue) {
                BaseResult result = resolveResponse(responseValue, BaseResult.class);
                // Only a null result from resolveResponse triggers onConnectionError.
                if (result != null) {
                    callback.onCollectionModified(result);
                } else {
                    callback.onConnectionError();
                }

            }
        });
    }
}
