/*
 * Listener for the upload phase of the speed-test library, bound to an upload task whose speedTest
 * screen holds the gauge, labels and sample list. Each callback posts its work to that screen's UI
 * thread, because the library reports from elsewhere. Progress calls add raw rate samples and step
 * the gauge forward. Completion and error both average the samples, show the final figure, reset
 * the gauge and views, and clear the list so the next run starts empty.
 */
package app.speedtest.ui;

import android.view.View;

import com.syletro.gamebooster.wifi5g4g3g2g.testspeed.M_SpeedTest;

import fr.bmartel.speedtest.SpeedTestReport;
import fr.bmartel.speedtest.inter.ISpeedTestListener;
import fr.bmartel.speedtest.model.SpeedTestError;

public class SpeedTestCallback implements ISpeedTestListener {
    public final M_SpeedTest.UploadFileTask owner;

    public SpeedTestCallback(M_SpeedTest.UploadFileTask owner) {
        this.owner = owner;
    }

    @Override
    public void onProgress(float percent, final SpeedTestReport taskResult) {
        owner.speedTest.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The rate goes through its string form into a float, then is divided by 131072
                // (2^20/8), which turns bytes per second into mebibits per second. For example,
                // 1,310,720 bytes/s becomes 10.00.
                float speed = Float.valueOf(taskResult.getTransferRateOctet()+"")/(1024*128);
                // A sample of 100 or more after conversion is neither shown nor stored, so it does
                // not enter the final average. Samples are stored raw and converted only when
                // averaged.
                if(speed < 100){
                    owner.speedTest.uploadSamples.add(Float.valueOf(taskResult.getTransferRateOctet()+""));
                    owner.speedTest.uploadText.setText(String.format("%.2f",speed)+"");
                }

                // During progress the gauge stops at 98, so only completion or error moves it to
                // 100.
                if(owner.speedTest.gaugeProgress < 98) {
                    owner.speedTest.gaugeProgress++;
                    owner.speedTest.gaugeView.setProgress(owner.speedTest.gaugeProgress);
                }
            }
        });
    }

    @Override
    public void onCompletion(SpeedTestReport taskResult) {
        owner.speedTest.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                float uploadSpeed = 0;
                for(int i = 0 ; i < owner.speedTest.uploadSamples.size(); i++){
                    uploadSpeed += owner.speedTest.uploadSamples.get(i);
                }
                // The raw samples are averaged and then converted. For example, samples of
                // 1,310,720 and 2,621,440 average to 1,966,080, which is shown as 15.00.
                uploadSpeed = (uploadSpeed/owner.speedTest.uploadSamples.size())/(1024*128);
                owner.speedTest.uploadText.setText(String.format("%.2f",uploadSpeed)+"");
                owner.speedTest.uploadProgress.setVisibility(View.INVISIBLE);
                owner.speedTest.gaugeView.setProgress(100);
                // The list is cleared only after it has been read, so the next test does not mix
                // in old samples.
                owner.speedTest.uploadSamples.clear();
                owner.speedTest.startButton.setVisibility(View.VISIBLE);

            }
        });
    }

    /**
     * An error ends the run the same way as completion: it shows the average of whatever samples
     * arrived.
     */
    @Override
    public void onError(SpeedTestError fileDownloadError, String message) {
        // Any exception raised while posting to the UI thread is swallowed.
        try {
            owner.speedTest.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    float uploadSpeed = 0;
                    for (int i = 0; i < owner.speedTest.uploadSamples.size(); i++) {
                        uploadSpeed += owner.speedTest.uploadSamples.get(i);
                    }
                    uploadSpeed = (uploadSpeed / owner.speedTest.uploadSamples.size()) / (1024 * 128);
                    owner.speedTest.uploadText.setText(String.format("%.2f", uploadSpeed) + "");
                    owner.speedTest.uploadProgress.setVisibility(View.INVISIBLE);
                    owner.speedTest.gaugeView.setProgress(100);
                    owner.speedTest.uploadSamples.clear();
                    owner.speedTest.startButton.setVisibility(View.VISIBLE);

                }
            });
        }catch (Exception ex) {}
    }
}
