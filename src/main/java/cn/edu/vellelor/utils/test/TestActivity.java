/*
 * Builds a test screen of nine buttons laid out by ViewUtils on a three-by-three grid, then
 * attaches click handlers that exercise the project's utility classes. The handlers show a
 * progress dialog, a dialog of network checks, send and read SMS, fire several system intents, and
 * open DeviceTestActivity. onCreate must run initView before initEvent, because the handlers are
 * attached to button fields that only initView assigns. setContentView then shows the layout that
 * holds every button.
 */
package cn.edu.vellelor.utils.test;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import cn.edu.vellelor.utils.InnerActivityUtils;
import cn.edu.vellelor.utils.NetWorkUtils;
import cn.edu.vellelor.utils.OPUtils;
import cn.edu.vellelor.utils.SMSUtils;
import cn.edu.vellelor.utils.ViewUtils;
import cn.edu.vellelor.utils.domain.SMSInfo;

import java.util.List;

public class TestActivity extends Activity {
	
	private Button topLeftButton;
	private Button topCenterButton;
	private Button topRightButton;
	
	private Button leftCenterButton;
	private Button rightCenterButton;
	
	private Button bottomLeftButton;
	private Button bottomCenterButton;
	private Button bottomRightButton;
	
	private ViewUtils viewUtils;
	private Button centerButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Reversing these two calls would throw a NullPointerException, because initEvent calls
		// methods on button fields that are still null until initView has run.
		initView();
		initEvent();
		
		// The content view is the ViewUtils layout itself, so only views passed to
		// viewUtils.addView appear on screen.
		setContentView(viewUtils.getRelativeLayout());
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Each button is created, given a label, added to the shared ViewUtils layout and then given
	 * its grid index, so a new button needs the same steps.
	 */
	private void initView() {
		// 注意这里传入的为TestActivity
		viewUtils = new ViewUtils(this);
		
		// 位置编号：0-8 依次为左上、顶部中间、右上、左中间、中间、右中间、左下、底部中间、右下
		centerButton = new Button(this);
		centerButton.setText("中间");
		viewUtils.addView(centerButton);
		viewUtils.setViewPosition(centerButton, 4);
		
		topLeftButton = new Button(this);
		topLeftButton.setText("左上角");
		viewUtils.addView(topLeftButton);
		viewUtils.setViewPosition(topLeftButton, 0);
		
		topCenterButton = new Button(this);
		topCenterButton.setText("顶部中间");
		viewUtils.addView(topCenterButton);
		viewUtils.setViewPosition(topCenterButton, 1);
		
		topRightButton = new Button(this);
		topRightButton.setText("右上角");
		viewUtils.addView(topRightButton);
		viewUtils.setViewPosition(topRightButton, 2);
		
		leftCenterButton = new Button(this);
		leftCenterButton.setText("左中间");
		viewUtils.addView(leftCenterButton);
		viewUtils.setViewPosition(leftCenterButton, 3);
		
		rightCenterButton = new Button(this);
		rightCenterButton.setText("右中间");
		viewUtils.addView(rightCenterButton);
		viewUtils.setViewPosition(rightCenterButton, 5);
		
		bottomLeftButton = new Button(this);
		bottomLeftButton.setText("左下角");
		viewUtils.addView(bottomLeftButton);
		viewUtils.setViewPosition(bottomLeftButton, 6);
		
		
		bottomCenterButton = new Button(this);
		bottomCenterButton.setText("底部中间");
		viewUtils.addView(bottomCenterButton);
		viewUtils.setViewPosition(bottomCenterButton, 7);
		
		bottomRightButton = new Button(this);
		bottomRightButton.setText("右下角");
		viewUtils.addView(bottomRightButton);
		viewUtils.setViewPosition(bottomRightButton, 8);
		
	}

	/*
	 * 初始化事件
	 */
	public void initEvent() {
		// Five of the nine buttons get click listeners; the right-center and bottom-row buttons
		// only show their labels.
		topLeftButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OPUtils.showProgressDialog(TestActivity.this);
			}
		});
		
		topCenterButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 显示网络信息
				StringBuilder sb = new StringBuilder();
				
				// Each check adds one labelled line ending in a newline, so the dialog shows one
				// result per line; the last entry has no trailing newline.
				sb.append("网络是否连接:").append(NetWorkUtils.haveInternet(TestActivity.this)).append("\n");
				sb.append("网络是否连接:").append(NetWorkUtils.isnetWorkAviable(TestActivity.this)).append("\n");
				sb.append("获取本地IP地址:").append(NetWorkUtils.getLocalIpAddress()).append("\n");
				sb.append("WIFI是否连接:").append(NetWorkUtils.isWIFIActive(TestActivity.this)).append("\n");
				sb.append("当前设备Mac地址：").append(NetWorkUtils.getLocalMacAddress(TestActivity.this)).append("\n");
				sb.append("WIFI下的IP地址:").append(NetWorkUtils.getWifiIP(TestActivity.this));
				
				// The dialog is built and shown on every click, with only a title and a message.
				new AlertDialog.Builder(TestActivity.this)
				.setTitle("网络信息")
				.setMessage(sb.toString())
				.show();
				
			}
		});
		
		// This replaces the label set in initView, so the on-screen text comes from this line.
		topRightButton.setText("短信工具测试");
		topRightButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//发送短信
				SMSUtils.sendSMS(getBaseContext(), "12300000000", "lovelovelovelovelovelovelovelovelovelovelovelovelovelovelovelovelovelovelovelovelovelovelovelovelovelovelovelovelovelovelovelovelovelovelovelovelovelovelovelovelove爱你");
				
				// 读取短信测试
				List<SMSInfo> smsInfos = SMSUtils.getSMS(getBaseContext(), "content://sms/inbox");
				// Each inbox record goes to standard output as colon-separated fields; an empty
				// inbox prints nothing.
				for(SMSInfo smsInfo : smsInfos) {
					System.out.println(smsInfo.getDate() + ":" + smsInfo.getName() + ":" + smsInfo.getPhoneNumber()+":" + smsInfo.getSmsBody() + ":" +smsInfo.getType());
				}
			}
		});
		
		
		leftCenterButton.setText("启动内置Activity");
		leftCenterButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// All four intents fire in order from a single click.
				InnerActivityUtils.accessUrl(TestActivity.this, "http://www.baidu.com");
				
				InnerActivityUtils.dialPhoneNumber(TestActivity.this, "12300000000");
				
				InnerActivityUtils.sendEmail(TestActivity.this, "someone@mail.example");
				
				InnerActivityUtils.searchContent(TestActivity.this, "Love");
				
			}
		});
		
		// This overrides the label from initView, as with the other relabelled buttons.
		centerButton.setText("启动图片下载");
		centerButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens DeviceTestActivity through the OPUtils helper, using this activity as the
				// context.
				OPUtils.startActivity(TestActivity.this, DeviceTestActivity.class);
			}
		});
	}

	
}
