/*
 * CountDownTimer that notifies its CountDownService when the delay runs out and then stops that
 * service; ticks along the way do nothing.
 */
package in.lorlara.antprank.util;

import android.os.CountDownTimer;

class ExpiryTimer extends CountDownTimer {

    //the CountDownService this timer belongs to
    final CountDownService service;

    public ExpiryTimer(CountDownService service, long totalMillis, long intervalMillis) {
        super(totalMillis, intervalMillis);
        this.service = service;
    }

    @Override
    public void onFinish() {
        service.onCountdownFinished();
        service.stopSelf();
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }
}
