/*
 * Parses an Alipay auth result map. resultStatus is copied as is, and result_code is pulled out of
 * the &-separated result string. Either getter returns null when the map or its field is missing.
 */
package com.ixvera.mysteriousbird.fair.model;

import java.util.Map;

/**
 * 支付宝授权结果：resultStatus 为 "9000" 且 result 中 result_code 为 "200" 表示授权成功
 */
public class AuthResult {
    private String resultStatus;
    private String resultCode;

    /**
     * @param removeBrackets 去掉 result 中取值两侧的引号，如 result_code="200" 取得 200
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (result == null) {
            return;
        }
        // Scans every pair, and if result_code appears twice the last one wins. For example,
        // success=true&result_code=200 gives 200.
        for (String item : result.split("&")) {
            if (item.startsWith("result_code=")) {
                resultCode = item.substring("result_code=".length());
                // With removeBrackets, a quoted "200" becomes 200. A lone quote character is kept,
                // because the length check needs at least two characters.
                if (removeBrackets && resultCode.startsWith("\"") && resultCode.endsWith("\"") && resultCode.length() > 1) {
                    resultCode = resultCode.substring(1, resultCode.length() - 1);
                }
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }
}
