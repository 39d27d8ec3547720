/*
 * A process-wide singleton keeps one Toast and reuses it, so rapid calls replace the shown text
 * instead of queuing toasts. The Handler is created on the first getInstance call, which must run
 * on a thread with a Looper.
 */
package com.tornefen.aj.util;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

public class ToastUtils {
    
    private static ToastUtils instance;
    private Handler handler = new Handler();
    private Toast toast;
    
    private Runnable hideToastRunnable = new Runnable() {
        
        @Override
        public void run() {
            toast.cancel();
            toast = null;
        }
    };
    
    /**
     * synchronized keeps two threads from each creating an instance on first use.
     */
    public synchronized static ToastUtils getInstance() {
        if (instance == null) {
            instance = new ToastUtils();
        }
        return instance;
    }
    
    public void showToast(Context context, String text) {
        
        handler.removeCallbacks(hideToastRunnable);
        // A reused toast keeps the context it was first created with; later context arguments are
        // ignored.
        if (toast != null) {
            toast.setText(text);
        } else {
            toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        }
        toast.show();
    }
    

}
