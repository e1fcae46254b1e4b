/*
 * Callback run when a shown interstitial ad is dismissed.
 */
package in.lorlara.antprank.ads;

public interface onADClosedInterface {
    void onFullscreenAdClosed();
}
