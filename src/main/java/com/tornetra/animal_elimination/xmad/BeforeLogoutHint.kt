/*
 * Runs before logout in the ad SDK and turns off its locker-screen setting.
 */
package com.tornetra.animal_elimination.xmad

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk
import com.obraren.sceneadsdk.adcore.logout.IBeforeLogoutHint

class BeforeLogoutHint : IBeforeLogoutHint {

    override fun run() {
        SceneAdSdk.setNeedLockerScreen(false)
    }

}
