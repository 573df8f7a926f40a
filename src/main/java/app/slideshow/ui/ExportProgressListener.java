package app.slideshow.ui;

import android.os.Handler;
import android.os.Looper;

import com.app.videomaker.photomusic.CreateVideoServiceVideoSlideshow;

import java.math.BigDecimal;

/** Export progress: updates the notification and posts the progress to the main thread. */
public class ExportProgressListener implements c.c.a.g {
    public final CreateVideoServiceVideoSlideshow service;

    public ExportProgressListener(CreateVideoServiceVideoSlideshow service) {
        this.service = service;
    }

    @Override
    public void a(c.c.a.f stats) {
        // Ignores missing stats and a non-positive f.
        if (stats == null || stats.f <= 0) {
            return;
        }
        // The cast applies before the multiply, so a photoDuration of 12.7 gives 12000.
        int totalMs = (int) service.photoDuration * 1000;
        BigDecimal bigDecimal = new BigDecimal(stats.f);
        // f 6000 over 12000 gives 50. Mode 4 is ROUND_HALF_UP with no decimals. A totalMs of 0
        // throws ArithmeticException.
        BigDecimal divide = bigDecimal.multiply(new BigDecimal(100))
                .divide(new BigDecimal(totalMs), 0, 4);
        String rawProgress = divide.toString();
        float f = Float.parseFloat(rawProgress);
        a.i.d.h notificationBuilder = service.notificationBuilder;
        notificationBuilder.h = 100;
        notificationBuilder.i = (int) f;
        notificationBuilder.j_3 = false;
        // Reusing id 1201 replaces the same notification on each update.
        service.notificationManager.notify(1201, notificationBuilder.a());
        new Handler(Looper.getMainLooper())
                .post(new ProgressUpdateRunnable(service, f));
    }
}
