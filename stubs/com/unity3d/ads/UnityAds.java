/*
 * Stand-in for Unity's ad service (not rebuilt here), with only what MainActivity calls. No network:
 * initialising with a game id makes ads ready, an empty one reports an error, and show plays a
 * stand-in ad at once that always runs to completion.
 */
package com.unity3d.ads;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public final class UnityAds {
    public enum UnityAdsError { INVALID_ARGUMENT }

    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    private static final List<IUnityAdsListener> listeners = new ArrayList<>();
    private static boolean ready;

    private UnityAds() {
    }

    public static void addListener(IUnityAdsListener listener) {
        listeners.add(listener);
    }

    public static void removeListener(IUnityAdsListener listener) {
        listeners.remove(listener);
    }

    public static void initialize(Activity activity, String gameId, boolean testMode) {
        ready = gameId != null && !gameId.isEmpty();
        for (IUnityAdsListener listener : listeners) {
            if (ready) {
                listener.onUnityAdsReady(gameId);
            } else {
                listener.onUnityAdsError(UnityAdsError.INVALID_ARGUMENT, "empty game id");
            }
        }
    }

    /**
     * The placement id is ignored here: every placement is ready once the last initialize got a
     * non-empty game id.
     */
    public static boolean isReady(String placementId) {
        return ready;
    }

    /**
     * Unlike the SDK, which plays an ad and later reports how it ended, this stub plays nothing
     * and reports COMPLETED to every listener at once, even when not ready.
     */
    public static void show(Activity activity, String placementId) {
        for (IUnityAdsListener listener : listeners) {
            listener.onUnityAdsStart(placementId);
        }
        for (IUnityAdsListener listener : listeners) {
            listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
        }
    }
}
