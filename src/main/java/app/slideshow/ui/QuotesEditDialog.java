package app.slideshow.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.app.videomaker.photomusic.R;

/**
 * Dialog for entering or editing quote text.
 * Pre-fills the edit text unless the text equals the "doubletap" hint,
 * then shows the keyboard via a 200 ms delayed post.
 */
public class QuotesEditDialog extends Dialog implements View.OnClickListener {

    /** Quote text input */
    public EditText input;

    /** Callback fired on confirm */
    public OnQuoteSubmitListener listener;

    public interface OnQuoteSubmitListener {
        void onSubmit(String text);
    }

    public QuotesEditDialog(final Activity activity, String text) {
        super(activity);
        setContentView(R.layout.aa_videomaker_videoslideshow_photomusic_042);
        input = (EditText) findViewById(R.id.edtQuotes);
        findViewById(R.id.btnCancel).setOnClickListener(this);
        findViewById(R.id.btnDone).setOnClickListener(this);

        // The doubletap placeholder is never copied into the field, so the user starts from an
        // empty box rather than the hint text.
        if (!text.equals(activity.getString(R.string.doubletap))) {
            input.setText(text);
        }

        // The keyboard is requested only if the field took focus, 200 ms later and on the main
        // thread.
        if (input.requestFocus()) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                            .showSoftInput(input, 1);
                }
            }, 200L);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id != R.id.btnCancel) {
            if (id != R.id.btnDone) {
                return;
            }
            // Done → submit text if non-empty
            String text = input.getText().toString();
            // Empty text closes the dialog without calling the listener.
            if (text == "" || text.isEmpty()) {
                dismiss();
                return;
            }
            // With no listener set, Done leaves the dialog open and the text unsubmitted.
            if (listener != null) {
                listener.onSubmit(text);
                dismiss();
            }
            return;
        }
        // Cancel → clear the input field (do not dismiss)
        input.setText("");
    }
}
