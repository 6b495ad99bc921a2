/*
 * Decodes a JSON string into a TransferBean with Gson; on malformed JSON it prints the error and
 * returns null.
 */
package com.evdetix.fblx.common;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class TransferUtils {

    public static TransferBean GetTransferJson(String json) {
        Gson gson = new Gson();
        try {
            return gson.fromJson(json, TransferBean.class);
        } catch (JsonSyntaxException e) {
            System.err.println("JSON 格式错误: " + e.getMessage());
            return null;
        }
    }
}
