// Stand-in for the ad SDK's callback: called once the ad step is over.
package core.ads.sdk.callback;

public interface OnAdFinished {
    void onFinished();
}
