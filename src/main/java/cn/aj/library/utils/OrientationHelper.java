/*
 * Drives the activity's requested orientation from the accelerometer when the system auto-rotate
 * setting is on, and also lets the caller flip portrait and landscape by hand. The constructor
 * reads the current orientation and the setting, and enable and disable register or remove the
 * inner sensor listener. That listener turns each reading into an angle from 0 to 359, or -1, and
 * once its gravity flag is set it posts the angle to a main-looper handler that maps angle bands
 * to orientations. The handler, the listener and toggleScreen all read and write isPortrait.
 */
package cn.aj.library.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;

/**
 * 屏幕翻转
 */
public class OrientationHelper {
    private OrientationSensorListener listener;
    private SensorManager sensorManager;
    private Sensor sensor;
    private boolean isFirst;
    private Activity mActivity;
    private boolean isPortrait;
    private boolean mIsRotate;
    private final int MSG_SENSOR = 888;

    //重新定义message接收机制
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // arg1 carries the angle from onSensorChanged; -1 falls in no band below, so an
            // unknown angle changes nothing.
            if (msg.what != MSG_SENSOR) return;
            int orientation = msg.arg1;

            // The bands leave gaps, such as 30 to 60, so an angle near a boundary does not flip
            // the screen back and forth. The isPortrait checks stop repeated
            // setRequestedOrientation calls for the same state; an angle of 90 requests reverse
            // landscape once.
            if (orientation > 60 && orientation < 120) {

                if (isPortrait) {
                    mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    isPortrait = false;
                }

            } else if (orientation > 150 && orientation < 210) {

                if (!isPortrait) {
                    // Near 180 the device is upside down, so the system sensor is left to choose,
                    // and the state is recorded as portrait.
                    mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                    isPortrait = true;
                }

            } else if (orientation > 240 && orientation < 300) {

                if (isPortrait) {
                    mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    isPortrait = false;
                }

            } else if ((orientation > 330 && orientation < 360) || (orientation > 0 && orientation < 30)) {

                if (!isPortrait) {
                    mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    isPortrait = true;
                }
            }
        }
    };

    public OrientationHelper(Activity mActivity) {
        isPortrait = mActivity.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT;
        this.mActivity = mActivity;
        // isRotate reads the mActivity field rather than its argument, so the field must be
        // assigned before this call.
        mIsRotate = isRotate(mActivity);
        if (mIsRotate) {
            //初始化重力感应
            sensorManager = (SensorManager) this.mActivity.getSystemService(Context.SENSOR_SERVICE);
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            listener = new OrientationSensorListener(mHandler);
        }
    }


    /**
     * 系统是否旋转
     * 参见手机设置中是否有自动旋转屏幕
     *
     * @param context
     * @return
     */
    public boolean isRotate(Activity context) {
        try {
            // A value of 1 means auto-rotate is on; any other value, or a missing setting, counts
            // as off.
            int mode = Settings.System.getInt(mActivity.getContentResolver(),
                    Settings.System.ACCELEROMETER_ROTATION);
            if (mode == 1) return true;//已选择自动旋转

        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 屏幕旋转
     */
    public void toggleScreen() {
        if (mActivity == null) return;
        // Stops forwarding sensor angles so the handler does not at once undo the manual choice.
        // onSensorChanged turns forwarding back on when the device is physically turned to match.
        if (listener != null) listener.setGravity(false);
        if (isPortrait) {
            isPortrait = false;
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            isPortrait = true;
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public void enable() {
        // The sensor fields are created only when auto-rotate was on at construction, hence the
        // guard here and in disable.
        if (mIsRotate)
            sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_UI);
    }

    public void disable() {
        if (mIsRotate)
            sensorManager.unregisterListener(listener);
    }


    public boolean isPortrait() {
        return isPortrait;
    }

    public void release() {
        mActivity = null;
        listener = null;
    }

    public class OrientationSensorListener implements SensorEventListener {

        private static final int _DATA_X = 0;
        private static final int _DATA_Y = 1;
        private static final int _DATA_Z = 2;
        private Handler rotateHandler;
        private boolean gravity = false;
        public static final int ORIENTATION_UNKNOWN = -1;

        public OrientationSensorListener(Handler handler) {
            rotateHandler = handler;
        }

        public void setGravity(boolean gravity) {
            this.gravity = gravity;
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            int orientation = ORIENTATION_UNKNOWN;
            float x = -event.values[_DATA_X];
            float y = -event.values[_DATA_Y];
            float z = -event.values[_DATA_Z];
            // This is the squared length of the in-plane component. When z dominates, as with the
            // phone lying flat, the angle stays -1.
            float magnitude = x * x + y * y;
            // Don't trust the angle if the magnitude is small compared to the z value
            if (magnitude * 4 >= z * z) {
                float oneEightyOverPi = 57.29577957855f;
                // For an upright phone values[1] is about 9.8, so y is -9.8, atan2 gives 90
                // degrees and the orientation is 0. Turned onto its side with values[0] about 9.8,
                // atan2(0, -9.8) gives 180, and 90 - 180 = -90 normalises to 270.
                float angle = (float) Math.atan2(-y, x) * oneEightyOverPi;
                orientation = 90 - (int) Math.round(angle);
                // normalize to 0 - 359 range
                while (orientation >= 360) {
                    orientation -= 360;
                }
                while (orientation < 0) {
                    orientation += 360;
                }
            }
            if (gravity) {
                if (rotateHandler != null) {
                    rotateHandler.obtainMessage(MSG_SENSOR, orientation, 0).sendToTarget();
                }

            } else {
                // Forwarding resumes only once the device's position agrees with the current
                // state: near 270 while landscape, or near 0 while portrait.
                if (orientation > 225 && orientation < 315) { //270度
                    if (!isPortrait) {
                        gravity = true;
                    }
                } else if ((orientation > 315 && orientation < 360) || (orientation > 0 && orientation < 45)) {
                    if (isPortrait) {
                        gravity = true;
                    }
                }
            }
        }
    }
}
