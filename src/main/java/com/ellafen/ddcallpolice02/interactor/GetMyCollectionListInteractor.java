/*
 * Fetches the user's collected items. execute stores the token and callback and calls run, which
 * posts only tokenID and parses the reply as GetMyCollectionResult. This class extends the
 * library's BaseInteractor rather than this package's one, and it validates none of its arguments.
 */
package com.ellafen.ddcallpolice02.interactor;

import com.ellafen.ddlibrary.bean.GetMyCollectionResult;
import com.ellafen.ddlibrary.interactor.IGetMyCollectionList;
import com.ellafen.ddlibrary.net.AsHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class GetMyCollectionListInteractor extends com.ellafen.ddlibrary.interactor.BaseInteractor
        implements IGetMyCollectionList {

    private String tokenid;
    private IGetMyCollectionList.Callback callback;

    @Override
    public void execute(String tokenid, IGetMyCollectionList.Callback callback) {
        this.tokenid = tokenid;
        this.callback = callback;
        run();
    }

    @Override
    public void run() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The token is sent exactly as passed to execute, because no check happens first.
            jsonObject.put("tokenID", tokenid);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        AsHttpClient.httpPost("https://www.server.example/member.do?p=findNews", jsonObject.toString(), new AsHttpClient.OnResponseListener() {

            @Override
            public void onResponse(String responseValue) {
                GetMyCollectionResult result = resolveResponse(responseValue, GetMyCollectionResult.class);
                // Any non-null parsed result goes to onMyCollectionListLoaded whatever its success
                // flag says; only a null result leads to onConnectionError.
                if(result != null){
                    callback.onMyCollectionListLoaded(result);
                } else{
                    callback.onConnectionError();
                }
            }
        });
    }
}
