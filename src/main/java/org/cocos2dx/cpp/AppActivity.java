package org.cocos2dx.cpp;

import android.os.Bundle;

import com.fennotor.FennoTorSdk;
import com.zeus.sdk.base.AresPayListener;
import com.zeus.sdk.base.AresPlatform;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's screen. It hands itself to FennoTorSdk and passes every pay result on to the game.
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FennoTorSdk.setContext(this);
        AresPlatform.getInstance().init(this, new AresPayListener() {
            @Override
            public void onResult(int code, String msg) {
                FennoTorSdk.runBuyCallback(code, FennoTorSdk.indexs);
            }
        });
    }
}
