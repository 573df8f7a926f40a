package app.slideshow.ui;

import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import com.app.videomaker.photomusic.CreateVideoServiceVideoSlideshow;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Export progress: updates the notification and posts the progress to the main thread. */
public class ExportProgressListener implements com.arthenica.mobileffmpeg.StatisticsCallback {
    public final CreateVideoServiceVideoSlideshow service;

    public ExportProgressListener(CreateVideoServiceVideoSlideshow service) {
        this.service = service;
    }

    @Override
    public void apply(com.arthenica.mobileffmpeg.Statistics stats) {
        // Ignores missing stats and a non-positive time.
        if (stats == null || stats.getTime() <= 0) {
            return;
        }
        // The cast applies after the multiply, so a photoDuration of 12.7 gives 12700.
        int totalMs = (int) (service.photoDuration * 1000);
        BigDecimal elapsedTime = new BigDecimal(stats.getTime());
        // time 6000 over 12000 gives 50, rounded half up with no decimals. A totalMs of 0
        // throws ArithmeticException.
        BigDecimal percentValue = elapsedTime.multiply(new BigDecimal(100))
                .divide(new BigDecimal(totalMs), 0, RoundingMode.HALF_UP);
        String rawProgress = percentValue.toString();
        float f = Float.parseFloat(rawProgress);
        NotificationCompat.Builder notificationBuilder = service.notificationBuilder;
        notificationBuilder.setProgress(100, (int) f, false);
        // Reusing id 1201 replaces the same notification on each update.
        service.notificationManager.notify(1201, notificationBuilder.build());
        new Handler(Looper.getMainLooper())
                .post(new ProgressUpdateRunnable(service, f));
    }
}
