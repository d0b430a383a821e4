/*
 * Runs the app's settings and about screen: it shows the version, the floating window switch, the
 * current delay and the selected effect, and turns each row tap into a page, dialog or activity.
 * refresh() rereads all shown state from FloatWindowHelper, AppSettings and
 * TexiaoSelectActivity.TexiaoInfo. It runs after inflation, on resume, when the fragment is shown
 * again and after each floating window change. Non-VIP users are gated by a per-instance reward
 * flag before they can turn the floating window on, and a diagnosis dialog can repair the window
 * or send a device report.
 */
package com.telnodor.voicechanger;

import android.app.Activity;
import android.app.ui.FeedbackUIV2;
import android.app.ui.WebHtmlActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.vy.AbstractRewardVideo;
import com.android.vy.RewardVideo;
import com.blankj.utilcode.util.ToastUtils;
import com.cazaea.sweetalert.SweetAlertDialog;
import com.telnodor.voicechanger.vo.AppConfigVO;
import com.nil.sdk.ui.BaseFragmentV4;
import com.nil.sdk.ui.BaseUtils;
import com.nil.vvv.utils.AdSwitchUtils;
import com.patch.oldmanmodel.OldManModeActivity;
import com.xmb.mta.util.XMBApi;
import com.xvx.sdk.payment.utils.PayUtils;
import com.xvx.sdk.payment.vo.OrderBeanV2;
import com.yhao.floatwindow.FloatActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * Receives delay changes either from its own menu or from a tip dialog that is given this fragment
 * as its Refreshable.Listener.
 */
public class GuanyuAbout3Fragment extends BaseFragmentV4 implements Refreshable.Listener {

    @BindView(R.id.im)
    ImageView ivSwitch;
    @BindView(R.id.ic)
    ImageView ivFloatToggle;
    @BindView(R.id.hu)
    ImageView ivAbout;
    @BindView(R.id.iz)
    ImageView ivWarning;
    @BindView(R.id.i7)
    ImageView ivFeedback;
    @BindView(R.id.is)
    ImageView ivVip;
    @BindView(R.id.i1)
    ImageView ivBg;
    @BindView(R.id.i6)
    ImageView ivDelay;
    @BindView(R.id.pd)
    TextView tvDelay;
    @BindView(R.id.po)
    TextView tvKfQQ;
    @BindView(R.id.pc)
    TextView tvCurTexiao;
    @BindView(R.id.h9)
    RelativeLayout itemFloatToggle;
    @BindView(R.id.h5)
    RelativeLayout itemDelayTime;
    @BindView(R.id.h6)
    RelativeLayout itemFeedBack;
    @BindView(R.id.h3)
    RelativeLayout itemCode;
    @BindView(R.id.hg)
    RelativeLayout itemVip;
    @BindView(R.id.hh)
    RelativeLayout itemWarning;
    @BindView(R.id.h_)
    RelativeLayout itemGuider;
    /**
     * Set in onCreateView and released in onDestroyView, so the bound views are usable only
     * between those two calls.
     */
    Unbinder unbinder;

    @BindView(R.id.qf)
    TextView tvVersion;
    @BindView(R.id.pg)
    TextView tvFeedback;
    @BindView(R.id.p4)
    TextView tv_app_filings;
    @BindView(R.id.i9)
    ImageView ivFloatArrow;
    @BindView(R.id.pb)
    TextView tvCurDelay;

