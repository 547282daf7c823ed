/* Stand-in for the StandOut floating-window library (not served): a Service that puts each window on the screen through WindowManager. */
package wei.mark.standout;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import wei.mark.standout.ui.Window;

/**
 * Shows, closes and moves floating windows. show / close / closeAll go through intents to the
 * service; while a window is open a notification stays, and tapping it sends
 * getPersistentNotificationIntent (the close intent in this app).
 */
public abstract class StandOutWindow extends Service {
    public static final String ACTION_SHOW = "SHOW";
    public static final String ACTION_CLOSE = "CLOSE";
    public static final String ACTION_CLOSE_ALL = "CLOSE_ALL";
    static final String CHANNEL = "standout";

    protected WindowManager mWindowManager;
    protected LayoutInflater mLayoutInflater;
    private final SparseArray<Window> windows = new SparseArray<>();
    private float touchX, touchY;
    private boolean moved;

    public abstract String getAppName();

    public abstract int getAppIcon();

    public abstract void createAndAttachView(int id, android.widget.FrameLayout frame);

    public abstract StandOutLayoutParams getParams(int id, Window window);

    public int getFlags(int id) {
        return 0;
    }

    public String getPersistentNotificationMessage(int id) {
        return "";
    }

    public Intent getPersistentNotificationIntent(int id) {
        return null;
    }

    /** Returning true keeps the window open. */
    public boolean onClose(int id, Window window) {
        return false;
    }

    /** Returning true keeps the windows open. */
    public boolean onCloseAll() {
        return false;
    }

    /** Returning true keeps the window from showing. */
    public boolean onShow(int id, Window window) {
        return false;
    }

    public static void show(Context context, Class<? extends StandOutWindow> cls, int id) {
        context.startService(new Intent(context, cls).setAction(ACTION_SHOW).putExtra("id", id));
    }

    public static void closeAll(Context context, Class<? extends StandOutWindow> cls) {
        context.startService(new Intent(context, cls).setAction(ACTION_CLOSE_ALL));
    }

    public static Intent getCloseIntent(Context context, Class<? extends StandOutWindow> cls, int id) {
        return new Intent(context, cls).setAction(ACTION_CLOSE).putExtra("id", id);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        mLayoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            int id = intent.getIntExtra("id", 0);
            if (ACTION_SHOW.equals(intent.getAction())) {
                show(id);
            } else if (ACTION_CLOSE.equals(intent.getAction())) {
                close(id);
            } else if (ACTION_CLOSE_ALL.equals(intent.getAction())) {
                closeAll();
            }
        }
        return START_NOT_STICKY;
    }

    public Window getWindow(int id) {
        return windows.get(id);
    }

    public void show(int id) {
        Window window = windows.get(id);
        if (window == null) {
            window = new Window(this);
            createAndAttachView(id, window);
            if (onShow(id, window)) return;
            mWindowManager.addView(window, getParams(id, window));
            windows.put(id, window);
            showNotification(id);
        } else {
            if (onShow(id, window)) return;
            window.miniMum(false);
        }
    }

    public void close(int id) {
        Window window = windows.get(id);
        if (window == null || onClose(id, window)) return;
        mWindowManager.removeView(window);
        windows.remove(id);
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(getClass().hashCode() + id);
        if (windows.size() == 0) stopSelf();
    }

    public void closeAll() {
        if (onCloseAll()) return;
        while (windows.size() > 0) {
            close(windows.keyAt(0));
        }
    }

    private void showNotification(int id) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, getAppName(), NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(this, CHANNEL);
        } else {
            builder = new Notification.Builder(this);
        }
        builder.setSmallIcon(getAppIcon()).setContentTitle(getAppName())
                .setContentText(getPersistentNotificationMessage(id)).setOngoing(true);
        Intent intent = getPersistentNotificationIntent(id);
        if (intent != null) {
            builder.setContentIntent(PendingIntent.getService(this, id, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        // Posts an ordinary notification where StandOut calls startForeground, so while windows
        // are open this service is not a foreground service and the system may stop it.
        manager.notify(getClass().hashCode() + id, builder.build());
    }

    /** Drags the window with the finger. */
    public boolean onTouchHandleMove(int id, Window window, View view, MotionEvent event) {
        return onTouchHandleMove(id, window, view, event, null);
    }

    /** Drags the window with the finger; a touch that did not move is a tap on onClick. */
    public boolean onTouchHandleMove(int id, Window window, View view, MotionEvent event, View.OnClickListener onClick) {
        if (window == null) return false;
        StandOutLayoutParams params = (StandOutLayoutParams) window.getLayoutParams();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchX = event.getRawX();
                touchY = event.getRawY();
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - touchX, dy = event.getRawY() - touchY;
                if (moved || Math.abs(dx) + Math.abs(dy) > 10) {
                    moved = true;
                    params.x += (int) dx;
                    params.y += (int) dy;
                    touchX = event.getRawX();
                    touchY = event.getRawY();
                    mWindowManager.updateViewLayout(window, params);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!moved && onClick != null) onClick.onClick(view);
                break;
        }
        return true;
    }

    public static class StandOutLayoutParams extends WindowManager.LayoutParams {
        /** xpos Integer.MIN_VALUE centres the window across the screen. */
        public StandOutLayoutParams(int id, int w, int h, int xpos, int ypos) {
            // On Android O and later this picks TYPE_APPLICATION_OVERLAY, while StandOut always
            // asks for TYPE_PHONE, which apps targeting those versions are refused.
            super(w, h, Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                            ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, android.graphics.PixelFormat.TRANSLUCENT);
            // Only xpos is checked for Integer.MIN_VALUE; StandOut's CENTER value also centres a
            // ypos of Integer.MIN_VALUE, but here that ypos is used as the offset itself.
            gravity = Gravity.TOP | (xpos == Integer.MIN_VALUE ? Gravity.CENTER_HORIZONTAL : Gravity.LEFT);
            x = xpos == Integer.MIN_VALUE ? 0 : xpos;
            y = ypos;
        }
    }
}
