// Stand-in for TinyPinyin's android city lexicon (com.github.promeg.tinypinyin.lexicons.android.cncity): hands on to the served java one.
package com.github.promeg.tinypinyin.lexicons.android.cncity;

import android.content.Context;

/**
 * 城市词库：served 的 TinyPinyin 带有同样的词库（lexicons.java.cncity），不需要 Context。
 */
public final class CnCityDict {

    private CnCityDict() {
    }

    public static com.github.promeg.tinypinyin.lexicons.java.cncity.CnCityDict getInstance(Context context) {
        return com.github.promeg.tinypinyin.lexicons.java.cncity.CnCityDict.getInstance();
    }
}
