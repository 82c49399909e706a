/*
 * Builds its screen in code: a ViewUtils owns a RelativeLayout, a text view showing the screen
 * width and height in pixels is centred in it, and that layout becomes the content view, so the
 * text must be added before setContentView.
 */
package cn.edu.vellelor.utils.test;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import cn.edu.vellelor.utils.DeviceInfoUtils;
import cn.edu.vellelor.utils.ViewUtils;

/**
 * 显示设备信息的测试界面，由TestActivity中间的按钮启动
 */
public class DeviceTestActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ViewUtils viewUtils = new ViewUtils(this);
        TextView deviceInfoText = new TextView(this);
        deviceInfoText.setText("屏幕宽度:" + DeviceInfoUtils.getScreenWidth(this) + "\n屏幕高度:" + DeviceInfoUtils.getScreenHeight(this));
        viewUtils.addViewToScreenCenter(deviceInfoText);

        setContentView(viewUtils.getRelativeLayout());
    }
}
