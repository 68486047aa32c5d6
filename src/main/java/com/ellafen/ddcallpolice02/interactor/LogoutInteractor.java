/*
 * Holds the logout callback. execute stores it and calls run, which builds a JSON body from the
 * application's token ID, alias and push tag, all read through DDApplication.
 */
package com.ellafen.ddcallpolice02.interactor;

import com.ellafen.ddcallpolice02.support.DDApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class LogoutInteractor extends BaseInteractor implements ILogout {

    private ILogout.Callback callback;

    @Override
    public void execute(ILogout.Callback callback) {
        this.callback = callback;
        run();
    }

    @Override
    public void run() {
        JSONObject jsonObject = new JSONObject();
        try {
            // These values come from DDApplication statics rather than from arguments, so execute
            // needs only the callback.
            jsonObject.put("tokenID", DDApplication.getTokenID());
            jsonObject.put("alias", DDApplication.getAlias());
            jsonObject.put("tag", DDApplication.JPUSH_TAG);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
