/*
 * Reports the download phase of a speed test onto M_SpeedTest's screen. Each progress callback
 * records a raw rate sample, shows that sample scaled and nudges the gauge. Completion or an error
 * shows a final figure, clears the samples, sets the gauge to 75 and starts an UploadTask. Every
 * callback posts its work through runOnUiThread before touching views, so this listener changes
 * the samples list and views only inside those posted runnables.
 */
package app.speedtest.ui;

import android.annotation.SuppressLint;
import android.view.View;

import com.syletro.gamebooster.wifi5g4g3g2g.testspeed.M_SpeedTest;

import fr.bmartel.speedtest.SpeedTestReport;
import fr.bmartel.speedtest.inter.ISpeedTestListener;
import fr.bmartel.speedtest.model.SpeedTestError;

public class SpeedTestProgressListener implements ISpeedTestListener {
    public final M_SpeedTest.DownloadIsoTask task;

    public SpeedTestProgressListener(M_SpeedTest.DownloadIsoTask task) {
        this.task = task;
    }

    @Override
    public void onProgress(float percent, final SpeedTestReport result) {
        task.speedTest.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        // The rate is turned into a float through its string form and divided by
                        // 131072 (1024 × 128). A rate of 262144 therefore shows "2.00". The
                        // unscaled rate is what gets stored as a sample.
                        float speed = Float.valueOf(result.getTransferRateOctet() + "") / (1024.0f * 128);
                        task.speedTest.downloadSamples.add(Float.valueOf(result.getTransferRateOctet() + ""));
                        // The format uses the default locale, so the decimal separator may be a
                        // comma.
                        @SuppressLint("DefaultLocale")

                        String speedValue = String.format("%.2f", speed);
                        task.speedTest.downloadText.setText(speedValue + "");

                        // The gauge climbs one step per progress callback and stops at 75. From 0
                        // it reaches 75 after 75 callbacks, and later callbacks leave it there.
                        if (task.speedTest.gaugeProgress < 75) {
                            task.speedTest.gaugeProgress = task.speedTest.gaugeProgress + 1;
                            task.speedTest.gaugeView.setProgress(task.speedTest.gaugeProgress);
                        }
                    }
                });
    }

    /**
     * An error ends the download as a failed Wi-Fi download does: "0" is shown and the upload
     * still runs.
     */
    @Override
    public void onError(SpeedTestError errorEnum, String errMessage) {
        task.speedTest.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        task.speedTest.downloadText.setText("0");
                        task.speedTest.downloadProgress.setVisibility(View.INVISIBLE);
                        // Clearing the samples keeps a later run from averaging in rates from this
                        // one.
                        task.speedTest.downloadSamples.clear();
                        // Only the gauge view is set to 75. The gaugeProgress counter keeps
                        // whatever value the progress callbacks reached.
                        task.speedTest.gaugeView.setProgress(75);
                        task.speedTest.new UploadTask().execute();
                    }
                });
    }

    @Override
    public void onCompletion(final SpeedTestReport result) {
        task.speedTest.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        // A download that ends before the first progress update has no samples,
                        // so the rate of the whole run is used.
                        if (task.speedTest.downloadSamples.isEmpty()) {
                            task.speedTest.downloadSamples.add(Float.valueOf(result.getTransferRateOctet() + ""));
                        }
                        // Thanks to the fallback above, at least one sample exists here, so the
                        // average never divides by zero.
                        float totalSpeed = 0f;

                        for (int i = 0; i < task.speedTest.downloadSamples.size(); i++) {
                            totalSpeed += task.speedTest.downloadSamples.get(i);
                        }

                        // Averages unscaled samples, then scales; 131072 and 393216 give "2.00".
                        float result = totalSpeed / (task.speedTest.downloadSamples.size()) / (1024.0f * 128);

                        // From its declaration above onward, result is the float average, which
                        // hides the report parameter of the same name. Formatting follows the
                        // default locale.
                        @SuppressLint("DefaultLocale")

                        String format = String.format("%.2f", result);
                        task.speedTest.downloadText.setText(format + "");
                        task.speedTest.downloadProgress.setVisibility(View.INVISIBLE);
                        // Samples are cleared only after the average is shown. The upload starts
                        // last, once the download figure and the gauge are final.
                        task.speedTest.downloadSamples.clear();
                        task.speedTest.gaugeView.setProgress(75);

                        task.speedTest.new UploadTask().execute();
                    }
                });
    }
}
