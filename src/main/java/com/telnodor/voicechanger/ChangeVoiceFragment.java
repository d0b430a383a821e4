/*
 * Lets the user hold a button to record speech, shape it with three slider offsets, play it back,
 * and save the result as an entry in the system folder. Touches on the record button first pass a
 * permission check, then drive PermissionRecorder start and stop. The recorder's callbacks post
 * codes to uiHandler, so the views update on the main thread. Slider moves write an offset from
 * -50 to 50 into the pitch, tempo and rate labels. applyParams reads those labels back, scales
 * them into the static AudioParams fields, and refreshes them before each recording and playback.
 */
package com.telnodor.voicechanger;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ui.PermissionTransferUI;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.vy.JiliMap;
import com.blankj.utilcode.util.ToastUtils;
import com.cazaea.sweetalert.SweetAlertDialog;
import com.telnodor.voicechanger.vo.TelnodorAudioVO;
import com.telnodor.voicechanger.vo.TelnodorLoveFolderVO;
import com.telnodor.voicechanger.vo.TelnodorLoveFolderVO_;
import com.nil.sdk.ui.BaseFragmentV4;
import com.nil.vvv.utils.AdSwitchUtils;
import com.xvx.sdk.payment.utils.PayUtils;

import java.io.File;
import java.util.List;

public class ChangeVoiceFragment extends BaseFragmentV4 implements View.OnTouchListener, SeekBar.OnSeekBarChangeListener, PermissionRecorder.OnRecordListener {

    /**
     * Directory that saved voices are copied into. It is built once, when the class loads, from
     * the root directory and the app name.
     */
    public static String voiceDir = FileConstants.ROOT_DIR + "/" + AppNameUtils.getAppName();

    @BindView(R.id.d4)
    View btnRecord;//录音按钮
    @BindView(R.id.mj)
    View showWhenRecord;//只在录音时才显示的view
    @BindView(R.id.m9)
    SeekBar seekBarPitch;//音调
    @BindView(R.id.ma)
    SeekBar seekBarTempo;//节奏
    @BindView(R.id.m_)
    SeekBar seekBarRate;//频率
    @BindView(R.id.pe)
    TextView tvDuration;//录了多少秒?
    Unbinder unbinder;
    @BindView(R.id.q9)
    TextView tvTempo;
    @BindView(R.id.pv)
    TextView tvPitch;
    @BindView(R.id.q0)
    TextView tvRate;
    @BindView(R.id.d2)
    ImageView btnPlay;
    @BindView(R.id.d6)
    View btn_save_file;

    /**
     * Set on press and cleared on release, so repeated ACTION_DOWN events while the button is held
     * don't restart the recorder.
     */
    boolean isRecording = false;//是否正在录音
    PermissionRecorder recorder;
    /**
     * Seconds from the recorder's latest progress callback, read on the main thread when uiHandler
     * handles code 1.
     */
    int recordedSeconds;

