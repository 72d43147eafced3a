// Stand-in for the B4A AdMob library: no ads here. The banner is an empty View, and the
// interstitial is never ready and shows nothing.
package anywheresoftware.b4a.admobwrapper;

import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.util.Locale;

public class AdViewWrapper extends AbsObjectWrapper<View> {

    public void Initialize(BA ba, String eventName, String adUnitId) {
        setObject(new View(ba.context));
    }

    /** No ad is requested. */
    public void LoadAd() {
    }

    public static class InterstitialAdWrapper {
        private BA ba;
        private String eventName;

        public void Initialize(BA ba, String eventName, String adUnitId) {
            this.ba = ba;
            this.eventName = eventName.toLowerCase(Locale.ROOT);
        }

        public boolean getReady() {
            return false;
        }

        /** Loading always fails: raises "<eventName>_Ready(False)" from the main thread. */
        public void LoadAd() {
            ba.raiseEventFromUI(this, eventName + "_ready", false);
        }

        /** Nothing is ever ready, so nothing is shown. */
        public void Show() {
        }
    }
}
