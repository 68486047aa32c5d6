/*
 * Configures the update helper to fetch a JSON file from checkUrl with GET. Its custom parser maps
 * the data object onto the library's Update: force flag, size, release notes, download URL,
 * numeric version code and version name. init initialises the helper with the context before
 * configuring the shared instance.
 */
package com.ellafen.ddcallpolice02.support;

import android.content.Context;

import com.ellafen.ddcallpolice02.bean.UpDateBean;
import com.dou361.update.ParseData;
import com.dou361.update.UpdateHelper;
import com.dou361.update.bean.Update;
import com.dou361.update.type.RequestType;
import com.google.gson.Gson;

public class UpdateConfig {
    private static String checkUrl = "https://www.police-app.example/json/public.json";

    public static void init(final Context context) {
        UpdateHelper.init(context);
        UpdateHelper.getInstance()
                .setMethod(RequestType.get)
                .setCheckUrl(checkUrl)
                .setClearCustomLayoutSetting()
                .setCheckJsonParser(new ParseData() {
                    @Override
                    public Update parse(String response) {
                        Gson gson = new Gson();
                        UpDateBean upDateBean = gson.fromJson(response, UpDateBean.class);
                        // If the JSON has no data object, this is null and the next line throws.
                        UpDateBean.DataBean data = upDateBean.getData();
                        Update update = new Update();
                        update.setForce(data.isForce());
                        update.setApkSize(data.getV_size());
                        update.setUpdateContent(data.getUpdate_content());
                        update.setUpdateUrl(data.getDownload_url());
                        // The version code arrives as a string, so "12" becomes 12, while a
                        // non-numeric value throws NumberFormatException out of parse.
                        update.setVersionCode(Integer.parseInt(data.getV_code()));
                        update.setVersionName(data.getV_name());
                        return update;
                    }
                });
    }
}