    ////////////////////////////// 广告 //////////////////////////
    private JiliMap adManager;
    /**
     * Codes posted here: 0 resets the play button icon, 1 shows the elapsed time, and 8 shows a
     * toast saying there is no recording file; 3 is accepted but does nothing. A Handler built
     * with no looper binds to the thread that creates the fragment.
     */
    @SuppressLint("HandlerLeak")
    Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0://停止播放
                    btnPlay.setImageResource(R.drawable.bk);
                    break;
                case 3:
                    break;
                case 1://更新进度
                    String time = "";
                    // Below a minute the time shows as 00:ss, so 7 gives 00:07 and 42 gives 00:42;
                    // from 60 on it shows the bare count with a seconds suffix, so 75 shows as 75
                    // followed by that suffix.
                    if (recordedSeconds < 10) {
                        time = "00:0" + recordedSeconds;
                    } else if (recordedSeconds < 60) {
                        time = "00:" + recordedSeconds;
                    } else {
                        time = recordedSeconds + "秒";
                    }
                    tvDuration.setText(time);
                    break;
                case 8://没有这个录音文件
                    Toast.makeText(getActivity(), "没有录音文件", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * Each of the three tables holds 15 values, the same count as effectButtonIds.
     */
    float[] pitchTable = new float[]{0, 10, 7, 7, -11, 0, -8, 7.8f, 0, 5, 12, -10, -5, 0, -15};
    float[] rateTable = new float[]{0, -0.7f, 20.5f, -12, -2, 50, -1.7f, 1, -50, 12, 5, 5, -30, -50, -10};
    float[] tempoTable = new float[]{0, 0.5f, -9, -15, 20, 50, -3.6f, 0, 50, 10, 15, 50, 50, 100, 60};
    int[] effectButtonIds = new int[]{
            R.id.bu, R.id.ch, R.id.bv, R.id.c2, R.id.c3, R.id.c4, R.id.c5,
            R.id.c6, R.id.c7, R.id.bw, R.id.bx, R.id.by, R.id.bz, R.id.c0,
            R.id.c1};

    ////////////////////////////// 处理流程 //////////////////////////
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind must run before any bound field is touched, so the listeners are
        // attached only after it; the recorder takes this fragment as its listener.
        View view = inflater.inflate(R.layout.c, container, false);
        unbinder = ButterKnife.bind(this, view);
        recorder = new PermissionRecorder(this);
        btnRecord.setOnTouchListener(this);
        seekBarPitch.setOnSeekBarChangeListener(this);
        seekBarRate.setOnSeekBarChangeListener(this);
        seekBarTempo.setOnSeekBarChangeListener(this);
        // Registers the reward-ad key that onClickPlay(View) later checks with isRewardVideoFinish
        // and that showVipDialog passes to showAd.
        adManager = new JiliMap();
        adManager.add(getActivity(), "变声功能-1");
        return view;
    }


    /**
     * Reads the three labels written by onProgressChanged, parses each as a float and truncates it
     * to an int, treating an empty label as 0. Each value is then scaled into its own range: pitch
     * -15..15, rate -40..100, tempo -30..80. Example: a tempo label of 25 gives round(25/50*80) =
     * 40.
     */
    private void applyParams() {
        String pitchStr = tvPitch.getText().toString();
        int pitchInt = (int) Float.parseFloat(TextUtils.isEmpty(pitchStr) ? "0" : pitchStr);
        pitchInt = scaleValue(pitchInt, -15, 15);
        AudioParams.pitch = pitchInt;

        String rateStr = tvRate.getText().toString();
        int rateInt = (int) Float.parseFloat(TextUtils.isEmpty(rateStr) ? "0" : rateStr);
        rateInt = scaleValue(rateInt, -40, 100);

        AudioParams.rate = rateInt;

        String tempoStr = tvTempo.getText().toString();
        int tempoInt = (int) Float.parseFloat(TextUtils.isEmpty(tempoStr) ? "0" : tempoStr);
        tempoInt = scaleValue(tempoInt, -30, 80);
        AudioParams.tempo = tempoInt;
    }

    /**
     * @return 缩小之后的值
     */
    private int scaleValue(int _orginValue, int _minimum, int _maximum) {
        // Maps an offset in -50..50 linearly onto _minimum..0 for negatives and onto 0.._maximum
        // for non-negatives, so each side keeps its own scale. With -40 and 100, an input of -25
        // gives round(-25/-50 * -40) = -20, and 50 gives 100. Inputs outside -50..50 are not
        // clamped and scale past the bounds.
        int scaleValue;
        if (_orginValue >= 0) {
            // -50 ~ 50
            scaleValue = (int) Math.round((_orginValue / 50.0) * _maximum);
        } else {
            // -50 ~ 50
            scaleValue = (int) Math.round((_orginValue / -50.0) * _minimum);
        }
        return scaleValue;
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Storage and recording permissions must both be held before any touch reaches the
        // recorder. When they are missing, the permission screen opens only if none is showing
        // already. After the grant, the same captured event is replayed into handleRecordTouch.
        if (v == btnRecord) {
            String[] permissions = {Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                    Manifest.permission.RECORD_AUDIO};
            if (BuildInfo.hasPermissions(permissions)) {
                handleRecordTouch(event);
            } else if (PermissionTransferUI.current == null) {
                PermissionTransferUI.start(getActivity(),
                        new PermissionTransferUI.PtVO().setTitle("按住说话")
                                .setImgLogoID(R.drawable.bm)//
                                .setiImageTintColor(R.color.ad)//
                                .setContent("\n\n\n\n\n" +
                                        "缺少录音权限和存储权限，按住说话功能暂不可使用~" +
                                        "\n\n\n\n\n")
                                .setAskMsgTemplate("温馨提醒：按住说话功能需要录音权限用于录制一段语音，需要存储权限用于录制的语音文件进行本地缓存，因此需要您授权${per_list}哦~")
                                .setCancel("返回").setOk("启用"), permissions, new PermissionHelper.OnPermissionGrantedListener() {
                            @Override
                            public void onPermissionGranted(List<String> permissionsGranted) {
                                handleRecordTouch(event);
                            }
                        });
            }
        }
        // Returning false leaves the event unconsumed by this listener.
        return false;
    }

