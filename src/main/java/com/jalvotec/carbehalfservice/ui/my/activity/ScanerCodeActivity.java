/*
 * Scans QR codes. A CaptureFragment with a custom layout fills fl_my_container, and a decoded
 * camera frame or gallery picture is returned to the caller through setResult before the activity
 * finishes. Every result uses RESULT_OK: result_type 1 with the decoded text on success,
 * result_type 2 with an empty string on failure. A light-sensor listener, registered only between
 * onResume and onPause, shows mLytCaptureCrop in dim light. The lightOff flag, shared with the
 * torch toggle, decides whether that layout hides again in bright light.
 */
package com.jalvotec.carbehalfservice.ui.my.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvotec.carbehalfservice.R;
import com.jalvotec.carbehalfservice.base.ToolbarSimpleActivity;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.List;

import unnamed.ImagePicker;
import unnamed.ToastUtils;

/**
 * 二维码扫描
 *
 */

public class ScanerCodeActivity extends ToolbarSimpleActivity {
    @BindView(R.id.toolbar_right)
    TextView      mToolbarRight;
    @BindView(R.id.img_light)
    ImageView     mImgLight;
    @BindView(R.id.txt_light)
    TextView      mTxtLight;
    @BindView(R.id.lyt_capture_crop)
    RelativeLayout mLytCaptureCrop;
    private SensorManager            sensorManager;
    private Sensor                   lightSensor;
    /**
     * True while the torch is off; changed only by onViewClicked and read by the light listener.
     */
    private boolean                  lightOff     = true;

    @Override
    protected int getLayout() {
        return R.layout.activity_scaner_code;
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbarTitle.setText("扫一扫");
        mToolbarRight.setText("从相册选取");
        mToolbarRight.setVisibility(View.VISIBLE);

        CaptureFragment captureFragment = new CaptureFragment();
        // 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(captureFragment,R.layout.activity_scaner_code_fragment);

        // scanCallback is a field initialiser, so it already exists when onCreate passes it here.
        captureFragment.setAnalyzeCallback(scanCallback);

        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();

        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (sensorManager != null) {
            // Registering here and unregistering in onPause limits sensor callbacks to the time
            // the screen is in the foreground.
            sensorManager.registerListener(lightListener, lightSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (sensorManager != null) {
            sensorManager.unregisterListener(lightListener);
        }
    }

    /**
     * Camera-scan outcome: both branches set result_type and result_string, use RESULT_OK and
     * finish, so the caller tells success from failure only by result_type.
     */
    CodeUtils.AnalyzeCallback scanCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap bitmap, String result) {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("result_type", 1);
            bundle.putString("result_string", result);
            resultIntent.putExtras(bundle);
            setResult(RESULT_OK, resultIntent);
            finish();
        }

        @Override
        public void onAnalyzeFailed() {

            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("result_type", 2);
            bundle.putString("result_string", "");
            resultIntent.putExtras(bundle);
            setResult(RESULT_OK, resultIntent);
            finish();
        }
    };

    /**
     * Compared with event.values[0], the ambient light level that TYPE_LIGHT reports in lux. A
     * reading of 15 shows the crop layout, while 30 hides it only if lightOff is true.
     */
    int            lightThreshold = 20;
    SensorEventListener lightListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {

            float value = event.values[0];
            if (value < lightThreshold) {
                mLytCaptureCrop.setVisibility(View.VISIBLE);
            } else {
                // With the torch on, bright readings leave the layout as it is.
                if (lightOff) {
                    mLytCaptureCrop.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    @SuppressLint("StaticFieldLeak")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 110 is the request code that choosePicture passes to ImagePicker.openPicker; other
        // request codes and non-OK results are ignored.
        if (resultCode == RESULT_OK && requestCode == 110) {
            // 获取选择器返回的数据
            final List<String> images = ImagePicker.getResultPaths(data);
            // Only the first returned path is decoded.
            String path = images.get(0);
            CodeUtils.analyzeBitmap(path, new CodeUtils.AnalyzeCallback() {
                @Override
                public void onAnalyzeSuccess(Bitmap bitmap, String result) {
                    Intent resultIntent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putInt("result_type", 1);
                    bundle.putString("result_string", result);
                    resultIntent.putExtras(bundle);
                    setResult(RESULT_OK, resultIntent);
                    finish();
                }

                @Override
                public void onAnalyzeFailed() {
                    // Unlike the camera failure path, a failed gallery decode also shows a warning
                    // toast before returning result_type 2.
                    ToastUtils.showWarning("解析二维码失败");
                    Intent resultIntent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putInt("result_type", 2);
                    bundle.putString("result_string", "");
                    resultIntent.putExtras(bundle);
                    setResult(RESULT_OK, resultIntent);
                    finish();
                }
            });
        }
    }

    @OnClick(R.id.toolbar_right)
    public void choosePicture() {
        ImagePicker.openPicker(this, 1, 110);
    }

    @OnClick(R.id.img_light)
    public void onViewClicked() {
        // Flips lightOff together with the CodeUtils.isLightEnable call and updates icon and
        // label, so the flag matches the last torch command sent from here.
        if (lightOff) {
            lightOff = false;
            CodeUtils.isLightEnable(true);
            mImgLight.setBackgroundResource(R.mipmap.flashlight_on);
            mTxtLight.setText("点击关闭");
        } else {
            lightOff = true;
            CodeUtils.isLightEnable(false);
            mImgLight.setBackgroundResource(R.mipmap.flashlight_off);
            mTxtLight.setText("轻触点亮");

        }

    }
}
