package com.example.administrator.cleaner;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.cleaner.base.mk.bean.FileInfo;
import com.memory.cleaner.master.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class JunkCleanView extends BaseOverlayView {
    private TextView progressText;
    private List<Long> fileSizes;
    private ImageView resultView;
    private ImageView iconView;

    public JunkCleanView(Context context) {
        super(context);
    }

    @Override
    protected int getExternalType() {
        return 4;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.layou_uyhe2;
    }

    @Override
    protected String getSPSwitchValue() {
        return "adfadsf1";
    }

    @Override
    protected String getLastCloseTimeSPValue() {
        return "LCCwklyd34f5S_TIME";
    }

    @Override
    protected void onDetach() {
    }

    private void animateFlip() {
        ObjectAnimator hideAnimator = ObjectAnimator.ofFloat(iconView, View.ROTATION_Y, 0f, 90f).setDuration(500);
        hideAnimator.start();
        final ObjectAnimator showAnimator = ObjectAnimator.ofFloat(resultView, View.ROTATION_Y, 90f, 0f).setDuration(500);
        hideAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (dismissed) {
                    return;
                }
                showAnimator.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        showAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                resultView.setVisibility(VISIBLE);
                findViewById(R.id.iv_bkg).setVisibility(INVISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (dismissed) {
                    return;
                }
                showResult();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    private void scanJunk() {
        JunkScanner.getInstance(context).scan(0, new JunkScanner.ScanCallback() {
            @Override
            public void onScanComplete(List<FileInfo> fileInfoList) {
                if (fileInfoList == null) {
                    return;
                }
                fileSizes = new ArrayList<>();
                for (FileInfo fileInfo : fileInfoList) {
                    File file = new File(fileInfo.getPath());
                    if (file.exists()) {
                        fileSizes.add(file.length());
                        file.delete();
                    }
                }
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void showResult() {
        ((TextView) findViewById(R.id.tv_clea)).setText(R.string.junk_cled);
        Random random = new Random();
        ((TextView) findViewById(R.id.tv_un)).setText("M");
        if (fileSizes != null) {
            if (fileSizes.size() > 0) {
                String sizeText;
                long sum = 0l;
                for (Long fileSize : fileSizes) {
                    sum += fileSize;
                }
                // 总大小为0时显示5-19之间的随机数
                if (sum == 0l) {
                    sum = random.nextInt(15) + 5;
                    sizeText = "" + sum;
                } else {
                    String[] result = SizeFormatter.format(sum);
                    sizeText = result[0];
                    ((TextView) findViewById(R.id.tv_un)).setText(result[1]);
                }
                progressText.setText(sizeText);
            } else {
                // Nothing was removed.
                progressText.setText("0");
            }
        } else {
            progressText.setText("" + (random.nextInt(15) + 5));
        }
    }

    int progress = 0;

    @Override
    protected void initViews() {
        super.initViews();
        AssetImageLoader.loadAssetInto(context, "siaowokm_onw8", findView(ImageView.class, R.id.iv_bkg));
        AssetImageLoader.loadAssetInto(context, "siaowokm_onw9", findView(ImageView.class, R.id.iv_c));
        AssetImageLoader.loadAssetInto(context, "suajjshnxa", findView(ImageView.class, R.id.iv_result));
        progressText = findViewById(R.id.tv_pro);
        resultView = findViewById(R.id.iv_result);
        iconView = findViewById(R.id.iv_c);
        scanJunk();
        RotateAnimation rotateAnimation = new RotateAnimation(0, 1440, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        rotateAnimation.setDuration(4000l);
        findViewById(R.id.iv_bkg).startAnimation(rotateAnimation);
        UiHandler.postDelayed(500, new Runnable() {
            @Override
            public void run() {
                new CountDownTimer(3000, 30) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (dismissed) {
                            return;
                        }
                        UiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                progress++;

                                progressText.setText(String.valueOf(progress));
                            }
                        });

                    }

                    @Override
                    public void onFinish() {
                        if (dismissed) {
                            return;
                        }
                        progress = 0;
                        UiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                progressText.setText("100");
                                animateFlip();
                            }
                        });
                        cancel();
                    }
                }.start();
            }
        });
    }

    @Override
    protected void recordDisplay() {
        PrefsHelper.putLong(context, "afsfssdfFFFF", System.currentTimeMillis());
        int count = PrefsHelper.getInt(context, "Sadacv65DFazz", 0);
        count++;
        PrefsHelper.putInt(context, "Sadacv65DFazz", count);
        PrefsHelper.putLong(context, "khkhDSDFhkh23423FGs", System.currentTimeMillis());
    }
}