    /**
     * A press starts a recording with freshly applied parameters and reveals showWhenRecord. A
     * release, cancel or outside touch stops it and hides the view. Code 0 is posted on every
     * release path, even when nothing was recording, so the play icon is reset either way.
     */
    private void handleRecordTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!isRecording) {
                    applyParams();
                    recorder.start();
                    isRecording = true;
                    uiHandler.sendEmptyMessage(3);
                    showWhenRecord.setVisibility(View.VISIBLE);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_OUTSIDE:
                //松开
                if (isRecording) {
                    recorder.stop();
                    showWhenRecord.setVisibility(View.GONE);
                }
                isRecording = false;
                uiHandler.sendEmptyMessage(0);
                break;
        }
    }

    @Override
    public void onRecordProgress(int seconds) {
        // The message is handled later on the main thread, where it reads recordedSeconds.
        uiHandler.sendEmptyMessage(1);
        recordedSeconds = seconds;
    }

    @Override
    public void onRecordFinished() {
        uiHandler.sendEmptyMessage(0);
    }


    @Override
    public void onPathSelected(String path) {
        // Only a null path is reported, as code 8; a non-null path is ignored here.
        if (path == null) {
            uiHandler.sendEmptyMessage(8);
        }
    }

    /**
     * Refreshes AudioParams from the labels before playing and switches the icon to its playing
     * image. It also reveals the save button, so saving is offered only after a playback has been
     * started.
     */
    @OnClick(R.id.d2)
    public void onClickPlay() {
        applyParams();
        btnPlay.setImageResource(R.drawable.bl);
        recorder.play();
        btn_save_file.setVisibility(View.VISIBLE);
    }

    /**
     * Slider progress is centred on 50: progress 50 gives an offset of 0, 77 gives 27, and 14
     * gives -36. The offset text is what applyParams later parses.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        //显示进度
        String offsetText = progress - 50 + "";
        switch (seekBar.getId()) {
            case R.id.m9:
                tvPitch.setText(offsetText);
                break;
            case R.id.ma:
                tvTempo.setText(offsetText);
                break;
            case R.id.m_:
                tvRate.setText(offsetText);
                break;
        }
        // Every slider change refreshes AudioParams at once, whether it comes from the user or
        // from setProgress in a preset.
        applyParams();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // When ads are enabled and the user isn't VIP, a drag is undone. All three sliders go back
        // to 50, which onProgressChanged turns into zero offsets, and the VIP dialog opens.
        // Otherwise the new settings are played at once.
        if (AppSettings.isAdEnabled() && !AppSettings.isVip((Context) getActivity())) {
            seekBarPitch.setProgress(50);
            seekBarRate.setProgress(50);
            seekBarTempo.setProgress(50);
            VipDialogHelper.show(getActivity());
        } else {
            onClickPlay();
        }
    }

    /**
     * Presets only set slider positions. Each setProgress call fires onProgressChanged, which
     * updates the labels and AudioParams, and then the no-argument onClickPlay plays with those
     * values.
     */
    @OnClick({R.id.c_, R.id.c9, R.id.cc, R.id.ce,
            R.id.cd, R.id.c8, R.id.cf, R.id.cg})
    public void onClickPlay(View v) {

        boolean isVip = AppSettings.isVip((Context) getActivity());
        boolean onAliYunClose = AdSwitchUtils.Sws.Ys.flag;
        // While AdSwitchUtils.Sws.Ys.flag is true, a non-VIP user who hasn't finished the reward
        // video gets the VIP dialog and the preset is not applied.
        if (!isVip && !adManager.isRewardVideoFinish("变声功能-1") && onAliYunClose) {
            showVipDialog("变声功能-1");
            return;
        }
        switch (v.getId()) {
            case R.id.cd:
                seekBarPitch.setProgress(77);
                seekBarRate.setProgress(57);
                seekBarTempo.setProgress(44);
                break;
            case R.id.cc:
                seekBarPitch.setProgress(50);
                seekBarRate.setProgress(50);
                seekBarTempo.setProgress(81);
                break;
            case R.id.c9:
                seekBarPitch.setProgress(28);
                seekBarRate.setProgress(42);
                seekBarTempo.setProgress(57);
                break;
            case R.id.c8:
                seekBarPitch.setProgress(14);
                seekBarRate.setProgress(30);
                seekBarTempo.setProgress(47);
                break;
            // Progress 50 on all three sliders gives zero offsets, so every scaled parameter
            // becomes 0.
            case R.id.ce:
                seekBarPitch.setProgress(50);
                seekBarRate.setProgress(50);
                seekBarTempo.setProgress(50);
                break;
            case R.id.c_:
                seekBarPitch.setProgress(61);
                seekBarRate.setProgress(57);
                seekBarTempo.setProgress(51);
                break;
            case R.id.cf:
                seekBarPitch.setProgress(50);
                seekBarRate.setProgress(50);
                seekBarTempo.setProgress(10);
                break;
            case R.id.cg:
                seekBarPitch.setProgress(55);
                seekBarRate.setProgress(62);
                seekBarTempo.setProgress(60);
                break;
        }
        onClickPlay();
    }

    /**
     * Offers two choices: showing the reward ad under adKey, or opening the VIP purchase screen.
     * Nothing here records the outcome; onClickPlay(View) checks isRewardVideoFinish again on the
     * next tap.
     */
    public void showVipDialog(String adKey) {
        new AlertDialog.Builder(getActivity())
                .setTitle("VIP功能")
                .setMessage("该功能为VIP特权功能，你可以升级为VIP解锁所有特权，或者看广告免费解锁本功能~")
                .setNegativeButton("看广告免费解锁", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        adManager.showAd(adKey);
                    }
                })
                .setPositiveButton("升级为VIP", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PayUtils.gotoBuyViPUI(getActivity());
                    }
                })
                .create()
                .show();
    }

    /**
     * Only storage permission is requested here, and the naming dialog opens only from the grant
     * callback.
     */
    @OnClick(R.id.d6)
    public void onSaveClicked() {
        String[] permissions = new String[]{Manifest.permission.MANAGE_EXTERNAL_STORAGE};
        PermissionTransferUI.start(getActivity(),

                new PermissionTransferUI.PtVO().setTitle("保存变声语音")
                        .setImgLogoID(R.drawable.bn)//
                        .setiImageTintColor(R.color.ad)//
                        .setContent("\n\n\n\n" +
                                "缺少存储权限，保存变声语音功能暂不可使用~" +
                                "\n\n\n\n\n")
                        .setAskMsgTemplate("温馨提醒：保存变声语音功能需要存储权限用于文件的本地缓存，因此需要您授权${per_list}哦~")
                        .setCancel("返回").setOk("启用"),
                permissions, new PermissionHelper.OnPermissionGrantedListener() {
                    @Override
                    public void onPermissionGranted(List<String> permissionsGranted) {
                        showNameDialog();
                    }
                });
    }

    /**
     * An empty name shows a toast and returns before dismiss, so the dialog stays open for another
     * try. A non-empty name is saved and then the dialog closes. Only length zero is rejected, so
     * a name of spaces passes.
     */
    public void showNameDialog() {
        InputDialog dialog = new InputDialog(getActivity(), StringDecoder.decode("kmH1gZM1qvgYsuQihhLWxwV1PoN%2Fg%3D%3D"), "给语音取个名称，方便查找哟", "确定", "取消", new InputDialog.OnInputListener() {
            @Override
            public void onConfirm(InputDialog dialog, String name) {
                if (name.length() == 0) {
                    ToastUtils.showShort(StringDecoder.decode("McysfpDXAqbnvTfJ4y2qTOn6onY3jRrz29pKFUDKrDCFOR2oVz6PxNi5J5heJygNhobOuhk"));
                    return;
                } else {
                    saveRecording(name);
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void saveRecording(String name) {

        // The target is voiceDir, then the user's name, then a fixed suffix; the copy filter
        // accepts every file.
        String targetPath = voiceDir + "/" + name + StringDecoder.decode("UeXJQw11qprM2WWy3KG98R0yMbDCg%3D%3D");

        boolean copySuccess = FileUtils.copyFile(AudioParams.sourcePath, targetPath, new FileUtils.OnCopyFilterListener() {
            @Override
            public boolean accept(File src, File targetFile) {
                return true;
            }
        });

        if (copySuccess) {
            //复制成功
            EntityDao entityDao = TelnodorApplication.getBoxStore(getActivity()).boxFor(TelnodorLoveFolderVO.class);
            List<TelnodorLoveFolderVO> list = entityDao.query().equal(TelnodorLoveFolderVO_.isSystemFolder, true).build().find();
            TelnodorLoveFolderVO loveFolderVO = list.get(0);
            TelnodorAudioVO loveAudioVO = new TelnodorAudioVO();
            loveAudioVO.setSortIndex(AppSettings.nextSortIndex(getActivity()));
            loveAudioVO.setName(name);
            loveAudioVO.setAlbum_name(loveFolderVO.getName());
            loveAudioVO.setAlbum_id(loveFolderVO.getId());
            loveAudioVO.setUrl(targetPath);
            loveFolderVO.getAudios().add(loveAudioVO);
            TelnodorApplication.getBoxStore(getActivity()).boxFor(TelnodorAudioVO.class).put(loveAudioVO);
            entityDao.put(loveFolderVO);
            SweetAlertDialog dialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE)
                    .setTitleText("保存成功")
                    .setContentText(StringDecoder.decode("VyJQVEwvKqYkyf1h44h53MEhpts15ziOMRow1Mc4czr43VM3gyrizegGUZPNoJRELd7FyeI"))
                    .setCancelText("取消")
                    .setConfirmText("查看")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        // The confirm button queries the system folder again and opens its detail
                        // screen with the id set to 1; any exception there is caught and only
                        // printed.
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            try {
                                EntityDao entityDao = TelnodorApplication.getBoxStore(getActivity()).boxFor(TelnodorLoveFolderVO.class);
                                List<TelnodorLoveFolderVO> list = entityDao.query().equal(TelnodorLoveFolderVO_.isSystemFolder, true).build().find();
                                TelnodorLoveFolderVO loveFolderVO = list.get(0);
                                loveFolderVO.setId(1L);
                                StarDetailActivity.start(getActivity(), loveFolderVO);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
            dialog.show();
        } else {
            // When the copy fails, nothing is stored in the database and only this error dialog is
            // shown.
            SweetAlertDialog dialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                    .setTitleText("保存失败")
                    .setContentText("失败的可能原因：" +
                            "1.手机存储空间不足；" +
                            "2.手机系统不兼容\n" +
                            "建议重启软件重试")
                    .setConfirmText("取消");

            dialog.show();
        }

    }


    @Override
    public void onDestroyView() {
        // Unbinding releases the view references bound in onCreateView, so the bound fields must
        // not be used after this point.
        super.onDestroyView();
        unbinder.unbind();
    }
}
