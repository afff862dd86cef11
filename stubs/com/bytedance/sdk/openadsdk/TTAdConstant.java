package com.bytedance.sdk.openadsdk;

/** Stand-in for the Pangle SDK's constants (see {@link TTAdSdk}). */
public interface TTAdConstant {

    int VERTICAL = 1;

    enum RitScenes {
        HOME_OPEN_BONUS, GAME_GIFT_BONUS
    }
}