    /**
     * Second argument to UrlBuilder.build next to the remote kf_qq value; the label and the
     * clipboard copy use the same call, so they always match.
     */
    String qqNumber = "123456789";
    @BindView(R.id.ph)
    TextView tvFloat;
    private int vipClickCount = 0;
    private RewardVideo rewardVideo;
    /**
     * Starts false and is never reset, so once any reward callback fires the floating window
     * toggle stays unlocked until a new fragment instance is created.
     */
    private boolean rewarded = false;

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.ai, container, false);

        // Binding must come before refresh(), which writes to the bound views.
        unbinder = ButterKnife.bind(this, v);

        refresh();

        tvVersion.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                BaseUtils.showAppInfo(getActivity());
                // Returning false leaves the long click unconsumed after the app info is shown.
                return false;
            }
        });

        //ICP
        tv_app_filings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link is built from a string resource, with the public filing site passed as
                // the second argument, and then opened through a view intent.
                String icpUrl = UrlBuilder.build(GuanyuAbout3Fragment.this.getString(R.string.a8), "https://beian.miit.gov.cn");
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(icpUrl));
                BaseUtils.startActivity(intent);
            }
        });

        tvKfQQ.setText(String.format("（%s）", UrlBuilder.build(AdSwitchUtils.Vs.kf_qq.value, qqNumber)));
        // Each of the three callbacks sets the same flag, so a watched ad, an ad that cannot load
        // and a playback error all unlock the toggle.
        rewardVideo = new RewardVideo(getActivity(), true, new AbstractRewardVideo.XmbRewardVideoADListener() {

            @Override
            public void onReward(Map<String, Object> map) {
                rewarded = true;
            }

            @Override
            public void onNotReady() {
                //加载激励视频广告失败
                rewarded = true;
            }

            @Override
            public void onPoppingError() {
                //激励广告播放出错
                rewarded = true;
            }

        });
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Picks up changes made on other screens, such as a new effect choice or a permission
        // granted in system settings.
        refresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // A fragment hidden and shown through transactions gets no onResume, so this is the only
        // refresh on re-show.
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refresh();
        }
    }

    /**
     * Only the first block is guarded; an exception while reading the effect name propagates to
     * the caller.
     */
    public void refresh() {
        try {
            tvVersion.setText(getVersionName(getActivity()));

            boolean isEnabled = FloatWindowHelper.isEnabled();
            setSwitch(isEnabled);
            if (!isEnabled) {
                //延迟后再检测一次
                ivSwitch.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setSwitch(FloatWindowHelper.isEnabled());
                    }
                }, 1200);
            }

            int delay = AppSettings.getDelay(getActivity());
            // The delay is in seconds; 0 comes from the last menu item.
            tvCurDelay.setText("当前：" + delay + "秒");
        } catch (Exception e) {
            e.printStackTrace();
        }

        TexiaoSelectActivity.TexiaoInfo texiaoInfo = TexiaoSelectActivity.TexiaoInfo.get();
        tvCurTexiao.setText(String.format("%s", texiaoInfo.name));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.hg, R.id.h5, R.id.h9, R.id.ha, R.id.he, R.id.h7, R.id.h3, R.id.h6,
            R.id.hh, R.id.hf, R.id.h_, R.id.hb, R.id.hc, R.id.h2, R.id.h8})
    public void onViewClicked(View view) {
        // Each of the 15 ids in @OnClick has its own branch here.
        int viewId = view.getId();
        if (viewId == R.id.hg) {
            PayUtils.gotoPersonalDataUI(getActivity());
        } else if (viewId == R.id.h5) {
            new Refreshable.TipDialog(getActivity(), this).show();
        } else if (viewId == R.id.h9) {

            boolean isVip = AppSettings.isVip(getActivity());
            boolean openRewardVideo = AdSwitchUtils.Sws.Ys.flag;
            //非VIP用户未看过广告的 不准使用其VIP功能
            if (!isVip && !rewarded && openRewardVideo) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                        .setTitle("VIP功能")
                        .setMessage("该功能为VIP特权功能，你可以升级为VIP解锁所有特权，或者看广告免费解锁本功能~")
                        .setNegativeButton("看广告免费解锁", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Showing the ad does not toggle anything; the user must tap the
                                // row again once rewarded is set.
                                rewardVideo.showAd();
                            }
                        })
                        .setPositiveButton("升级为VIP", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                PayUtils.gotoBuyViPUI(getActivity());
                            }
                        });
                builder.create().show();
            } else {
                toggleFloatWindow();
            }
        } else if (viewId == R.id.h7) {
            // Users for whom hasPayNoViP holds are sent to the purchase screen instead of the
            // diagnosis dialog.
            if (OrderBeanV2.hasPayNoViP()) {
                PayUtils.gotoBuyViPUI(getActivity());
            } else {
                diagnoseFloatWindow();
            }
        } else if (viewId == R.id.h_) {//新手教程
            // Both title and address are decoded at runtime by StringDecoder before the web page
            // opens.
            SuperJsWebUI.start(getActivity(), StringDecoder.decode("mmcgevbhqnpC65gwDFMwDgWrvJWmN13CcBz41Zux87Js%2BX6GY%2BdhGkA5wO7yxZjpv6lmH%2BF"), StringDecoder.decode("WfEReGyPnrm%2FaYCOQxoljQ878NF8g%3D%3D"));
        } else if (viewId == R.id.ha) {//复制QQ帮助
            ClipboardUtil.copy(UrlBuilder.build(AdSwitchUtils.Vs.kf_qq.value, qqNumber));
            ToastUtils.showLong("QQ号已经复制成功，请到手机QQ添加好友咨询");
        } else if (viewId == R.id.h6) {//意见反馈
            FeedbackUIV2.start(getActivity(), "意见反馈");
        } else if (viewId == R.id.he) {
            BaseUtils.checkUpdate(getActivity(), true);
        } else if (viewId == R.id.hh) {//使用声明
            WebHtmlActivity.start(getActivity(), getString(R.string.cp), getString(R.string.de));
        } else if (viewId == R.id.hf) {
            WebHtmlActivity.start(getActivity(), getString(R.string.d2), getString(R.string.df));
        } else if (viewId == R.id.h3) {
            BaseUtils.openCodeUI(getActivity());
        } else if (viewId == R.id.hb) {//注册用户名单
            // Both list addresses come from the VIP app config object rather than from string
            // resources.
            WebHtmlActivity.startUrl(getActivity(), true, getString(R.string.cm), AppConfigVO.getAppConfigByVIP().getUser_list_url());
        } else if (viewId == R.id.hc) {//第三方名单
            WebHtmlActivity.startUrl(getActivity(), true, getString(R.string.d0), AppConfigVO.getAppConfigByVIP().getThird_list_url());
        } else if (viewId == R.id.h2) {//进入老年人模式
            BaseUtils.openActivity(OldManModeActivity.class);
        } else if (viewId == R.id.h8) {//更换变声效果
            BaseUtils.openActivity(TexiaoSelectActivity.class);
        }
    }

    /**
     * Each line ends with a space and a newline, and the last is followed by an empty line, so
     * appended fields start after a gap.
     */
    private String buildDebugInfo(Context context) {
        // Zero-padded year/month/day with a 24-hour clock, formatted with the Chinese locale.
        DateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA);
        String buildTime = BuildInfo.getCompileDate(context);
        String info = "";
        info += "应用名称: " + context.getResources().getString(R.string.app_name) + " \n";
        info += "应用包名: " + context.getPackageName() + " \n";
        info += "编译日期: " + buildTime + " \n";
        info += "当前日期: " + df.format(new Date()) + " \n";
        info += "系统版本: Android " + Build.VERSION.RELEASE + " \n";
        info += "手机型号: " + getDeviceName() + " \n \n";

        return info;
    }

    /**
     * The prefix check is case-sensitive; for manufacturer "acme" and model "X1" the result is
     * "Acme X1", and a model already starting with "acme" is returned alone.
     */
    private static String getDeviceName() {
        //系统当前定制商  SAMSUNG  HUAWEI
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Returns "" for null or empty input and changes only the first character; the rest keeps its
     * case.
     */
    private static String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    /**
     * Enabled means turning off: the setting is saved as false and the window is disabled.
     * Otherwise the code either requests permission or enables the window directly, and every path
     * ends with refresh().
     */
    private void toggleFloatWindow() {
        if (FloatWindowHelper.isEnabled()) {
            AppSettings.setFloatEnabled(getActivity(), false);
            FloatWindowHelper.disable();
            refresh();
            return;
        }


        if (!FloatPermission.hasPermission(getContext())) {
            // Permission is asked through FloatActivity; the window is enabled only on success and
            // disabled on failure.
            FloatActivity.request(getActivity(), new FloatCallback.Callback() {
                @Override
                public void onSuccess() {
                    super.onSuccess();
                    //显示悬浮窗
                    FloatWindowHelper.enable();
                    refresh();
                }

                @Override
                public void onFailure() {
                    super.onFailure();
                    FloatWindowHelper.disable();
                    refresh();
                }
            });
        } else {
            //悬浮窗权限可以使用，则显示悬浮窗
            AppSettings.setFloatEnabled(getActivity(), true);
            FloatWindowHelper.enable();
            refresh();
        }
    }

    /**
     * Saves the value and updates only the delay label, without a full refresh.
     */
    private void setDelay(int second) {
        AppSettings.setDelay(getActivity(), second);
        tvCurDelay.setText("当前：" + second + "秒");
    }

    /**
     * Any failure in the package lookup leaves the empty string, so the version label shows blank.
     */
    public String getVersionName(Context context) {
        //获取packagemanager的实例
        String versionName = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            //getPackageName()是你当前类的包名，0代表是获取版本信息
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packInfo.versionName;
        } catch (Exception e) {
            // keep the empty version name
        }
        return versionName;
    }

    @Override
    public void createMenu(MenuInflater inflater, Menu menus) {
        inflater.inflate(R.menu.a, menus);
    }

    @Override
    public void handleMenuItem(MenuItem item) {
        // Six items map to delays of 1 to 5 seconds and 0; any other id is ignored.
        switch (item.getItemId()) {
            case R.id.am:
                setDelay(1);
                break;
            case R.id.an:
                setDelay(2);
                break;
            case R.id.ao:
                setDelay(3);
                break;
            case R.id.ap:
                setDelay(4);
                break;
            case R.id.aq:
                setDelay(5);
                break;
            case R.id.ar:
                setDelay(0);
                break;
        }
    }

    /**
     * On, the same drawable serves as both background and image; off uses another background and a
     * colour resource as the image. Exceptions are printed and swallowed, leaving the previous
     * look.
     */
    public void setSwitch(boolean enable) {
        try {
            ivSwitch.setBackgroundResource(enable ? R.drawable.bx : R.drawable.bw);
            ivSwitch.setImageResource(enable ? R.drawable.bx : R.color.c9);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void diagnoseFloatWindow() {
        final Activity activity = getActivity();

        // With permission, the code builds the diagnosis dialog; without it, it goes straight to
        // the same permission request flow that toggleFloatWindow uses.
        boolean hasFloatPermission = FloatPermission.hasPermission(activity);
        if (hasFloatPermission) {
            boolean isFloatEnable = AppSettings.isFloatEnabled(activity);
            // Holds the device info from buildDebugInfo plus window type, permission and switch
            // lines, each ending in a newline.
            StringBuffer issueInfo = new StringBuffer();
            issueInfo.append(buildDebugInfo(activity));
            issueInfo.append("悬浮窗类型: ").append(FloatWindowHelper.getWindowType(activity)).append("\n");
            issueInfo.append("悬浮窗权限: ").append(hasFloatPermission ? "已授权" : "未授权").append("\n");
            issueInfo.append("悬浮窗开关: ").append(isFloatEnable ? "已开启" : "已关闭").append("\n");

            String title = "悬浮窗没显示？";
            // the reported info excludes the hint appended below
            String clueInfo = issueInfo.toString();
            // append changes issueInfo in place, so this must run after clueInfo is copied out.
            String content = issueInfo.append("\n").append("温馨提醒：若尝试多次修复未成功，请前往自带的手机管家（ViVo的[i管家]/Oppo和华为的[手机管家]/小米的[安全中心]等）找到本APP，开启[悬浮窗]或[信任此应用]权限后再试。最终还未成功，可以点击下方的【申请兼容】，兼容好会第一时间通知您哦~").toString();
            DialogUtil.showDialog(activity, title, content, "立即修复", "取消", "申请兼容", new DialogUtil.DialogListener() {
                @Override
                public void sure() {
                    // sure() repairs the window, refreshes the switch and then offers a restart.
                    FloatWindowHelper.repair();
                    refresh();
                    new SweetAlertDialog(activity, SweetAlertDialog.SUCCESS_TYPE).setTitleText("修复成功").setContentText("特别注意：部分机型重启应用才能正常显示悬浮窗，确认立即重启？").setCancelText("关闭").setConfirmText("立即重启").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog dialog) {
                            // Closing the app and then opening MainActivity acts as a restart so
                            // that devices needing one can show the window.
                            BaseUtils.closeApp(activity);
                            BaseUtils.openActivity(MainActivity.class);
                        }
                    }).show();
                }

                @Override
                public void cancel() {
                    // cancel() sends the report without the hint text and then confirms with a
                    // toast.
                    XMBApi.reportBigData("悬浮窗兼容申请", clueInfo);
                    BaseUtils.showToast(activity, "兼容申请已成功发送，程序员正在努力修复中，敬请期待！");
                }
            }, 12);
        } else {
            // Success enables the window and failure disables it; both then refresh the switch.
            FloatActivity.request(getActivity(), new FloatCallback.Callback() {
                @Override
                public void onSuccess() {
                    super.onSuccess();
                    //显示悬浮窗
                    FloatWindowHelper.enable();
                    refresh();
                }

                @Override
                public void onFailure() {
                    super.onFailure();
                    FloatWindowHelper.disable();
                    refresh();
                }
            });
        }
    }
}
